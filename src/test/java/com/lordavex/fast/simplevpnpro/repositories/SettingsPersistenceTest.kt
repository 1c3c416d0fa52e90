package com.lordavex.fast.simplevpnpro.repositories

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What one run of the app writes to its settings is there for the next run: each run opens its
 * own AppDatabase on the app's database file, as the app's Room module does.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPersistenceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun openDatabase(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app.db").build()

    @Test
    fun settingsWrittenByOneRunAreReadByTheNext() = runBlocking {
        val firstRun = openDatabase()
        val writes = Job()
        val settings = SettingRepositoryImp(firstRun.settingDao(), CoroutineScope(writes))
        settings.set("privacy_accepted", true)
        settings.set("install_time", 1_700_000_000_000L)
        settings.set("user_flow", "flow4")
        // set() returns before its write lands; the run ends only after its writes.
        writes.children.forEach { it.join() }
        firstRun.close()

        val nextRun = openDatabase()
        val readBack = SettingRepositoryImp(nextRun.settingDao(), CoroutineScope(Job()))
        assertEquals(true, readBack.getBoolean("privacy_accepted", false).first())
        assertEquals(1_700_000_000_000L, readBack.getLong("install_time", 0L).first())
        assertEquals("flow4", readBack.getString("user_flow", "").first())
        // A key never written falls back to the caller's default.
        assertEquals("none", readBack.getString("missing", "none").first())
        nextRun.close()
    }
}
