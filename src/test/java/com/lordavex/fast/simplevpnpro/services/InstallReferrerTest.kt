package com.lordavex.fast.simplevpnpro.services

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 37: the install referrer is read once from the Play Store's referrer service, reported to
 * analytics and remembered in the settings.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "app.db").allowMainThreadQueries().build()
    private val scope = CoroutineScope(Job())
    private val settings = SettingRepositoryImp(db.settingDao(), scope)
    private val events = mutableListOf<Pair<String, Bundle?>>()
    private var bindings = 0

    private val logService = object : LogService {
        override fun logCrash(errThread: Thread?, error: Throwable?) {}
        override fun analyticLog(event: String, remote: Boolean) {}
        override fun analyticLog(event: String, payload: Bundle, remote: Boolean) {}
        override fun logError(case: String, error: Throwable?, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) {
            synchronized(events) { events.add(event to Bundle().apply { putString("payload", payload) }) }
        }
        override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) {}
        override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) {
            synchronized(events) { events.add(event to payload) }
        }
        override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) {}
    }

    @After
    fun tearDown() = db.close()

    /** The Play Store and its referrer service, as a device with the given Play Store version has them. */
    private fun installPlayStore(versionCode: Int) {
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val app = ApplicationInfo().apply { packageName = component.packageName }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = component.packageName
            @Suppress("DEPRECATION")
            this.versionCode = versionCode
            applicationInfo = app
            services = arrayOf(ServiceInfo().apply {
                packageName = component.packageName
                name = component.className
                applicationInfo = app
            })
        })
        val service = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle {
                bindings++
                return Bundle().apply {
                    putString("install_referrer", "utm_source=partner&utm_medium=banner")
                    putLong("referrer_click_timestamp_seconds", 1_700_000_000L)
                    putLong("install_begin_timestamp_seconds", 1_700_000_100L)
                }
            }
        }
        shadowOf(context as android.app.Application).apply {
            setComponentNameAndServiceForBindService(component, service)
            // As on a device: unbinding does not report the service as disconnected.
            setUnbindServiceCallsOnServiceDisconnected(false)
        }

    }

    /** Lets the main looper's clock and the IO work run until [condition] holds (or ~10 s of looper time pass). */
    private fun runUntil(condition: () -> Boolean = { false }) {
        repeat(40) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(25)
        }
    }

    private fun received() = runBlocking { settings.getBoolean("install_referrer_data_received", false).first() }

    @Test
    fun referrerIsReportedOnceAndRemembered() {
        installPlayStore(versionCode = 83_000_000)
        InstallReferrerClientImpl(settings, logService, context, scope, Dispatchers.IO).init()
        runUntil { received() }

        val reports = synchronized(events) { events.filter { it.first == "install_referrer" } }
        assertEquals(1, reports.size)
        assertEquals("utm_source=partner&utm_medium=banner", reports[0].second!!.getString("referrerUrl"))
        assertEquals(1_700_000_000L, reports[0].second!!.getLong("referrerClickTime"))
        assertTrue(received())

        // The next start finds the flag and asks the service no more.
        InstallReferrerClientImpl(settings, logService, context, scope, Dispatchers.IO).init()
        runUntil()
        assertEquals(1, bindings)
    }

    @Test
    fun aPlayStoreThatRefusesTheBindingIsTriedFourTimesAndNothingIsRemembered() {
        installPlayStore(versionCode = 83_000_000)
        shadowOf(context as android.app.Application).declareComponentUnbindable(
            ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        )
        InstallReferrerClientImpl(settings, logService, context, scope, Dispatchers.IO).init()
        runUntil { synchronized(events) { events.size } >= 4 }
        runUntil()

        val unavailable = synchronized(events) { events.filter { it.second?.getString("payload") == "SERVICE_UNAVAILABLE" } }
        assertEquals(4, unavailable.size)
        assertFalse(received())
    }
}
