package com.solrivia.mobile.js

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.solrivia.mobile.logger.LogContext
import com.solrivia.mobile.logger.LogService

/**
 * Builds the platform's [JavaScriptEngine]. On API 26+, when [WebView] exposes
 * `getCurrentWebViewPackage` and the engine can be created, returns [AndroidJavaScriptEngine];
 * otherwise returns [UnsupportedJavaScriptEngine].
 * [logContextProvider] defaults to an empty context for callers that do not carry one.
 */
fun createJavaScriptEngine(
    context: Context,
    javaScriptModules: JavaScriptModules,
    bundleSource: JSBundleSource,
    logService: LogService,
    logContextProvider: () -> LogContext = { LogContext() },
): JavaScriptEngine {
    // getCurrentWebViewPackage exists only from API 26.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            // Reflective probe; a missing method throws and falls through to the unsupported
            // engine.
            WebView::class.java.getMethod("getCurrentWebViewPackage")
            // Any Throwable from construction is also caught, yielding
            // UnsupportedJavaScriptEngine.
            return AndroidJavaScriptEngine(
                context = context,
                javaScriptModules = javaScriptModules,
                bundleSource = bundleSource,
                logService = logService,
                logContextProvider = logContextProvider,
            )
        } catch (e: Throwable) {
        }
    }
    return UnsupportedJavaScriptEngine()
}
