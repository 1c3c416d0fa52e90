/*
 * Builds Retrofit service instances whose host, handshake certificates, DNS addresses and logging
 * follow the remote config and the premium state. The stored premium expiry and the remote config
 * are combined into an ApiUrlModule, and primary and reserve RetrofitSettings flows are derived
 * from it. getInstance publishes the requested class into a state flow under a mutex. Two shared
 * flows then rebuild the service whenever the class or its settings change, and replay the latest
 * instance. createService builds a fresh OkHttp client per settings value, with short timeouts,
 * custom DNS, optional certificates, fixed headers and optional body logging.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.core.HardwareInfo
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.common.requestresult.calladapter.ResultAdapterFactory
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfig
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.remoteconfig.getAppConfigSafely
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository
import com.lordavex.fast.simplevpnpro.di.ApiUrlModule
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.common.retrofit_adapter_factories.LiveDataCallAdapterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitFabric(
  configRepo: RemoteConfigRepository,
  settingsRepo: SettingRepository,
  coroutineScope: CoroutineScope,
  @IoDispatcher ioDispatcher: CoroutineDispatcher,
  hardwareInfo: HardwareInfo,
  urlType: UrlType
) {

  companion object {
    /**
     * How long each shared flow keeps its upstream after the last subscriber leaves, so a built
     * instance survives short gaps between getInstance calls.
     */
    private val FLOW_TIMEOUT = 5.minutesToMillis()

  }
  /**
   * Read once at construction, so the headers keep the locale the object was created with.
   */
  private val language = Locale.getDefault().language.lowercase()
  private val country = Locale.getDefault().country.lowercase()

  /**
   * Premium counts as active while the stored expiry lies in the future; a missing key gives 0 and
   * so false. The clock is read only when the stored value emits.
   */
  private val isPremiumEnabledFlow: Flow<Boolean> =
    settingsRepo.getLong(SettingKeys.PREMIUM_EXPIRES, 0L)
      .map { timestamp -> timestamp > currentTimeMillis() }
      .distinctUntilChanged()

  /**
   * The first element is the logging flag and the second the URL module; both are recomputed
   * whenever either the config or the premium flag emits.
   */
  private val apiUrlModuleFlow: Flow<Pair<Boolean, ApiUrlModule>> =
    combine(
      configRepo.remoteConfigFlow,
      isPremiumEnabledFlow
    ) { config, isPremium ->
      getUseRl(config) to ApiUrlModule(config, isPremium, urlType, hardwareInfo)
    }

  /**
   * Equal RetrofitSettings are dropped, so a config emission that changes nothing here does not
   * rebuild the primary service.
   */
  internal val primarySettingsFlow: Flow<RetrofitSettings> =
    apiUrlModuleFlow.map { module ->
      RetrofitSettings(
        baseUrl = module.second.providePrimaryUrl(),
        certificates = module.second.providePrimaryHandshakeCertificates(),
        urlIPs = module.second.provideUrlIPs(),
        useRl = module.first
      )
    }
      .distinctUntilChanged()

  /**
   * Same as the primary flow but with the reserve host and certificates; the IP list is shared
   * with the primary.
   */
  internal val reserveSettingsFlow: Flow<RetrofitSettings> =
    apiUrlModuleFlow.map { module ->
      RetrofitSettings(
        baseUrl = module.second.provideReserveUrl(),
        certificates = module.second.provideReserveHandshakeCertificates(),
        urlIPs = module.second.provideUrlIPs(),
        useRl = module.first
      )
    }
      .distinctUntilChanged()

  /**
   * Null until the first getInstance, and filterNotNull keeps both shared flows from building
   * anything before then.
   */
  private val instanceClass = MutableStateFlow<Class<*>?>(null)

  /**
   * flatMapLatest cancels the settings collection of the previous class when a new class is
   * published. Because of replay = 1, the cached value may still be an instance of an earlier
   * class.
   */
  private val primaryInstanceFlow: SharedFlow<Any?> =
    instanceClass
      .filterNotNull()
      .flatMapLatest { clazz ->
        primarySettingsFlow.map { settings ->
          createService(clazz, settings)
        }
      }
      .shareIn(
        scope = coroutineScope + ioDispatcher,
        started = SharingStarted.WhileSubscribed(FLOW_TIMEOUT),
        replay = 1
      )

  private val reserveInstanceFlow: SharedFlow<Any?> =
    instanceClass
      .filterNotNull()
      .flatMapLatest { clazz ->
        reserveSettingsFlow.map { settings ->
          createService(clazz, settings)
        }
      }
      .shareIn(
        scope = coroutineScope + ioDispatcher,
        started = SharingStarted.WhileSubscribed(FLOW_TIMEOUT),
        replay = 1
      )


  /**
   * Serializes getInstance, so one caller cannot switch the published class while another is still
   * waiting for its instance.
   */
  private val instanceMutex = Mutex()

  @Suppress("UNCHECKED_CAST")
  suspend fun <T> getInstance(service: Class<T>, isPrimary: Boolean): T {
    return instanceMutex.withLock {
      // Publishing the class restarts both shared flows for it; the waits below make sure the value
      // seen is this service and the instance read was built for it.
      instanceClass.value = service
      // Wait until the requested service class has been published
      instanceClass.filter { it == service }.first()

      if (isPrimary) {
        // If the replay holds an instance of service A and B is requested, A fails isInstance and
        // is skipped until B's instance is built.
        primaryInstanceFlow.first { service.isInstance(it) } as T
      } else {
        reserveInstanceFlow.first { service.isInstance(it) } as T
      }
    }
  }

  private fun buildRetrofit(
    settings: RetrofitSettings
  ): Retrofit {
    val httpClient = createHttpClient(settings)
    return Retrofit.Builder()
      .baseUrl("https://" + settings.baseUrl + "/")
      .addConverterFactory(ScalarsConverterFactory.create())
      .addConverterFactory(GsonConverterFactory.create())
      .addCallAdapterFactory(LiveDataCallAdapterFactory())
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addCallAdapterFactory(ResultAdapterFactory())
      .client(httpClient)
      .build()
  }

  private fun createHttpClient(
    settings: RetrofitSettings
  ): OkHttpClient =
    OkHttpClient.Builder().apply {
      // Connect is limited to 1 second, and reads and writes to 5 seconds.
      connectTimeout(1, TimeUnit.SECONDS)
      readTimeout(5, TimeUnit.SECONDS)
      writeTimeout(5, TimeUnit.SECONDS)

      // Name resolution goes to DnsAPI with the base host and the configured IP list.
      dns(DnsAPI(settings.baseUrl, settings.urlIPs))
      settings.certificates?.let { certs ->
        sslSocketFactory(certs.sslSocketFactory(), certs.trustManager())
      }

      // With configured certificates accept only the configured base host, or any host when the
      // local p2p endpoint is used; otherwise OkHttp's default certificate host-name matching applies
      if (settings.certificates != null || settings.baseUrl == "127.0.0.1:8999") {
        hostnameVerifier { hostName, session ->
          session.isValid &&
            (session.peerHost == hostName && hostName == settings.baseUrl ||
              settings.baseUrl == "127.0.0.1:8999")
        }
      }

      // Adds the fixed app and locale headers to every request; header() replaces any existing
      // value of the same name.
      addInterceptor { chain ->
        val original = chain.request()
        val requestBuilder = original
          .newBuilder()
          .header("X-App-Bundle", "com.simple.pro.fast.unlimited.private.vpn")
          .header("X-App-Version", "2.13.45")
          .header("X-Country", country)
          .header("X-Language", language)
          .method(original.method, original.body)

        chain.proceed(requestBuilder.build())
      }

      // Body-level logging is used only when the remote app config sets useLR.
      if (settings.useRl) {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        addInterceptor(loggingInterceptor)
      }
    }.build()

  /**
   * Each call creates a new OkHttpClient and Retrofit; the instance is kept only through the
   * replay of the shared flows.
   */
  internal fun <T> createService(service: Class<T>, settings: RetrofitSettings): T =
    buildRetrofit(settings).create(service)

  private fun getUseRl(remConfig: RemoteConfig): Boolean {
    // A missing app config or a null flag both give false.
    return getAppConfigSafely(remConfig)?.useLR ?: false
  }

}
