/*
 * Builds one JavaScript engine per ad by combining that ad's own modules with services made fresh
 * on each call from the application context. The app data service, fetch client and fetch log
 * service are built once per call and then shared by several consumers.
 */
package com.solrivia.mobile.js

import android.content.Context
import com.solrivia.mobile.InitParamsHolder
import com.solrivia.mobile.ads.DeviceDataService
import com.solrivia.mobile.ads.FetchLogTransport
import com.solrivia.mobile.js.modules.DeviceDataServiceModule
import com.solrivia.mobile.js.modules.Fetch
import com.solrivia.mobile.logger.FetchLogService

internal object PerAdEngineFactory {

    /**
     * Builds a JavaScript engine for a single ad, wired to that ad's [modules] and [deviceDataService].
     */
    fun create(
        context: Context,
        modules: AdModuleSet,
        deviceDataService: DeviceDataService,
    ): JavaScriptEngine {
        // Only the application context reaches the engine and its services, so none of them holds
        // the caller's context.
        val appContext = context.applicationContext
        // The same instance feeds the appData module, the bundle source and the log context, so
        // all three read the same app data.
        val appDataService = AndroidAppDataService(appContext, InitParamsHolder)
        // This one Fetch serves both the script-facing fetch module and the transport that sends
        // fetch logs.
        val fetch = Fetch()
        val fetchLogService = FetchLogService(FetchLogTransport(fetch))
        // The dialog, web view channel, view controller, store and attribution modules come from
        // the per-ad set; the rest are created new here.
        return createJavaScriptEngine(
            appContext,
            JavaScriptModules(
                fetch = fetch,
                appData = appDataService,
                deviceData = DeviceDataServiceModule(deviceDataService),
                adDialog = modules.adDialog,
                localStorage = AndroidLocalStorage(appContext),
                deviceContext = AndroidDeviceContextService(appContext),
                application = AndroidApplication(appContext),
                webViewChannel = modules.webViewChannel,
                adViewController = modules.adViewController,
                storeKit = modules.storeKit,
                attributionKit = modules.adAttributionKit,
            ),
            JSBundleSource(appContext.cacheDir.absolutePath, appDataService, fetchLogService),
            fetchLogService,
            logContextFromAppData(appDataService),
        )
    }
}
