/*
 * Two tests of the analytics path. The first drives the real main screen: it opens the problems
 * screen and polls the app's log database until a `new_destination` event naming
 * `ProblemsFragment` appears. The second builds a reporter by hand from in-memory databases and a
 * Retrofit factory assembled as the app assembles it. It then logs one event and steps the
 * reporter's test clock on a worker thread while the test thread keeps the main looper running,
 * until the backend has received events. JUnit makes a new instance per test, so each test gets
 * fresh databases and a fresh backend, which `tearDown` closes.
 */
package com.lordavex.logger

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.google.gson.Gson
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.api_url.DSelector
import com.lordavex.app_updated_info.AppUpdatedInfo
import com.lordavex.common.ScreenLockedInfo
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.device_info.impl.CpuArchitectureAnalyzer
import com.lordavex.device_info.impl.DeviceInfoNoLog
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BaseServiceMediatorImpl
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.logger.impl.database.LoggerDatabase
import com.lordavex.logger.impl.model.LogEvent
import com.lordavex.logger.impl.model.LogEventsRepositoryImp
import com.lordavex.logger.impl.model.localsource.room.RoomLogEventSource
import com.lordavex.logger.impl.model.remotesource.retrofit.RetrofitLogEventSource
import com.lordavex.logger.impl.reporter.sarvar.HotBufferImp
import com.lordavex.logger.impl.reporter.sarvar.SarvarReporter
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.FirebaseConfigRepository
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import com.lordavex.remote_config.impl.fb.FirebaseSource
import com.lordavex.retrofit_fabric.RetrofitFabric
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsRepository
import com.lordavex.retrofit_fabric.database.RetrofitDatabase
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository
import com.lordavex.testsupport.testAppInfo
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.testsupport.apiData
import com.lordavex.testsupport.storedLogEvents

/**
 * Job 36: what the app reports goes through its LogService to the reporter (SarvarReporter), which
 * keeps it in the logger's database; at the reporter's next send (every five minutes, so here on a
 * test clock) the stored events reach the backend's analytics endpoint on the logger host the
 * remote config names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class AnalyticsAndLoggingTest : MainScreenTest() {

    @Test
    fun aScreenOpenedIsReportedToTheAppsLogStore() {
        val rig = MainScreenRig()
        try {
            rig.navigate(R.id.nav_problems)
            // `awaitTrue` keeps polling: `storedLogEvents` yields an empty list while log.db
            // cannot be opened. Each pair holds the event name and its parameters as JSON, so the
            // screen's class name is searched in the second.
            rig.awaitTrue("the report") {
                storedLogEvents(rig.app).any { it.first == "new_destination" && it.second?.contains("ProblemsFragment") == true }
            }
        } finally {
            // Closed in `finally` so that a timed-out wait still releases the screen for the next
            // test.
            rig.close()
        }
    }

    // The send's rule on its own reporter, whose clock a test can move: its pieces as the graph joins them.
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * No dispatcher is given, and a failing child does not cancel its siblings. Settings, remote
     * config, URL provider and reporter all run in this scope, so cancelling it stops their work.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val backend = BackendStandIn.start()
    /**
     * In-memory, so each instance starts empty; `loggerDb` holds the reporter's unsent events.
     */
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val retrofitDb = Room.inMemoryDatabaseBuilder(context, RetrofitDatabase::class.java).build()
    private val loggerDb = Room.inMemoryDatabaseBuilder(context, LoggerDatabase::class.java).build()

    /**
     * The defaults of `testAppInfo` (user id, application id) are what the assertions at the end
     * compare against.
     */
    private val appInfo = testAppInfo(versionCode = 21420L)

    @Before
    fun freshRemoteConfig() {
        // `FirebaseRemoteConfig.getInstance()` is process-wide, so values published by an earlier
        // test are cleared first.
        FirebaseRemoteConfig.getInstance().reset()
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the databases close, so no coroutine queries a closed
        // database; the backend goes last.
        scope.cancel()
        appDb.close()
        retrofitDb.close()
        loggerDb.close()
        backend.close()
    }

    /**
     * Builds a new factory on each call: settings over `appDb`, remote config with Firebase as its
     * only source, a URL provider filtered by device screening, and a bad-URL store in
     * `retrofitDb`. Every piece shares `scope`.
     */
    private fun fabric(): RetrofitFabric {
        val io = Dispatchers.IO
        val settings = SettingRepositoryImp(appDb.settingDao(), scope)
        val buildInfo = BuildInfoImpl()
        val firebase = FirebaseSource(FirebaseConfigRepository(scope, Dispatchers.Default, AppUpdatedInfo(context, settings)), io)
        val remoteConfig = MultiSourceRemoteConfigRepository(
            firebase, mapOf(ConfigSourceTypes.FB to firebase), scope, Dispatchers.Default, Gson(), buildInfo,
        )
        val deviceInfo = DeviceInfoNoLog(CpuArchitectureAnalyzer(context))
        // Hosts come from remote config, so the reporter's remote source can reach the backend
        // only once the config published at the start of the test is read.
        val urls = ApiUrlProvider(
            remoteConfig, PremiumStatusRepository(settings, scope, io, Dispatchers.Default), DSelector(deviceInfo, appInfo),
            scope, io, Gson(), AppSpecificProviders().provideGlobalConstMediator(), BaseServiceMediatorImpl(), buildInfo,
        )
        return RetrofitFabric(
            scope, io, deviceInfo, appInfo, DeviceConnectionStateObserver(context, scope, Dispatchers.Default),
            RetrofitSettingsRepository(RetrofitBadUrlsRepository(retrofitDb.retrofitBadUrlsDao(), scope, io, buildInfo), scope, io, urls, remoteConfig),
            buildInfo,
        )
    }

    @Test
    fun aReportedEventReachesTheBackendAtTheNextSend() {
        // Published before any piece is built, so the logger's host entry names the backend's
        // address and certificate.
        RemoteConfigBackendStandIn.publish(mapOf("api_data_logger" to backend.apiData()))

        // The reporter's own clock (its send and buffer intervals) runs on a test scheduler.
        val reporterDispatcher = StandardTestDispatcher()
        val buildInfo = BuildInfoImpl()
        // The same store constructor as in `LogEventStoreTest`. A cap of 1000 stored events leaves
        // the single logged event untouched.
        val events = LogEventsRepositoryImp(
            RoomLogEventSource(loggerDb.logReportDao(), scope, Dispatchers.IO, 1000, 60_000L, buildInfo),
            RetrofitLogEventSource(fabric()),
        )
        // Only the reporter's timers run on `reporterDispatcher`. The store and network work still
        // run in `scope` on real threads.
        val reporter = SarvarReporter(
            events, appInfo, HotBufferImp<LogEvent>(mutableListOf(), Mutex(), 100), scope, reporterDispatcher,
            ScreenLockedInfo(context), null, buildInfo,
        )

        // The `protocol` parameter comes back under `additional_data` at the backend, as the last
        // assertion checks.
        reporter.log("connect_clicked", Bundle().apply { putString("protocol", "wg") })

        // The reporter's work runs on a worker thread (as on its IO dispatcher), a minute of its
        // clock per step; the main looper keeps running meanwhile.
        val deadline = System.currentTimeMillis() + 20_000
        // True until the backend has any "events" request or 20 seconds of real time pass.
        fun waiting() = backend.state().received("events").isEmpty() && System.currentTimeMillis() < deadline
        val worker = thread {
            while (waiting()) {
                // Each step moves the test clock one minute and runs what is due. The five-minute
                // send falls due on the fifth step (300_000 ms), about 100 ms of real sleeping
                // later.
                reporterDispatcher.scheduler.advanceTimeBy(60_000)
                reporterDispatcher.scheduler.runCurrent()
                // The sleep lets real-thread work, such as the Room write and the HTTP call,
                // progress between steps.
                Thread.sleep(20)
            }
        }
        // The worker ends on delivery or at the deadline. Until then, main-thread work posted by
        // the pieces keeps running here.
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val received = backend.state().received("events").map { it.asJsonObject }
        // Comparing whole lists fails if nothing arrived or if any other event was sent.
        assertEquals(listOf("connect_clicked"), received.map { it.get("name").asString })
        val event = received.single()
        assertEquals("user-1", event.get("user_id").asString)
        assertEquals("com.simple.pro.fast.unlimited.private.vpn", event.get("bundle").asString)
        assertEquals("wg", event.getAsJsonObject("additional_data").get("protocol").asString)
    }
}
