package com.lordavex.remote_config

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.google.gson.Gson
import com.lordavex.app_updated_info.AppUpdatedInfo
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.FirebaseConfigRepository
import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import com.lordavex.remote_config.impl.fb.FirebaseSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Remote config as the app reads it: the published values through the Firebase source, the
 * defaults for keys the config lacks, and a later publish reaching the app while it runs.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @Before
    fun freshRemoteConfig() {
        FirebaseRemoteConfig.getInstance().reset()
    }

    @After
    fun close() {
        scope.cancel()
        db.close()
    }

    private fun repository(): MultiSourceRemoteConfigRepository {
        val settings = SettingRepositoryImp(db.settingDao(), scope)
        val fbRepo = FirebaseConfigRepository(scope, Dispatchers.Default, AppUpdatedInfo(context, settings))
        val fbSource = FirebaseSource(fbRepo, Dispatchers.IO)
        return MultiSourceRemoteConfigRepository(
            fbSource, mapOf(ConfigSourceTypes.FB to fbSource), scope, Dispatchers.Default, Gson(), BuildInfoImpl(),
        )
    }

    private fun await(repo: MultiSourceRemoteConfigRepository, until: (RemoteConfig) -> Boolean): RemoteConfig =
        runBlocking { withTimeout(15_000) { repo.remoteConfigFlow.first(until) } }

    @Test
    fun publishedValuesAreReadAndMissingKeysGiveDefaults() {
        RemoteConfigBackendStandIn.publish(
            mapOf(
                ConfigKeys.CONFIG_VERSION.key to "7",
                ConfigKeys.ENABLE_LOGS.key to "true",
                ConfigKeys.V_CONFIG.key to "{\"a\":1}",
            )
        )
        val config = await(repository()) { it.version == 7L }

        assertEquals(ConfigSourceTypes.FB, config.type)
        assertTrue(config.getBoolean(ConfigKeys.ENABLE_LOGS.key))
        assertEquals("{\"a\":1}", config.getString(ConfigKeys.V_CONFIG.key))
        // Keys the config lacks read as the defaults.
        assertEquals("", config.getString(ConfigKeys.ADS_CONFIG.key))
        assertFalse(config.getBoolean(ConfigKeys.FEATURE_TOGGLES.key))
        assertEquals(0L, config.getLong(ConfigKeys.THROTTLING_CONFIG.key))
        assertEquals(0.0, config.getDouble(ConfigKeys.AD_KEY.key), 0.0)
    }

    @Test
    fun aLaterPublishReachesTheRunningApp() {
        RemoteConfigBackendStandIn.publish(mapOf(ConfigKeys.CONFIG_VERSION.key to "1", ConfigKeys.ENABLE_LOGS.key to "false"))
        val repo = repository()
        assertFalse(await(repo) { it.version == 1L }.getBoolean(ConfigKeys.ENABLE_LOGS.key))

        RemoteConfigBackendStandIn.publish(mapOf(ConfigKeys.CONFIG_VERSION.key to "2", ConfigKeys.ENABLE_LOGS.key to "true"))
        assertTrue(await(repo) { it.version == 2L }.getBoolean(ConfigKeys.ENABLE_LOGS.key))
    }
}
