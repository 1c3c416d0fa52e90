package com.lordavex.fast.simplevpnpro.services

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import com.lordavex.fast.simplevpnpro.repositories.ServerTimeService
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BaseServiceMediatorImpl
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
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
import java.net.ServerSocket
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * Job 35: the API hosts come from the remote config ("api_data"); the retrofit fabric talks to the
 * chosen host, pins the certificate the config names, and after a failing host moves on to the
 * next one and remembers the failed one as bad.
 */
@RunWith(RobolectricTestRunner::class)
class BackendHostSelectionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    init {
        bindRoomInvalidationService(context)
    }

    private val scope = CoroutineScope(SupervisorJob())
    private val backend = BackendStandIn.start()
    private val appDb = Room.databaseBuilder(context, AppDatabase::class.java, "app.db").build()
    private val retrofitDb = RetrofitDbModule().provideDb(context)

    private val appInfo = testAppInfo()

    @Before
    fun freshRemoteConfig() {
        FirebaseRemoteConfig.getInstance().reset()
    }

    @After
    fun tearDown() {
        scope.cancel()
        appDb.close()
        retrofitDb.close()
        backend.close()
    }

    /** The app's own objects, joined as the graph joins them. */
    private fun fabricAndBadUrls(): Triple<RetrofitFabric, RetrofitBadUrlsRepository, ApiUrlProvider> {
        val io = Dispatchers.IO
        val settings = SettingRepositoryImp(appDb.settingDao(), scope)
        val buildInfo = BuildInfoImpl()
        val firebase = FirebaseSource(FirebaseConfigRepository(scope, Dispatchers.Default, AppUpdatedInfo(context, settings)), io)
        val remoteConfig = MultiSourceRemoteConfigRepository(
            firebase, mapOf(ConfigSourceTypes.FB to firebase), scope, Dispatchers.Default, Gson(), buildInfo,
        )
        val deviceInfo = DeviceInfoNoLog(CpuArchitectureAnalyzer(context))
        val urls = ApiUrlProvider(
            remoteConfig,
            PremiumStatusRepository(settings, scope, io, Dispatchers.Default),
            DSelector(deviceInfo, appInfo),
            scope, io, Gson(), AppSpecificProviders().provide1(), BaseServiceMediatorImpl(), buildInfo,
        )
        val badUrls = RetrofitBadUrlsRepository(retrofitDb.retrofitBadUrlsDao(), scope, io, buildInfo)
        val fabric = RetrofitFabric(
            scope, io, deviceInfo, appInfo,
            DeviceConnectionStateObserver(context, scope, Dispatchers.Default),
            RetrofitSettingsRepository(badUrls, scope, io, urls, remoteConfig),
            buildInfo,
        )
        return Triple(fabric, badUrls, urls)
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

    private fun publishHosts(vararg hosts: String) {
        val data = JsonObject().apply {
            add("hosts", JsonArray().apply { hosts.forEach { add(JsonObject().apply { addProperty("url", it) }) } })
            add("certificates", JsonArray().apply { add(backend.certificatePem()) })
        }
        RemoteConfigBackendStandIn.publish(mapOf("api_data" to data.toString()))
    }

    @Test
    fun requestsGoToTheHostTheRemoteConfigNames() {
        publishHosts(backend.host())
        val (fabric, _, _) = fabricAndBadUrls()

        val time = onIo { fabric.getInstance(ServerTimeService::class.java, false).getServerTime() }

        assertTrue(Instant.parse(time).epochSecond >= Instant.now().epochSecond - 60)
        assertEquals(listOf("GET /api/open/server/time"), backend.state().requests())
    }

    @Test
    fun aFailingHostIsLeftForTheNextOneAndRememberedAsBad() {
        // A loopback port nobody listens on.
        val deadHost = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { "127.0.0.1:${it.localPort}" }
        publishHosts(deadHost)
        val (fabric, badUrls, urls) = fabricAndBadUrls()

        val firstTry = runCatching { onIo { fabric.getInstance(ServerTimeService::class.java, false).getServerTime() } }
        assertTrue(firstTry.exceptionOrNull() is java.io.IOException)

        // The config now names a second host; the caller asks the fabric for the next one.
        publishHosts(deadHost, backend.host())
        onIo { urls.urlDataCommon.first { it.size == 2 } }
        val time = onIo { fabric.getInstance(ServerTimeService::class.java, true).getServerTime() }

        assertTrue(Instant.parse(time).epochSecond > 0)
        assertEquals(listOf("GET /api/open/server/time"), backend.state().requests())
        assertTrue(onIo { badUrls.badUrlsHashesFlow.first() }.contains(deadHost.hashCode()))
    }
}
