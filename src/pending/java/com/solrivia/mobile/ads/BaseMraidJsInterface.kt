/*
 * Connects an Android WebView to the ad's mraid JavaScript object in both directions. Script calls
 * the methods annotated with JavascriptInterface, and native events go back as evaluateJavascript
 * calls that are posted to the view and run only when window.mraid exists. Layout, attach and
 * detach, window-focus and scroll listeners feed onSizeChange, onViewableChange and
 * onExposureChange, which cache the last viewable flag and the last exposure JSON so repeated
 * values are not sent again. The rect captured after attachment backs getDefaultPosition, and host
 * code reacts through the onOpen, onClose and onOrientationPropertiesChange callbacks.
 */
package com.solrivia.mobile.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.solrivia.mobile.ads.mraid.OrientationProperties
import com.solrivia.mobile.js.defaultJson
import com.solrivia.mobile.ktx.pxToDp
import java.util.Locale
import kotlinx.serialization.encodeToString

/**
 * A base [MraidJsInterface] that extends the capability of the default [WebView].
 *
 * This web view will automatically run common mraid methods such as `mraid.onExposureChange()` or
 * `mraid.onSizeChange(width, height)`
 */
internal open class BaseMraidJsInterface(private val webView: WebView) : MraidJsInterface {

    companion object {
        private const val TAG = "BaseMraidJsInterface"
    }

    /**
     * Starts as null so the first onViewableChange call always differs from it and is sent to the
     * script.
     */
    private var isViewable: Boolean? = null
    /**
     * Holds the last exposure JSON sent; onExposureChange compares new strings against it to skip
     * duplicates.
     */
    private var lastExposureJson: String? = null
    /**
     * Stays null until a posted runnable runs after attachment, and getDefaultPosition returns
     * "{}" until then.
     */
    private var defaultRect: Rect? = null

    /**
     * The host callbacks are optional; when one is null the matching script call still completes,
     * but nothing happens natively.
     */
    var onOpen: ((url: String?) -> Unit)? = null
    var onOrientationPropertiesChange: ((properties: OrientationProperties) -> Unit)? = null
    var onClose: (() -> Unit)? = null

    /**
     * Registered only while the view is attached, and removed again on detach, so it is never left
     * on a dead observer.
     */
    private val windowFocusListener = ViewTreeObserver.OnWindowFocusChangeListener {
        onViewableChange(isFullyVisible(webView))
        onExposureChange()
    }

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        onViewableChange(isFullyVisible(webView))
        onExposureChange()
    }

    init {
        // Size is compared from the new and old bounds. For example, a change from 300x250 to
        // 320x250 sends mraid.onSizeChange(320, 250) in raw pixels, while the position and size
        // getters convert to dp.
        webView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // size change
            val width = right - left
            val height = bottom - top
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop

            if (width != oldWidth || height != oldHeight) {
                onSizeChange(width, height)
            }

            // on viewable change
            if (v.isAttachedToWindow) {
                // Viewability is computed only while attached; the detach path reports false on
                // its own.
                onViewableChange(isFullyVisible(webView))
            }

            // exposure
            onExposureChange()
        }

        // Each attachment re-registers both observer listeners and recaptures the default rect, so
        // after a reattach getDefaultPosition reflects the new placement.
        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // when the view is attached to window, we registers the listener on "window focus" and "on scroll change"
                v.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener)
                v.viewTreeObserver.addOnScrollChangedListener(scrollListener)

                // get the default rect
                webView.post {
                    val rect = Rect()
                    webView.getGlobalVisibleRect(rect)
                    defaultRect = rect
                    onExposureChange()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // when the view become detached from window, we remove the listener as much as proceeded
                val viewTreeObserver = v.viewTreeObserver
                // Calling remove on an observer that is no longer alive throws
                // IllegalStateException, so removal is skipped in that case.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusListener)
                    viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                }

                // the view become detached, so viewable should set to false
                onViewableChange(false)

                // when detached, it's hidden
                onStateChange(MraidJsInterface.State.HIDDEN)

                // exposure
                onExposureChange()
            }
        })

        // The attach callback fires only for later attachments, so a view that is already attached
        // gets its listeners and default rect here.
        if (webView.isAttachedToWindow) {
            webView.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener)
            webView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

            webView.post {
                val rect = Rect()
                webView.getGlobalVisibleRect(rect)
                defaultRect = rect
                onExposureChange()
            }
        }
    }

    /**
     * Reports not_implemented through mraid.onError, then completes the native call so the script
     * side is not left waiting.
     */
    @JavascriptInterface
    override fun createCalendarEvent(parameters: String?) {
        onError("not_implemented", "createCalendarEvent")
        notifyMraidEventHandler()
    }

    @JavascriptInterface
    override fun expand(url: String?) {
        onError("not_implemented", "expand")
        notifyMraidEventHandler()
    }

    /**
     * Delegates to expand(url), so both overloads report the same not_implemented error.
     */
    @JavascriptInterface
    override fun expand() {
        expand(null)
    }

    /**
     * Answers false for every feature, including null.
     */
    @JavascriptInterface
    override fun supports(feature: String?): Boolean {
        return false
    }

    /**
     * A plain WebView always opens the URL. An AdWebView opens it only right after a user tap;
     * otherwise the attempt is reported as blocked. Exceptions from the host callback are logged,
     * and nativeCallComplete is sent in every case.
     */
    @JavascriptInterface
    override fun open(url: String?) {
        try {
            val adWebView = webView as? AdWebView
            if (adWebView == null || adWebView.wasRecentlyTapped) {
                onOpen?.invoke(url)
            } else {
                adWebView.reportBlockedNavigation("mraid.open", url)
            }
        } catch (throwable: Throwable) {
            Log.e(TAG, "Failed open() for MRAID: ${Log.getStackTraceString(throwable)}")
        }

        notifyMraidEventHandler()
    }

    @JavascriptInterface
    override fun playVideo(url: String?) {
        onError("not_implemented", "playVideo")
        notifyMraidEventHandler()
    }

    @JavascriptInterface
    override fun resize() {
        onError("not_implemented", "resize")
        notifyMraidEventHandler()
    }

    @JavascriptInterface
    override fun storePicture(url: String?) {
        onError("not_implemented", "storePicture")
        notifyMraidEventHandler()
    }

    /**
     * Exceptions from the host close callback are logged rather than passed back to the JavaScript
     * caller.
     */
    @JavascriptInterface
    override fun close() {
        try {
            onClose?.invoke()
        } catch (throwable: Throwable) {
            Log.e(TAG, "Failed close() for MRAID: ${Log.getStackTraceString(throwable)}")
        }

        notifyMraidEventHandler()
    }

    @JavascriptInterface
    override fun unload() {
        onError("not_implemented", "unload")
        notifyMraidEventHandler()
    }

    /**
     * Uses the view's own size once it has been laid out; while width or height is still 0 it
     * falls back to the display metrics. Both values pass through pxToDp, and the result is
     * encoded as {"width":w,"height":h}, or "{}" if anything throws.
     */
    @JavascriptInterface
    override fun getMaxSize(): String {
        val width: Int
        val height: Int

        val data = mutableMapOf<String, Int>()
        try {
            val context = webView.context

            val defaultWidth = webView.width
            val defaultHeight = webView.height

            if (defaultWidth <= 0 || defaultHeight <= 0) {
                // in case of webView hasn't laid out, we return the screen size
                width = context.resources.displayMetrics.widthPixels
                height = context.resources.displayMetrics.heightPixels
            } else {
                width = defaultWidth
                height = defaultHeight
            }

            data["width"] = pxToDp(width, context)
            data["height"] = pxToDp(height, context)

            return defaultJson.encodeToString(data)
        } catch (throwable: Exception) {
            Log.e(TAG, "Failed getMaxSize() for MRAID: ${Log.getStackTraceString(throwable)}")
        }

        return "{}"
    }

    /**
     * Always reads the display metrics, whatever size the view has.
     */
    @JavascriptInterface
    override fun getScreenSize(): String {
        val screenWidth: Int
        val screenHeight: Int

        val data = mutableMapOf<String, Int>()
        try {
            val context = webView.context

            screenWidth = context.resources.displayMetrics.widthPixels
            screenHeight = context.resources.displayMetrics.heightPixels

            data["width"] = pxToDp(screenWidth, context)
            data["height"] = pxToDp(screenHeight, context)

            return defaultJson.encodeToString(data)
        } catch (throwable: Exception) {
            Log.e(TAG, "Failed getMaxSize() for MRAID: ${Log.getStackTraceString(throwable)}")
        }

        return "{}"
    }

    /**
     * Reports not_implemented and hands null back to the script.
     */
    @JavascriptInterface
    override fun getPlacementType(): String? {
        onError("not_implemented", "getPlacementType")

        return null
    }

    /**
     * Orientation is "landscape" only when the configuration says so; every other value maps to
     * "portrait". Locked is true only for the four fixed portrait and landscape constants, so
     * sensor-based or unspecified requests count as unlocked, as does a context with no Activity.
     * Example: {"orientation":"landscape","locked":true}.
     */
    @JavascriptInterface
    override fun getCurrentAppOrientation(): String {
        try {
            val orientation: String
            val locked: Boolean

            val context = webView.context
            orientation = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "landscape"
            } else {
                "portrait"
            }

            val activity = findActivity(context)
            val requestOrientation = activity?.requestedOrientation
            locked = if (requestOrientation != null && (requestOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                true
            } else if (requestOrientation != null && requestOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                true
            } else requestOrientation != null && requestOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

            return "{\"orientation\":\"$orientation\",\"locked\":$locked}"
        } catch (throwable: Throwable) {
            Log.e(TAG, "Failed getCurrentAppOrientation() for MRAID: ${Log.getStackTraceString(throwable)}")
        }
        return "{\"orientation\":\"portrait\",\"locked\":false}"
    }

    /**
     * Measures the view's current global visible rect on every call, unlike getDefaultPosition,
     * which reuses the rect captured at attach time.
     */
    @JavascriptInterface
    override fun getCurrentPosition(): String {
        val rect = Rect()
        webView.getGlobalVisibleRect(rect)

        try {
            val position = getPosition(rect)

            return position
        } catch (throwable: Exception) {
            Log.e(TAG, "Failed getCurrentPosition() for MRAID: ${Log.getStackTraceString(throwable)}")
        }

        return "{}"
    }

    /**
     * Returns "{}" before the first posted capture has run.
     */
    @JavascriptInterface
    override fun getDefaultPosition(): String {
        try {
            val currentDefaultRect = defaultRect ?: return "{}"
            val position = getPosition(currentDefaultRect)

            return position
        } catch (throwable: Exception) {
            Log.e(TAG, "Failed getCurrentPosition() for MRAID: ${Log.getStackTraceString(throwable)}")
        }

        return "{}"
    }

    /**
     * Reports not_implemented and returns an empty JSON object.
     */
    @JavascriptInterface
    override fun getLocation(): String {
        onError("not_implemented", "getLocation")
        return "{}"
    }

    /**
     * The arguments are not used; the only effect is completing the native call.
     */
    @JavascriptInterface
    override fun javaScriptCallback(handlerHash: String?, method: String?, value: String?) {
        // ignored
        notifyMraidEventHandler()
    }

    /**
     * A null payload skips decoding, and a payload that fails to decode is logged; in both cases
     * the host callback is not invoked, but the call still completes.
     */
    @JavascriptInterface
    override fun onOrientationPropertiesChanged(properties: String?) {
        if (properties != null) {
            try {
                onOrientationPropertiesChange?.invoke(
                    defaultJson.decodeFromString(OrientationProperties.serializer(), properties)
                )
            } catch (throwable: Throwable) {
                Log.e(TAG, "Failed onOrientationPropertiesChanged() for MRAID: ${Log.getStackTraceString(throwable)}")
            }
        }

        notifyMraidEventHandler()
    }

    /**
     * Not deduplicated; each call queues a script evaluation.
     */
    fun onSizeChange(width: Int, height: Int) {
        evaluateJavascript("mraid.onSizeChange($width, $height);")
    }

    fun onStateChange(state: MraidJsInterface.State) {
        evaluateJavascript("mraid.onStateChange('${state.state}');")
    }

    /**
     * Sends the flag only when it differs from the cached one, so repeated scroll or focus events
     * with an unchanged result cost nothing.
     */
    fun onViewableChange(isViewable: Boolean) {
        if (this.isViewable != isViewable) {
            this.isViewable = isViewable
            evaluateJavascript("mraid.onViewableChange($isViewable);")
        }
    }

    /**
     * Deduplicates by exact string equality with the previous JSON. The JSON is embedded in a
     * single-quoted literal, which works because buildExposureJson emits only double quotes.
     */
    fun onExposureChange() {
        try {
            val exposureData = buildExposureJson(webView)
            if (exposureData == lastExposureJson) return

            lastExposureJson = exposureData

            evaluateJavascript("mraid.onExposureChange('$exposureData');")
        } catch (throwable: Throwable) {
            Log.e(TAG, "Failed onExposureChange() for MRAID: ${Log.getStackTraceString(throwable)}")
        }
    }

    fun onReady() {
        evaluateJavascript("mraid.onReady();")
    }

    /**
     * Message and action are placed inside single-quoted JavaScript literals without escaping.
     */
    fun onError(message: String, action: String) {
        evaluateJavascript("mraid.onError('$message', '$action');")
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity. It returns
     * null when the chain ends at a context that is not a wrapper.
     */
    private fun findActivity(context: Context?): Activity? {
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext as Activity?
            }

            currentContext = currentContext.baseContext
        }

        return null
    }

    /**
     * Eval [script] on the main thread
     */
    private fun evaluateJavascript(script: String) {
        // Methods annotated with JavascriptInterface are invoked on a WebView background thread,
        // and WebView methods must run on the UI thread, so every script is posted.
        webView.post {
            // The window.mraid guard lets events fired before the mraid script loads be dropped
            // instead of throwing in the page.
            webView.evaluateJavascript("javascript: if (window.mraid  ) { $script }") {}
        }
    }

    private fun notifyMraidEventHandler() {
        evaluateJavascript("mraid.nativeCallComplete();")
    }

    /**
     * Width and height are differences of converted edges, so they can differ by one from
     * converting the pixel width directly, because each edge is rounded separately.
     */
    private fun getPosition(rect: Rect): String {
        val context = webView.context

        val data = mutableMapOf<String, Int>()
        data["x"] = pxToDp(rect.left, context)
        data["y"] = pxToDp(rect.top, context)
        data["width"] = pxToDp(rect.right, context) - pxToDp(rect.left, context)
        data["height"] = pxToDp(rect.bottom, context) - pxToDp(rect.top, context)
        return defaultJson.encodeToString(data)
    }

    /**
     * Area is a Long so the product cannot overflow Int. Example: a 1080x600 view with a 1080x300
     * visible rect gives 50.00. The coordinates subtract the view's screen location, so a fully
     * visible view reports x and y as 0. A detached, unfocused, hidden or zero-sized view gets the
     * fixed zero-exposure JSON.
     */
    private fun buildExposureJson(view: View): String {
        val area = view.width.toLong() * view.height
        val rect = Rect()

        val exposeData = if (view.isAttachedToWindow && view.hasWindowFocus() && view.getGlobalVisibleRect(rect) && area > 0) {
            val exposedPercent = ((rect.width().toLong() * rect.height()).toDouble() / area * 100.0).coerceIn(
                0.0, 100.0
            )

            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val context = view.context
            val x = pxToDp(rect.left - location[0], context)
            val y = pxToDp(rect.top - location[1], context)

            val width = pxToDp(rect.width(), context)
            val height = pxToDp(rect.height(), context)

            "{\"exposedPercentage\":${String.format(Locale.US, "%.2f", exposedPercent)}," +
                "\"visibleRectangle\":{\"x\":$x,\"y\":$y,\"width\":$width,\"height\":$height}," +
                "\"occlusionRectangles\":null}"

        } else {
            "{\"exposedPercentage\":0,\"visibleRectangle\":null,\"occlusionRectangles\":null}"
        }

        return exposeData
    }

    /**
     * Any clipping fails the check. For example, a view 250 pixels high with 200 visible rows is
     * not fully visible, even though getGlobalVisibleRect returns true.
     */
    private fun isFullyVisible(view: View): Boolean {
        val rect = Rect()
        // getGlobalVisibleRect returns true if any part of the view is inside the viewport
        val isAnyPartVisible = view.getGlobalVisibleRect(rect)

        // However, we can do a more specific check for full visibility:
        // 1. Check if the visible rectangle's height is equal to the view's total height
        val isHeightVisible = rect.height() == view.height
        // 2. Check if the visible rectangle's width is equal to the view's total width
        val isWidthVisible = rect.width() == view.width

        // A view is fully visible if it has a non-empty visible rectangle AND
        // the height and width of that rectangle match the view's total dimensions.
        return isAnyPartVisible && isHeightVisible && isWidthVisible
    }
}
