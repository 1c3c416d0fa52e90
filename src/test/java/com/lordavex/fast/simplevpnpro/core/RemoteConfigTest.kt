package com.lordavex.fast.simplevpnpro.core

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.google.gson.Gson
import com.lordavex.app_updated_info.AppUpdatedInfo
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepositoryThroughoutCache
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.RoomAppConfigLocalSource
import com.lordavex.fast.simplevpnpro.core.appconfig.remotesource.MultiSourceAppConfigRemoteSource
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureToggle
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepositoryThroughoutCache
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.RoomFeatureTogglesLocalSource
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.MultiSourceFeatureTogglesRemoteSource
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.logger.api.LogService
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.FirebaseConfigRepository
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import com.lordavex.remote_config.impl.fb.FirebaseSource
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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 33: values published in the remote config reach the repositories that read them (feature
 * toggles, app config), and those repositories keep them in their caches.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob())
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "app.db").build()

    private val silentLog = object : LogService {
        override fun logCrash(errThread: Thread?, error: Throwable?) {}
        override fun analyticLog(event: String, remote: Boolean) {}
        override fun analyticLog(event: String, payload: Bundle, remote: Boolean) {}
        override fun logError(case: String, error: Throwable?, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) {}
        override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) {}
        override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) {}
    }

    @Before
    fun freshRemoteConfig() {
        FirebaseRemoteConfig.getInstance().reset()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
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

    @Test
    fun publishedTogglesAndAppConfigReachTheirRepositoriesAndCaches() {
        RemoteConfigBackendStandIn.publish(
            mapOf(
                ConfigKeys.FEATURE_TOGGLES.key to """[{"id":3,"name":"debug_menu","enabled":true,"value":null}]""",
                ConfigKeys.APP_CONFIG.key to """{"rateDialogCounter":5,"adsServerUnlockDurationMinutes":30,"gdConfigLifetimeTimeInMinutes":10,
                    "tgConfigLifetimeTimeInMinutes":10,"gdExtraPathsLifetimeTimeInMinutes":10,"tgExtraPathsLifetimeTimeInMinutes":10,
                    "apiActivationDelayMinutes":0,"useLR":false,"blockVpnIfSubscriptionExpired":true,"showReconnectButton":true,
                    "tgSubscribeUrl":"tg://remote"}""",
            )
        )
        val io = Dispatchers.IO
        val settings = SettingRepositoryImp(db.settingDao(), scope)
        val firebase = FirebaseSource(FirebaseConfigRepository(scope, Dispatchers.Default, AppUpdatedInfo(context, settings)), io)
        val remoteConfig = MultiSourceRemoteConfigRepository(
            firebase, mapOf(ConfigSourceTypes.FB to firebase), scope, Dispatchers.Default, Gson(), BuildInfoImpl(),
        )
        val toggles = FeatureTogglesRepositoryThroughoutCache(
            silentLog, RoomFeatureTogglesLocalSource(db.featureToggleDao(), io),
            MultiSourceFeatureTogglesRemoteSource(remoteConfig, Gson(), io), scope, io,
        )
        val appConfig = AppConfigRepositoryThroughoutCache(
            MultiSourceAppConfigRemoteSource(remoteConfig, Gson(), io, scope),
            RoomAppConfigLocalSource(db.appConfigDao(), io), scope, io, silentLog,
        )

        val expectedToggles = listOf(FeatureToggle(3, "debug_menu", true, null))
        assertEquals(expectedToggles, onIo { toggles.featureToggles.first { it.isNotEmpty() } })
        val config = onIo { appConfig.getAppConfig().first { !it.isDefaultConfig } }
        assertEquals(5, config.rateDialogCounter)
        assertEquals("tg://remote", config.tgSubscribeUrl)

        // Both now stand in the Room caches as well.
        assertEquals(expectedToggles.map { it.name }, onIo { db.featureToggleDao().loadAll().first { it.isNotEmpty() } }.map { it.name })
        assertEquals(5, onIo { db.appConfigDao().getAppConfig(RoomAppConfigLocalSource.APP_CONFIG_ID).first { it != null } }!!.rateDialogCounter)
        assertFalse(config.isDefaultConfig)
    }
}
