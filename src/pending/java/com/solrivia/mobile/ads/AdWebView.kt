package com.solrivia.mobile.ads

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Locked-down WebView for rendering ad HTML.
 */
internal class AdWebView(context: Context) : WebView(context) {

    /**
     * Fired at most once on a blocked navigation.
     */
    var onNavigationBlocked: ((reason: String) -> Unit)? = null
    /**
     * This is read and written only inside mainHandler posts, so only the main thread touches it.
     */
    private var blockedReported = false
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.pluginState = WebSettings.PluginState.OFF

        // No file/content access
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        // No scrollbars
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        // Prevent caching — each load is a fresh HTML document.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // Disable zoom and its built-in controls.
        settings.supportZoom = false
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        // No native overscroll glow.
        overScrollMode = View.OVER_SCROLL_NEVER

        // Lay out the page at the width given by its viewport meta tag
        // instead of a wide default scaled down.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        // Allow media to play without a user gesture.
        settings.mediaPlaybackRequiresUserGesture = false
    }

    /** Monotonic uptime (ms) of the most recent user touch this WebView saw,
     *  or 0 if never touched. */
    @Volatile
    private var lastTouchAtMs: Long = 0L

    /** True iff the user tapped this WebView within the last [CLICK_TAP_WINDOW_MS]. */
    val wasRecentlyTapped: Boolean
        get() {
            // Read the volatile field once, so the zero check and the subtraction use the same
            // value.
            val last = lastTouchAtMs
            // Example: a touch at uptime 10,000 ms counts as recent at 14,999 but not at 15,000.
            return last != 0L && SystemClock.uptimeMillis() - last < CLICK_TAP_WINDOW_MS
        }

    /** Load HTML content into the WebView. */
    fun loadHtml(baseUrl: String?, html: String?) {
        // Installed on every load, replacing any earlier touch listener.
        setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN ||
                event.actionMasked == MotionEvent.ACTION_UP) {
                lastTouchAtMs = SystemClock.uptimeMillis()
            }
            false  // Pass through to let the ad handle clicks.
        }
        // A null html loads an empty document instead.
        loadDataWithBaseURL(baseUrl, html ?: "", "text/html", "utf-8", null)
    }

    fun release() {
        // Stop all activity first — onPause() suspends animations, media, and
        // JS timers.
        onPause()
        // Halt any in-flight loads before clearing JS bridges.
        stopLoading()
        // The blank page replaces the ad document before history is cleared.
        loadUrl("about:blank")
        clearHistory()
        // Failures are ignored, so the second name is still removed.
        try { removeJavascriptInterface("jsBridge") } catch (_: Throwable) {}
        // Alias of the bridge under a second name.
        try { removeJavascriptInterface("solriviaBridge") } catch (_: Throwable) {}
    }

    companion object {
        /**
         * Window (ms) after a user touch within which the WebView counts as
         * recently tapped.
         */
        private const val CLICK_TAP_WINDOW_MS: Long = 5_000L
    }

    /** Funnel a blocked-navigation event into [onNavigationBlocked], fired
     *  at most once. Posted to the main thread. */
    fun reportBlockedNavigation(via: String, url: String?) {
        // A URL without a parsable host, or a null URL, is reported as host "?".
        val host = url?.let { Uri.parse(it).host }
            ?: "?"
        val reason = "$via host=$host"
        // The check and set run on the main thread, so callers on any thread fire the callback
        // only once.
        mainHandler.post {
            if (blockedReported) return@post
            blockedReported = true
            onNavigationBlocked?.invoke(reason)
        }
    }
}
