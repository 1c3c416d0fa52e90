/*
 * Builds Retrofit services whose OkHttp client is configured from RetrofitSettings returned by a
 * settings repository, and keeps the most recently built one. getInstance and getInstanceForLogger
 * ask the repository for the current or next settings. They reuse the cached service when the
 * settings and class match, and otherwise go through createService, buildRetrofit and
 * createHttpClient. The client adds app, locale, install and device headers to each request, may
 * prepend a base path, and logs bodies in debug builds or when the settings request it. Both
 * public methods share one cache slot, and installId is written by a coroutine started at
 * construction.
 */
package com.lordavex.retrofit_fabric

import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.requestresult.calladapter.ResultAdapterFactory
import com.lordavex.common.retrofit_adapter_factories.LiveDataCallAdapterFactory
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.device_info.api.DeviceInfo
import com.lordavex.device_info.api.HardwareInfoKey
import com.lordavex.retrofit_fabric.misc.DnsAPI
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettings
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitFabric(
    coroutineScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    hardwareInfo: DeviceInfo,
    userInfoRepository: AppInfoRepository,
    private val deviceConnectionInfo: DeviceConnectionStateObserver,
    private val settingsRepository: RetrofitSettingsRepository,
    private val buildInfo: BuildInfo,
) {
    /**
     * App language. Lowercase, Alpha-2 language code according to ISO 639-1
     */
    private val language: String = Locale.getDefault().language.lowercase()

    /**
     * App Locale region. Lowercase, Alpha-2 country code according to ISO-3166-1
     */
    private val country: String = Locale.getDefault().country.lowercase()

    /**
     * Written once by the coroutine launched in init; the header interceptor reads whatever value
     * the field holds when each request is sent.
     */
    private var installId: String = ""

    /**
     * Hardware info. jsonString
     */
    private val hardwareInfoBundle: String = hardwareInfo.info.toHeaderString()

    /**
     * A single slot shared by getInstance and getInstanceForLogger, so building a service through
     * either one replaces the other's cached entry.
     */
    private val cache = MutableStateFlow<CachedService?>(null)

    /**
     * Pairs a service with the settings it was built from, so a later call can reuse it only when
     * its settings are equal.
     */
    data class CachedService(val settings: RetrofitSettings, val service: Any)

    init {
        // Runs the user id lookup on the IO dispatcher so the constructor does not wait for it.
        coroutineScope.launch(ioDispatcher) {
            installId = userInfoRepository.getUserId()
        }
    }

    private fun buildRetrofit(settings: RetrofitSettings): Retrofit {
        val fullUrl = "https://${settings.host.url}/".toHttpUrl()
        return Retrofit.Builder()
            .baseUrl(fullUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(ResultAdapterFactory())
            .client(createHttpClient(settings, fullUrl))
            .build()
    }

    private fun createHttpClient(settings: RetrofitSettings, fullUrl: HttpUrl): OkHttpClient {
        // Read and write timeouts use this value, while connecting is limited to one second.
        val timeout = 5L
        return OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .dns(DnsAPI(settings))
            .apply {
                // Without certificates, the builder keeps OkHttp's default socket factory and
                // trust manager.
                settings.certificates?.let { ssl ->
                    sslSocketFactory(ssl.sslSocketFactory(), ssl.trustManager)
                }
            }
            .hostnameVerifier { hostname, session ->
                session.isValid && when {
                    // The session must be valid, and then either this branch passes (peer host,
                    // requested host and base URL host all match and the standard hostname check
                    // succeeds) or the next one does.
                    session.peerHost == hostname && hostname == fullUrl.host && OkHostnameVerifier.verify(hostname, session) -> true
                    // Accepts the hostname whenever the configured host is P2P_ENDPOINT, with no
                    // further hostname check.
                    settings.host.url == P2P_ENDPOINT -> true
                    else -> false
                }
            }
            .addInterceptor { chain ->
                val oldRequest = chain.request()
                // header() replaces any existing value of the same name, so a request's own values
                // for these names are overwritten.
                val newRequest = oldRequest.newBuilder()
                    .header("X-App-Bundle", buildInfo.applicationId)
                    .header("X-App-Version", buildInfo.versionName)
                    .header("X-Country", country)
                    .header("X-Language", language)
                    .header("X-Install-Id", installId)
                    .header("X-Device-Info", hardwareInfoBundle)
                    .header("X-Device-Network-Type", deviceConnectionInfo.networkType.value)
                    .apply {
                        // Applied after the fixed headers, so a host header with the same name
                        // overrides them.
                        settings.host.headers.forEach { (header, value) ->
                            header(header, value)
                        }
                    }
                    .method(oldRequest.method, oldRequest.body)
                    .build()
                chain.proceed(newRequest)
            }
            .apply {
                //если сформировали путь (напр., "/ping/pwnd")
                val addPath =
                    fullUrl.pathSegments.filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }
                        ?.joinToString("/")?.let { "/$it" }

                addPath?.let { path ->
                    addInterceptor { chain ->
                        val oldRequest = chain.request()
                        val oldUrl = oldRequest.url
                        // Prepends the base path to the request's already-encoded path, and the
                        // query is left untouched.
                        val newPath = "${path}${oldUrl.encodedPath}"
                        val newUrl = oldUrl.newBuilder().encodedPath(newPath).build()
                        chain.proceed(oldRequest.newBuilder().url(newUrl).build())
                    }
                }
            }
            .apply {
                // Added last, so the logger sees the request after the header and path
                // interceptors have changed it.
                if (buildInfo.debug || settings.useRl) {
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }
            }
            .build()
    }

    /**
     * Builds a new Retrofit and OkHttp client on every call, and caching is left to the callers.
     */
    private fun <T : Any> createService(service: Class<T>, settings: RetrofitSettings): T =
        buildRetrofit(settings).create(service)


    /**
     * For {k1→"a"}: "{" becomes "{\"k1\":\"a\",", the trailing comma is dropped and "}" is
     * appended. An empty map leaves only "{", which the deletion removes, so the result is "". Any
     * exception yields "{error}".
     */
    private fun Map<HardwareInfoKey, String>.toHeaderString() = runCatching {
        val json = StringBuilder("{")
        forEach { (key, value) -> json.append("\"${key.key}\":\"$value\",") }
        val len = json.length
        json.delete(len - 1, len)
        if (json.isNotEmpty()) json.append("}")
        json.toString()
    }.getOrDefault("{error}")

    /**
     *  @param [service] Class instance of retrofit service
     *  @param [nextUrl] get next on tested list url
     */
    suspend fun <T : Any> getInstance(service: Class<T>, nextUrl: Boolean): T {
        // The flag passed to the repository is false here and true in getInstanceForLogger, which
        // is the only difference between the two methods.
        val settings = if (!nextUrl) settingsRepository.getActualSettings(false)
        else settingsRepository.getNextSettings(false)
        //если найден кэш, то проверяем адреса. Если новый == текущим, то отдаём текущей из кэша. если != то пересоздаём
        cache.value?.let { currentCache ->
            val cacheCond = !nextUrl && currentCache.settings == settings && service.isInstance(currentCache.service)
            // Requires nextUrl to be false, equal settings and a cached object of the requested
            // class, so the unchecked cast below cannot fail.
            if (cacheCond) {
                @Suppress("UNCHECKED_CAST")
                return (currentCache.service as T)
            }
        }
        // Stores the new service even when it has a different class from the one it replaces.
        return createService(service, settings).also { cache.value = CachedService(settings, it) }
    }

    /**
     * Uses the repository's settings for the flag value true, and shares the same cache as
     * getInstance.
     */
    suspend fun <T : Any> getInstanceForLogger(service: Class<T>, nextUrl: Boolean): T {
        val settings = if (!nextUrl) settingsRepository.getActualSettings(true)
        else settingsRepository.getNextSettings(true)
        //если найден кэш, то проверяем адреса. Если новый == текущим, то отдаём текущей из кэша. если != то пересоздаём
        cache.value?.let { currentCache ->
            val cacheCond = !nextUrl && currentCache.settings == settings && service.isInstance(currentCache.service)
            if (cacheCond) {
                @Suppress("UNCHECKED_CAST")
                return (currentCache.service as T)
            }
        }
        return createService(service, settings).also { cache.value = CachedService(settings, it) }
    }

    companion object {
        /**
         * Compared with settings.host.url by the hostname verifier.
         */
        private const val P2P_ENDPOINT = "127.0.0.1:8999"
    }
}
