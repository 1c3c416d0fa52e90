package com.lordavex.fast.simplevpnpro.services.ads.custom

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.api_url.DSelector
import com.lordavex.app_updated_info.AppUpdatedInfo
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.device_info.impl.CpuArchitectureAnalyzer
import com.lordavex.device_info.impl.DeviceInfoNoLog
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialAdDataRepository
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialAdRepository
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialCallbackMediator
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdViewModel
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BaseServiceMediatorImpl
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.FirebaseConfigRepository
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import com.lordavex.remote_config.impl.fb.FirebaseSource
import com.lordavex.retrofit_fabric.RetrofitFabric
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsRepository
import com.lordavex.retrofit_fabric.database.RetrofitDbModule
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository
import com.lordavex.testsupport.bindRoomInvalidationService
import com.lordavex.testsupport.testAppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 26, the app's own interstitial: its ads come from the backend (the loopback stand-in, named by
 * the remote config as the app's API host), are cached with their pictures, and the ad screen's view
 * model takes the oldest, its close reaching the caller's callback; each next request skips the ads
 * already served. Opening InterstitialAdActivity waits in src/pending for MyApplication.
 */
@RunWith(RobolectricTestRunner::class)
class CustomInterstitialTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    init {
        bindRoomInvalidationService(context)
    }

    private val scope = CoroutineScope(SupervisorJob())
    private val backend = BackendStandIn.start()
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val retrofitDb = RetrofitDbModule().provideDb(context)

    @After
    fun tearDown() {
        scope.cancel()
        appDb.close()
        retrofitDb.close()
        backend.close()
    }

    @Test
    fun adsFromTheBackendAreCachedShownByTheAdScreenAndNotServedTwice() {
        RemoteConfigBackendStandIn.publish(mapOf("api_data" to apiData()))
        val repository = InterstitialAdRepository(
            scope, Dispatchers.Default, Dispatchers.IO,
            InterstitialAdDataRepository(fabric(), Dispatchers.IO, log),
            log, Job().apply { complete() }, context,
        )
        val mediator = InterstitialCallbackMediator()

        repository.setCacheSize(1)
        onIo { while (repository.availableAdsCount < 1) delay(20) }

        var closed = 0
        mediator.setListener(object : AdCallback {
            override fun onClosed() { closed++ }
        })
        val viewModel = InterstitialAdViewModel(repository, mediator)
        assertEquals("https://example.org/offer/1", viewModel.clickUrl)
        assertEquals(3000L, viewModel.closeAvailabilityDelay)
        assertNotNull(viewModel.image)
        viewModel.onActivityFinish()
        assertEquals(1, closed)

        // Taking the ad refills the cache with the next one, asked for without the first.
        onIo { while (backend.state().received("interstitialServed").size < 2) delay(20) }
        assertEquals(listOf("ad-1", "ad-2"), backend.state().received("interstitialServed").map { it.asString })
        assertTrue(backend.state().requests().all { it == "GET /api/open/ad/interstitial" })
    }

    private fun apiData(): String = JsonObject().apply {
        add("hosts", JsonArray().apply { add(JsonObject().apply { addProperty("url", backend.host()) }) })
        add("certificates", JsonArray().apply { add(backend.certificatePem()) })
    }.toString()

    /** The retrofit fabric as the graph builds it, its hosts from the remote config. */
    private fun fabric(): RetrofitFabric {
        val io = Dispatchers.IO
        val settings = SettingRepositoryImp(appDb.settingDao(), scope)
        val buildInfo = BuildInfoImpl()
        val firebase = FirebaseSource(FirebaseConfigRepository(scope, Dispatchers.Default, AppUpdatedInfo(context, settings)), io)
        val remoteConfig = MultiSourceRemoteConfigRepository(
            firebase, mapOf(ConfigSourceTypes.FB to firebase), scope, Dispatchers.Default, Gson(), buildInfo,
        )
        val deviceInfo = DeviceInfoNoLog(CpuArchitectureAnalyzer(context))
        val urls = ApiUrlProvider(
            remoteConfig, PremiumStatusRepository(settings, scope, io, Dispatchers.Default),
            DSelector(deviceInfo, appInfo), scope, io, Gson(), AppSpecificProviders().provide1(),
            BaseServiceMediatorImpl(), buildInfo,
        )
        val badUrls = RetrofitBadUrlsRepository(retrofitDb.retrofitBadUrlsDao(), scope, io, buildInfo)
        return RetrofitFabric(
            scope, io, deviceInfo, appInfo, DeviceConnectionStateObserver(context, scope, Dispatchers.Default),
            RetrofitSettingsRepository(badUrls, scope, io, urls, remoteConfig), buildInfo,
        )
    }

    /** Runs [block] off the main thread while the main looper keeps running, as on a device. */
    private fun <T> onIo(block: suspend () -> T): T {
        val result = scope.async(Dispatchers.IO) { withTimeout(20_000) { block() } }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }

    private val appInfo = testAppInfo()

    private val log = object : LogService {
        override fun logCrash(errThread: Thread?, error: Throwable?) {}
        override fun analyticLog(event: String, remote: Boolean) {}
        override fun analyticLog(event: String, payload: Bundle, remote: Boolean) {}
        override fun logError(case: String, error: Throwable?, remote: Boolean) { error?.printStackTrace() }
        override fun analyticLog(tag: String, event: String, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) {}
        override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) {}
        override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) { error?.printStackTrace() }
    }
}
