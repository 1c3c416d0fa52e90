package com.lordavex.fast.simplevpnpro.services

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.logger.api.LogService
import com.lordavex.testsupport.storedLogEvents
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 37: at the app's start the install referrer is read from the Play Store's referrer service (the
 * host's, as a device with the Play Store has one), reported to analytics and remembered in the
 * settings (a later start asks no more); a Play Store that refuses the binding is tried four times and
 * nothing is remembered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class InstallReferrerTest {

    /** Lets the main looper's clock and the IO work run until [condition] holds (or 10 s pass). */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!condition() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(25)
        }
    }

    @Test
    fun theStartReportsTheReferrerAndRemembersIt() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val received = { runBlocking(Dispatchers.IO) { app.db.settingDao().loadByKeyNow("install_referrer_data_received")?.value } == "true" }
        runUntil { received() && storedLogEvents(app).any { it.first == "install_referrer" } }
        assert(received())
        val report = JSONObject(storedLogEvents(app).single { it.first == "install_referrer" }.second!!)
        assertEquals("utm_source=google-play&utm_medium=organic", report.getString("referrerUrl"))
    }

    @Test
    fun aPlayStoreThatRefusesTheBindingIsTriedFourTimesAndNothingIsRemembered() {
        val context: Context = ApplicationProvider.getApplicationContext()
        shadowOf(context as Application).declareComponentUnbindable(
            ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        )
        // The client on its own settings, apart from the one the app's start runs.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "referrer.db").allowMainThreadQueries().build()
        val settings = SettingRepositoryImp(db.settingDao(), CoroutineScope(Job()))
        val unavailable = mutableListOf<String?>()
        val logService = object : LogService {
            override fun logCrash(errThread: Thread?, error: Throwable?) {}
            override fun analyticLog(event: String, remote: Boolean) {}
            override fun analyticLog(event: String, payload: Bundle, remote: Boolean) {}
            override fun logError(case: String, error: Throwable?, remote: Boolean) {}
            override fun analyticLog(tag: String, event: String, remote: Boolean) {}
            override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) {
                synchronized(unavailable) { unavailable.add(payload) }
            }
            override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) {}
            override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) {}
            override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) {}
        }
        InstallReferrerClientImpl(settings, logService, context, CoroutineScope(Job()), Dispatchers.IO).init()
        runUntil { synchronized(unavailable) { unavailable.size } >= 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(List(4) { "SERVICE_UNAVAILABLE" }, synchronized(unavailable) { unavailable.toList() })
        assertFalse(runBlocking { settings.getBoolean("install_referrer_data_received", false).first() })
        db.close()
    }
}
