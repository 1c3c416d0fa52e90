package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.content.Context
import android.net.VpnService
import android.os.Bundle
import android.os.Looper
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
import com.lordavex.common.ScreenLockedInfo
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.device_info.impl.CpuArchitectureAnalyzer
import com.lordavex.device_info.impl.DeviceInfoNoLog
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.connectconfig.remote.ConnectConfigRemoteSource
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.GoBackendManager
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository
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
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 17, WireGuard connect: the location's config comes from the backend through the connect
 * config source, ProtocolWG reads it, applies the allowed apps to its interface, brings the
 * stand-in engine up and reports connected once handshake and traffic are seen; disconnect brings
 * it back to disconnected.
 */
@RunWith(RobolectricTestRunner::class)
class WireGuardConnectTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    init {
        bindRoomInvalidationService(context)
        FirebaseRemoteConfig.getInstance().reset()
    }

    private val scope = CoroutineScope(SupervisorJob())
    private val backend = BackendStandIn.start()
    private val appDb = Room.databaseBuilder(context, AppDatabase::class.java, "app.db").build()
    private val retrofitDb = RetrofitDbModule().provideDb(context)
    private val events = mutableListOf<String>()

    private val log = object : LogService {
        override fun logCrash(errThread: Thread?, error: Throwable?) = Unit
        override fun analyticLog(event: String, remote: Boolean) { events += event }
        override fun analyticLog(event: String, payload: Bundle, remote: Boolean) { events += event }
        override fun logError(case: String, error: Throwable?, remote: Boolean) = Unit
        override fun analyticLog(tag: String, event: String, remote: Boolean) { events += event }
        override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) { events += event }
        override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) { events += event }
        override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) { events += event }
        override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) = Unit
    }

    private val appInfo = testAppInfo()

    @After
    fun tearDown() {
        scope.cancel()
        appDb.close()
        retrofitDb.close()
        backend.close()
    }

    /** Runs [block] off the main thread while the main looper keeps running, as on a device. */
    private fun <T> onIo(block: suspend () -> T): T {
        val result = scope.async(Dispatchers.IO) { withTimeout(60_000) { block() } }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun aBackendConfigConnectsAndDisconnects() {
        RemoteConfigBackendStandIn.publish(mapOf("api_data" to JsonObject().apply {
            add("hosts", JsonArray().apply { add(JsonObject().apply { addProperty("url", backend.host()) }) })
            add("certificates", JsonArray().apply { add(backend.certificatePem()) })
        }.toString()))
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
        val connectionState = DeviceConnectionStateObserver(context, scope, Dispatchers.Default)
        val fabric = RetrofitFabric(
            scope, io, deviceInfo, appInfo, connectionState,
            RetrofitSettingsRepository(RetrofitBadUrlsRepository(retrofitDb.retrofitBadUrlsDao(), scope, io, buildInfo), scope, io, urls, remoteConfig),
            buildInfo,
        )
        val protocol = ProtocolWG(
            context, scope, log, Dispatchers.Default,
            TrafficAnalyzeParametersRepo(ScreenLockedInfo(context)),
            TunnelMediator(scope, Dispatchers.Default),
            GoBackendManager(context, io),
            connectionState,
            VConfigRepository(remoteConfig, Gson(), scope, io),
            Job().apply { complete() },
            AppSpecificProviders().provide1(),
        )
        val service = Robolectric.setupService(VpnService::class.java)

        val config = onIo {
            ConnectConfigRemoteSource(fabric, log).getOpenVpnAdaptiveConfig(1, "free", "", 0, "wg", "")
        }
        assertEquals("wg", config.protocol)

        onIo {
            protocol.init()
            protocol.connect(VPNConfig(service, config.text!!, config.altTun ?: "", config.isStaticBack ?: false))
        }
        assertEquals(ServiceType.wireguard, protocol.type)
        assertEquals(ConnectionState.connected, protocol.editableState.value)
        assertEquals(51820, protocol.lastConnectPort.value)
        assertTrue(events.toString(), events.contains("establish_connect_success"))

        onIo { protocol.disconnect() }
        assertEquals(ConnectionState.disconnected, protocol.editableState.value)
    }
}
