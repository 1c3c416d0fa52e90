/*
 * Sets up analytics in every process, then uses the process name to pick the path: a secondary
 * process marks simpleProcessInit and stops there, while the main process builds the Dagger graph,
 * injects its fields, installs a crash-logging handler, starts the SDKs and launches two
 * background jobs. The lazy appComponent and every activity component share the single adsModule
 * instance. onTerminate reports termination only when the full path ran and injection happened.
 */
package com.lordavex.fast.simplevpnpro

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.github.shadowsocks.Core
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode
import com.lordavex.common.AppExecutors
import com.lordavex.common.room.collectTableStats
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.EmulatorDetector
import com.lordavex.fast.simplevpnpro.di.AlwaysNotifyComponent
import com.lordavex.fast.simplevpnpro.di.AppComponent
import com.lordavex.fast.simplevpnpro.di.AppExecutorsModule
import com.lordavex.fast.simplevpnpro.di.DaggerAppComponent
import com.lordavex.fast.simplevpnpro.di.LoadingComponent
import com.lordavex.fast.simplevpnpro.di.MainActivityComponent
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientImpl
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.logger.api.LogService
import de.zalrinex.openvpn.remote.di.ContextModule
import de.ixvetix.openvpn.core.ICSOpenVPNApplication
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

open class MyApplication : ICSOpenVPNApplication() {

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var purchase: PurchaseManager

    @Inject
    lateinit var db: AppDatabase

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var appOpenManagerHoldReference: AppOpenManager

    @Inject
    lateinit var emulatorDetector: EmulatorDetector

    /**
     * Held weakly, so get() may return null at startup, and then the referrer client's init is
     * skipped.
     */
    @Inject
    lateinit var installReferrerClient: WeakReference<InstallReferrerClientImpl>

    @Inject
    lateinit var appMetrics: AppMetricsCollector

    private val TAG: String = "MyApplication"
    /**
     * Set to true only in secondary processes that return early from onCreate; onTerminate reads
     * it to skip analytics there, because no fields were injected in those processes.
     */
    private var simpleProcessInit = false

    /**
     * Built on first access, not at class creation; in the main process that first access is the
     * inject call in onCreate.
     */
    val appComponent: AppComponent by lazy {
        initializeAppComponent()
    }

    /**
     * Lazy, so the app component and each subcomponent created by the getters below all receive
     * this same AdsModule object.
     */
    private val adsModule: AdsModule by lazy { AdsModule() }

    private fun initializeAppComponent(): AppComponent {
        val executors = AppExecutors()
        return DaggerAppComponent.builder()
            .contextModule(ContextModule(applicationContext))
            .appExecutorsModule(AppExecutorsModule(executors))
            .adsModule(adsModule)
            .build()
    }

    /**
     * Each read of these properties creates a new subcomponent, so callers should keep the result
     * instead of reading the property again.
     */
    val loadingActivityComponent: LoadingComponent
        get() = appComponent.loadingComponent().create(adsModule)
    val mainActivityComponent: MainActivityComponent
        get() = appComponent.mainActivityComponent().create(adsModule)
    val alwaysNotifyComponent: AlwaysNotifyComponent
        get() = appComponent.alwaysNotifyComponent().create()

    override fun onCreate() {
        super.onCreate()

        // Create a new configuration object, and provide your API Key as input
        val metricaConfig =
            AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()

        // Activate the AppMetrica SDK
        AppMetrica.activate(applicationContext, metricaConfig)
        // Automatically track opened app Activities
        AppMetrica.enableActivityAutoTracking(this)

        // Only the main process goes through the full initialization
        try {
            val processName = currentProcessName()
            // If the lookup throws, the catch below only logs, and the process then runs the full
            // initialization as if it were the main one.
            if (processName != "com.simple.pro.fast.unlimited.private.vpn") {
                simpleProcessInit = true
                return
            }
        } catch (e: RuntimeException) {
            Log.e(TAG, e.message ?: "")
            e.printStackTrace()
        }
        // Must run before the steps below, because they read lateinit fields that would throw
        // UninitializedPropertyAccessException before injection.
        appComponent.inject(this)

        // Log crashes, then hand them on to the previous handler
        val defaultHandler =
            Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is called in finally, so the crash still reaches it even when
        // logCrash throws; if no handler was installed before, the null check skips the call.
        Thread.setDefaultUncaughtExceptionHandler({ t, e ->
            try {
                logService.logCrash(t, e)
            } catch (ex: Exception) {
                // the previous handler still receives the crash
            } finally {
                defaultHandler?.uncaughtException(t, e)
            }
        })

        // Shadowsocks core: notification channels, bundled acl assets, its own logging.
        Core.init(this, MainActivity::class)

        initQonversion()
        emulatorDetector.init()
        // The component keeps the client, so the injected reference is not cleared.
        installReferrerClient.get()?.init()

        appMetrics.onAppCreate()

        // Reports the database table stats once per main-process start, on the injected IO
        // dispatcher.
        coroutineScope.launch(ioDispatcher) {
            logService.analyticLog(
                TAG,
                "dp_stats",
                db.collectTableStats()
            )
        }


        // collect() with no action subscribes only to start loading allOffers, and it stays active
        // until the flow completes or the scope is cancelled.
        coroutineScope.launch(Dispatchers.IO) {
            // warm up offers
            purchase.allOffers.collect()
        }
    }

    override fun onTerminate() {
        // The isInitialized check stops a read of an uninjected lateinit field, which would throw.
        if (!simpleProcessInit && this::logService.isInitialized) {
            logService.analyticLog("app_terminated", Bundle())
        }
        super.onTerminate()
    }

    private fun currentProcessName(): String {
        // From API 28 the public static getter is used; below that, the hidden ActivityThread
        // static method is called by reflection, and invoke gets null because the method is
        // static.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        try {
            // Reflection fallback for API levels below 28
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val getProcessName = activityThreadClass.getDeclaredMethod("currentProcessName")
            return getProcessName.invoke(null) as String
        } catch (e: ClassNotFoundException) {
            // Each reflection failure is wrapped in a RuntimeException, which the catch in
            // onCreate handles.
            throw RuntimeException(e)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Started with the Analytics launch mode and the Production environment, and called only from
     * the main-process path of onCreate.
     */
    private fun initQonversion() {
        val env = QEnvironment.Production

        val config =
            QonversionConfig.Builder(this, "YOUR_QONVERSION_PROJECT_KEY", QLaunchMode.Analytics)
                .setEnvironment(env)
                .build()

        Qonversion.initialize(config)
    }
}
