package com.lordavex.retrofit_fabric

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.google.gson.Gson
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.api_url.DSelector
import com.lordavex.app_updated_info.AppUpdatedInfo
import com.lordavex.appinfo.impl.AppInfoRepositoryImpl
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.device_info.impl.CpuArchitectureAnalyzer
import com.lordavex.device_info.impl.DeviceInfoNoLog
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
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsRepository
import com.lordavex.retrofit_fabric.database.RetrofitDatabase
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET

/**
 * The backend host the app talks to comes from remote config, through api_url and
 * retrofit_fabric. The config points it at loopback; no request is sent, the built request's URL
 * shows the host picked.
 */
@RunWith(RobolectricTestRunner::class)
class ApiHostSelectionTest {

    interface Probe {
        @GET("api/open/ping")
        fun ping(): Call<String>
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val retrofitDb = Room.inMemoryDatabaseBuilder(context, RetrofitDatabase::class.java).build()

    @Before
    fun freshRemoteConfig() {
        FirebaseRemoteConfig.getInstance().reset()
    }

    @After
    fun close() {
        scope.cancel()
        appDb.close()
        retrofitDb.close()
    }

    private fun apiData(vararg hosts: String) =
        """{"hosts":[${hosts.joinToString(",") { """{"url":"$it","forcedIps":[],"headers":{}}""" }}],"certificates":[]}"""

    private fun fabric(): RetrofitFabric {
        val io = Dispatchers.IO
        val settings = SettingRepositoryImp(appDb.settingDao(), scope)
        val buildInfo = BuildInfoImpl()
        val gson = Gson()
        val premium = PremiumStatusRepository(settings, scope, io, Dispatchers.Default)
        val fbRepo = FirebaseConfigRepository(scope, Dispatchers.Default, AppUpdatedInfo(context, settings))
        val fbSource = FirebaseSource(fbRepo, io)
        val configRepo = MultiSourceRemoteConfigRepository(
            fbSource, mapOf(ConfigSourceTypes.FB to fbSource), scope, Dispatchers.Default, gson, buildInfo,
        )
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
            context.preferencesDataStoreFile("host_test_" + UUID.randomUUID())
        }
        val deviceInfo = DeviceInfoNoLog(CpuArchitectureAnalyzer(context))
        val appInfo = AppInfoRepositoryImpl(context, dataStore, settings, premium, scope, io, buildInfo)
        val urlProvider = ApiUrlProvider(
            configRepo, premium, DSelector(deviceInfo, appInfo), scope, io, gson,
            AppSpecificProviders().provide1(), BaseServiceMediatorImpl(), buildInfo,
        )
        val badUrls = RetrofitBadUrlsRepository(retrofitDb.retrofitBadUrlsDao(), scope, io, buildInfo)
        val settingsRepo = RetrofitSettingsRepository(badUrls, scope, io, urlProvider, configRepo)
        return RetrofitFabric(
            scope, io, deviceInfo, appInfo, DeviceConnectionStateObserver(context, scope, Dispatchers.Default),
            settingsRepo, buildInfo,
        )
    }

    private fun hostOf(fabric: RetrofitFabric, nextUrl: Boolean): String = runBlocking {
        withTimeout(20_000) {
            fabric.getInstance(Probe::class.java, nextUrl).ping().request().url.let { "${it.host}:${it.port}" }
        }
    }

    @Test
    fun configuredHostIsUsedAndNextUrlSwitchesToTheOtherOne() {
        RemoteConfigBackendStandIn.publish(mapOf(ApiUrlProvider.KEY_API_DATA to apiData("127.0.0.1:18081", "127.0.0.1:18082")))
        val fabric = fabric()

        val first = hostOf(fabric, nextUrl = false)
        assertTrue(first, first in setOf("127.0.0.1:18081", "127.0.0.1:18082"))
        // The host in use stays until the caller asks for the next one.
        assertEquals(first, hostOf(fabric, nextUrl = false))
        val next = hostOf(fabric, nextUrl = true)
        assertNotEquals(first, next)
        assertEquals(next, hostOf(fabric, nextUrl = false))
    }

    @Test
    fun aScreenedDeviceGetsNoHost() {
        // The screening pattern matches every device: "model:<any model>".
        RemoteConfigBackendStandIn.publish(
            mapOf(
                ApiUrlProvider.KEY_API_DATA to apiData("127.0.0.1:18081"),
                ApiUrlProvider.KEY_REJECT_PATTERN to "^model:",
            )
        )
        val fabric = fabric()
        try {
            hostOf(fabric, nextUrl = false)
            fail("a screened device was given a host")
        } catch (e: Exception) {
            assertEquals("No available urls", e.message)
        }
    }
}
