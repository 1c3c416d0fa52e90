/*
 * Public entry point: a singleton facade over one SolriviaMobileInternal. The first initialize
 * wires the Android services, the JavaScript modules, the bundle source and the engine into that
 * instance. Every initialize then runs its init. Most other calls forward to the instance, and
 * before initialization or after onDestroy they do nothing or return null, an empty string or a
 * null flag. Callback variants launch on a coroutine scope over solriviaMain, which is recreated
 * on demand after onDestroy cancels it.
 */
package com.solrivia.mobile

import android.app.Application
import android.content.Context
import com.solrivia.mobile.ads.AndroidDeviceDataService
import com.solrivia.mobile.ads.FetchLogTransport
import com.solrivia.mobile.ads.NoOpAdAttributionKit
import com.solrivia.mobile.ads.NoOpStoreKit
import com.solrivia.mobile.interstitialads.AndroidAdDialog
import com.solrivia.mobile.js.AdSessionRegistry
import com.solrivia.mobile.js.AndroidAppDataService
import com.solrivia.mobile.js.AndroidApplication
import com.solrivia.mobile.js.AndroidDeviceContextService
import com.solrivia.mobile.js.AndroidLocalStorage
import com.solrivia.mobile.js.JSBundleSource
import com.solrivia.mobile.js.JavaScriptModules
import com.solrivia.mobile.js.createJavaScriptEngine
import com.solrivia.mobile.js.logContextFromAppData
import com.solrivia.mobile.js.modules.DefaultAdDialog
import com.solrivia.mobile.js.modules.DefaultWebViewChannel
import com.solrivia.mobile.js.modules.DeviceDataServiceModule
import com.solrivia.mobile.js.modules.Fetch
import com.solrivia.mobile.logger.FetchLogService
import com.solrivia.mobile.logger.LogSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object SolriviaMobile {

    @JvmStatic
    val VERSION: String get() = SolriviaMobileInternal.VERSION

    /**
     * Null until the first initialize and again after onDestroy; every forwarding method checks
     * it, which is where the not-initialized results come from.
     */
    private var solriviaMobileInternal: SolriviaMobileInternal? = null

    /**
     * Failures in launched callback coroutines are printed instead of rethrown, and with
     * SupervisorJob one failure doesn't cancel other launches.
     */
    private val crashHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    @Volatile
    private var scope: CoroutineScope? = null

    private fun newScope() =
        CoroutineScope(solriviaMain + CoroutineName("SolriviaMobile") + SupervisorJob() + crashHandler)

    @Synchronized
    private fun ensureScope(): CoroutineScope {
        // Reuses an active scope; if none exists yet or onDestroy cancelled it, a fresh one is
        // built, so callback methods keep working after a destroy.
        scope?.takeIf { it.isActive }?.let { return it }
        return newScope().also { scope = it }
    }

    /**
     * Swaps the scope out under the same lock before cancelling, so the next ensureScope builds a
     * new scope rather than reusing the one being cancelled.
     */
    @Synchronized
    private fun detachScope(): CoroutineScope? = scope.also { scope = null }

    /**
     * The lifecycle tracker is registered only when the application context is an Application;
     * otherwise the safe cast yields null and registration is skipped.
     */
    @JvmStatic
    suspend fun initialize(
        context: Context,
        initParams: InitParams,
    ): InitResult {
        (context.applicationContext as? Application)
            ?.registerActivityLifecycleCallbacks(ForegroundActivityTracker)

        val internal = solriviaMobileInternal ?: run {
            // Both the app data service and the internal instance get this shared holder, but its
            // sdkPlugin is read once, below, when the device data service is built.
            val initParamsHolder = InitParamsHolder
            val appDataService = AndroidAppDataService(context.applicationContext, initParamsHolder)
            val webViewChannel = DefaultWebViewChannel()
            val fetch = Fetch()
            // One Fetch serves both the JavaScript modules and the log transport.
            val logService = FetchLogService(FetchLogTransport(fetch))
            val logContext = logContextFromAppData(appDataService)
            val deviceDataService = AndroidDeviceDataService(context.applicationContext, initParamsHolder.sdkPlugin)
            val adSessionRegistry = AdSessionRegistry()
            val modules = JavaScriptModules(
                fetch = fetch,
                appDataService = appDataService,
                deviceDataService = DeviceDataServiceModule(deviceDataService),
                adDialog = DefaultAdDialog(AndroidAdDialog(context.applicationContext, webViewChannel)),
                localStorage = AndroidLocalStorage(context.applicationContext),
                deviceContextService = AndroidDeviceContextService(context.applicationContext),
                application = AndroidApplication(context.applicationContext),
                webViewChannel = webViewChannel,
                storeKit = NoOpStoreKit(),
                adAttributionKit = NoOpAdAttributionKit(),
                adSessionRegistry = adSessionRegistry,
                logService = logService,
                logContext = logContext,
            )
            // Bundle files live under the app's cache directory.
            val bundleSource = JSBundleSource(
                context.applicationContext.cacheDir.absolutePath,
                appDataService,
                logService
            )
            val engine = createJavaScriptEngine(
                context.applicationContext,
                modules,
                bundleSource,
                logService,
                logContext
            )
            SolriviaMobileInternal(
                Initialization(engine),
                initParamsHolder,
                engine,
                adSessionRegistry,
                logService,
                logContext
            ).also {
                // Stored before init runs, so a later initialize reuses this graph even if this
                // init fails.
                solriviaMobileInternal = it
            }
        }
        // Runs on every call, including repeat calls on an existing instance.
        return internal.init(initParams)
    }

    @JvmStatic
    fun isInitialized(): Boolean =
        solriviaMobileInternal?.isInitialized() == true

    @JvmStatic
    fun onDestroy() {
        // Tears down and drops the instance before cancelling the scope, so coroutines that read
        // it afterwards get null.
        solriviaMobileInternal?.onDestroy()
        solriviaMobileInternal = null
        detachScope()?.cancel()
    }

    @JvmStatic
    @JvmOverloads
    fun sendEvent(
        eventName: String,
        params: Map<String, Any>? = null,
        source: LogSource = LogSource.JS,
    ): Unit? {
        // Null instead of Unit tells the caller the event was dropped because the SDK isn't
        // initialized.
        val internal = solriviaMobileInternal ?: return null
        internal.sendEvent(eventName, params, source)
        return Unit
    }

    @JvmStatic
    fun setCustomProps(props: Map<String, String>) {
        solriviaMobileInternal?.setCustomProps(props)
    }

    @JvmStatic
    fun setPrivacyParams(params: PrivacyParams) {
        solriviaMobileInternal?.setPrivacyParams(params)
    }

    @JvmStatic
    fun setSdkPlugin(sdkPlugin: SdkPlugin) {
        // Writes straight to the shared holder, so it works before initialize.
        InitParamsHolder.setSdkPlugin(sdkPlugin)
    }

    @JvmStatic
    fun getFlag(key: String, callback: (String?) -> Unit) {
        // The callback runs on solriviaMain. It gets null when the SDK is not initialized.
        ensureScope().launch {
            callback(solriviaMobileInternal?.getFlag(key))
        }
    }

    @JvmStatic
    fun getBidToken(params: BidTokenParams, callback: (String) -> Unit) {
        ensureScope().launch {
            // An uninitialized SDK gives an empty string, not null, like the suspend overload.
            callback(solriviaMobileInternal?.getBidToken(params) ?: "")
        }
    }

    @JvmStatic
    suspend fun getBidToken(params: BidTokenParams): String =
        solriviaMobileInternal?.getBidToken(params) ?: ""

    @JvmStatic
    fun initialize(context: Context, initParams: InitParams, callback: (InitResult) -> Unit) {
        // Runs the suspend initialize on solriviaMain and passes its result to the callback there.
        ensureScope().launch {
            callback(initialize(context, initParams))
        }
    }
}
