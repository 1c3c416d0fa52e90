/*
 * Simulates two app runs by opening two AppDatabase instances, one after the other, on the same
 * file. The first run writes through the settings repository or the cache-side local sources and
 * is closed. The second run reads back through repositories built on the new instance. In the
 * cache test the remote sources emit nothing, so each value read must come from the database file.
 */
package com.lordavex.fast.simplevpnpro.repositories

import android.content.Context
import android.os.Bundle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepositoryThroughoutCache
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.RoomAppConfigLocalSource
import com.lordavex.fast.simplevpnpro.core.appconfig.remotesource.AppConfigRemoteSource
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureToggle
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepositoryThroughoutCache
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.RoomFeatureTogglesLocalSource
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.FeatureTogglesRemoteSource
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What one run of the app writes to its settings, its app-config cache and its feature-toggle
 * cache is there for the next run: each run opens its own AppDatabase on the app's database file,
 * as the app's Room module does. In the next run the remote config has not answered (yet), so
 * what the repositories give comes from the cache.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPersistenceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every call builds a new instance on the same file name. The caller closes one before opening
     * the next, as between two runs.
     */
    private fun openDatabase(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app.db").build()

    /**
     * Drops every log call. The two cache repositories require one, and nothing here checks what
     * they log.
     */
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

    @Test
    fun settingsWrittenByOneRunAreReadByTheNext() = runBlocking {
        val firstRun = openDatabase()
        // The scope's parent Job. Every coroutine launched in CoroutineScope(writes) becomes one
        // of its children, which makes the joins below possible.
        val writes = Job()
        val settings = SettingRepositoryImp(firstRun.settingDao(), CoroutineScope(writes))
        // One Boolean, one Long and one String, one for each getter read back below.
        settings.set("privacy_accepted", true)
        settings.set("install_time", 1_700_000_000_000L)
        settings.set("user_flow", "flow4")
        // set() returns before its write lands; the run ends only after its writes.
        writes.children.forEach { it.join() }
        // Closed only after the joins. Closing first could leave writes unfinished when the next
        // run reads.
        firstRun.close()

        val nextRun = openDatabase()
        val readBack = SettingRepositoryImp(nextRun.settingDao(), CoroutineScope(Job()))
        // first() takes the flow's first value, the one stored in the file by the first run.
        assertEquals(true, readBack.getBoolean("privacy_accepted", false).first())
        assertEquals(1_700_000_000_000L, readBack.getLong("install_time", 0L).first())
        assertEquals("flow4", readBack.getString("user_flow", "").first())
        // A key never written falls back to the caller's default.
        assertEquals("none", readBack.getString("missing", "none").first())
        nextRun.close()
    }

    @Test
    fun appConfigAndFeatureTogglesCachedByOneRunAreServedToTheNext() = runBlocking {
        // Two fields differ from createDefaultConfig, so the read-back can only match if it came
        // from the cache.
        val config = AppConfig.createDefaultConfig().copy(rateDialogCounter = 7, tgSubscribeUrl = "tg://join")
        // One toggle with a null value and one with "0.5", so both shapes pass through the cache.
        val toggles = listOf(FeatureToggle(1, "debug_menu", true, null), FeatureToggle(2, "quality", false, "0.5"))

        val firstRun = openDatabase()
        // Saved directly through the local sources, standing for what the first run's repositories
        // would have cached.
        RoomAppConfigLocalSource(firstRun.appConfigDao(), Dispatchers.IO).saveData(config)
        RoomFeatureTogglesLocalSource(firstRun.featureToggleDao(), Dispatchers.IO).saveData(toggles)
        firstRun.close()

        val nextRun = openDatabase()
        val scope = CoroutineScope(Job())
        // A flow that completes without emitting, as a remote config that has not answered. Any
        // value first() gets must therefore come from Room.
        val offlineConfig = object : AppConfigRemoteSource {
            override fun getData(): Flow<AppConfig> = emptyFlow()
        }
        val offlineToggles = object : FeatureTogglesRemoteSource {
            override val data: Flow<List<FeatureToggle>> = emptyFlow()
        }
        val appConfig = AppConfigRepositoryThroughoutCache(
            offlineConfig, RoomAppConfigLocalSource(nextRun.appConfigDao(), Dispatchers.IO), scope, Dispatchers.IO, silentLog,
        ).getAppConfig().first()
        // Its constructor order differs from the app-config repository's: the log comes first,
        // then the local source, the remote source, the scope and the dispatcher.
        val featureToggles = FeatureTogglesRepositoryThroughoutCache(
            silentLog, RoomFeatureTogglesLocalSource(nextRun.featureToggleDao(), Dispatchers.IO), offlineToggles, scope, Dispatchers.IO,
        ).featureToggles.first()

        assertEquals(7, appConfig.rateDialogCounter)
        assertEquals("tg://join", appConfig.tgSubscribeUrl)
        // Read from the cache, not the built-in default.
        assertFalse(appConfig.isDefaultConfig)
        // The lists are compared, so the toggles must come back in their saved order and be equal
        // element by element.
        assertEquals(toggles, featureToggles)
        // Cancels the scope both repositories were given, stopping whatever they launched in it,
        // before the database closes.
        scope.cancel()
        nextRun.close()
    }
}
