package com.solrivia.mobile.ads

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.io.ByteArrayInputStream

import unnamed.qq2

/**
 * WebViewClient for ad WebViews: tracks the load state, enforces an optional load timeout
 * and blocks navigation that was not started by the user.
 */
public open class AdWebViewClient(
    private val timeoutMsec: Long? = null,
) : WebViewClient() {

    public var onFinishLoading: (() -> Unit)? = null
    public var onStartLoading: (() -> Unit)? = null
    public var onError: ((String) -> Unit)? = null
    public var onOpenExternalLink: ((String?) -> Unit)? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * isLoaded and isError act as terminal states. Once one is set, the other is never set by
     * markLoaded or handleTimeout, so callers get either onFinishLoading or the timeout/render
     * onError, not both.
     */
    private var isLoaded = false
    private var isError = false
    /** Distinct "host:code" entries of subresources that failed to load. */
    private val resourceErrorList = LinkedHashSet<String>()

    /**
     * The WebView is considered loaded as soon as the first frame is committed.
     * [onPageFinished] also marks the load for WebViews that finish without committing a frame.
     * The [timeoutMsec] timer covers pages that never get that far.
     */
    public override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        if (view == null) {
            Log.e(TAG, "onPageCommitVisible failed, WebView is null")
            return
        }
        markLoaded()
    }

    public override fun onPageFinished(view: WebView?, url: String?) {
        // After a timeout or render-process loss the WebView may already be released, so a late
        // finish neither reports loading nor restyles it.
        if (isError) {
            return
        }
        // Log.e returns an Int, so the let block runs and returns from the function whenever view
        // is null.
        view ?: Log.e(TAG, "onPageFinished failed, WebView is null").let { return }
        Log.d(TAG, "onPageFinished: $view")

        try {
            markLoaded()
            view.setBackgroundColor(Color.TRANSPARENT)
        } catch (exception: Exception) {
            Log.e(TAG, "onPageFinished failed for url: $url : ${Log.getStackTraceString(exception)}")
        }
    }

    /**
     * Records the failed subresource so it can be listed in a timeout error.
     */
    public override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        recordResourceError(request, error?.errorCode)
    }

    /**
     * Records subresources that came back with an HTTP error status as well.
     */
    public override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        recordResourceError(request, errorResponse?.statusCode)
    }

    private fun recordResourceError(request: WebResourceRequest?, code: Int?) {
        val host = request?.url?.host ?: return
        // Keep at most MAX_RESOURCE_ERRORS entries.
        if (resourceErrorList.size < MAX_RESOURCE_ERRORS) {
            // The set drops repeats, so the same host and code is listed once. A missing code is
            // written as "?".
            resourceErrorList.add("$host:${code ?: "?"}")
        }
    }

    /**
     * Marks the load as failed if it is not finished yet, reports it to [onError]
     * and releases the WebView.
     * @see isError
     * @see onError
     */
    public override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?,
    ): Boolean {
        try {
            val didCrash = detail?.didCrash()
            if (!isLoaded && !isError) {
                isError = true
                onError?.invoke("WebView render process gone (didCrash=$didCrash)")
            }
            (view as? AdWebView)?.release()
        } catch (exception: Exception) {
        }

        // Returning true tells the platform the loss was handled. With false, the app process is
        // killed along with the renderer.
        return true
    }

    /**
     * Starts the timeout countdown if the WebView is not loaded yet and notifies [onStartLoading].
     * @see timeoutMsec
     * @see onStartLoading
     */
    public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        view ?: Log.e(TAG, "onPageStarted failed, WebView is null").let { return }
        try {
            super.onPageStarted(view, url, favicon)

            (if (!isLoaded) timeoutMsec else null)?.let { timeout ->
                // The timeout check runs on the main looper.
                mainHandler.postDelayed(
                    { handleTimeout(view, timeout) },
                    timeout,
                )
            }

            onStartLoading?.invoke()
        } catch (exception: Exception) {
            Log.e(TAG, "onPageStarted failed for url: $url : ${Log.getStackTraceString(exception)}")
        }
    }

    /**
     * Handles navigation reported without request details; it counts as having no user gesture.
     */
    @Suppress("DEPRECATION")
    @qq2
    public override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // This older overload carries no gesture information, so its navigations pass only after a
        // recent tap.
        return handleNavigation(view, url, hasGesture = false)
    }

    public override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // A null request also counts as no gesture.
        return handleNavigation(view, request?.url?.toString(), request?.hasGesture() ?: false)
    }

    private fun handleNavigation(view: WebView?, url: String?, hasGesture: Boolean): Boolean {
        Log.d(TAG, "shouldOverrideUrlLoading, url: $url")

        if (view == null) {
            Log.e(TAG, "shouldOverrideUrlLoading failed, WebView is null")
            // Only here is the WebView allowed to follow the navigation itself.
            return false
        }
        try {
            val adWebView = view as? AdWebView

            // Navigation without a gesture is only passed on right after a tap on an ad WebView
            if (!hasGesture) {
                if (adWebView == null) {
                    // A plain WebView without a gesture is blocked and nothing is reported.
                    return true
                }
                if (!adWebView.wasRecentlyTapped) {
                    adWebView.reportBlockedNavigation(via = "override", url = url)
                    return true
                }
            }
            // The url may be null and is passed on as is. The callback runs after a gesture or a
            // recent tap.
            onOpenExternalLink?.invoke(url)
        } catch (exception: Exception) {
            Log.e(
                TAG,
                "shouldOverrideUrlLoading failed for url: $url : ${Log.getStackTraceString(exception)}",
            )
        }

        // The WebView itself never follows the navigation
        return true
    }

    /**
     * Blocks main-frame requests whose scheme is not in [OWN_LOAD_SCHEME_SET]:
     * the navigation is reported and answered with an empty 204 response.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        if (request == null) {
            return null
        }
        // A null scheme is not in the set, so it is blocked too. Subresource requests are never
        // blocked here.
        if (request.isForMainFrame && request.url?.scheme !in OWN_LOAD_SCHEME_SET) {
            val adWebView = view as? AdWebView
            adWebView?.reportBlockedNavigation(
                via = "intercept",
                url = request.url?.toString(),
            )
            // The empty 204 body leaves the current page in place instead of showing an error
            // page.
            return WebResourceResponse(
                "text/plain",
                "utf-8",
                HTTP_NO_CONTENT,
                "No Content",
                emptyMap(),
                ByteArrayInputStream(byteArrayOf()),
            )
        }
        // The default implementation returns null, which lets WebView load the request normally.
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Called when the timeout has gone off.
     * If the loading didn't complete, marks this load as failed and releases the WebView
     * @param timeout - time after that we will mark this WebView as unusable
     */
    private fun handleTimeout(view: WebView?, timeout: Long) {
        if (!isLoaded && !isError) {
            // isError is set before release and the callback, so a commit or finish arriving
            // afterwards cannot report success.
            isError = true
            (view as? AdWebView)?.release()
            val failedSuffix = if (resourceErrorList.isEmpty()) {
                ""
            } else {
                "; failed=${resourceErrorList.joinToString(",")}"
            }
            // For example, "WebView load timed out in 5000 ms; failed=a:404,b:-2", listed in the
            // order the errors arrived.
            onError?.invoke("WebView load timed out in $timeout ms$failedSuffix")
        }
    }

    private fun markLoaded() {
        if (!isLoaded && !isError) {
            isLoaded = true
            // onFinishLoading fires at most once per client.
            onFinishLoading?.invoke()
        }
    }

    public companion object {
        private const val TAG = "AdWebViewClient"
        private const val MAX_RESOURCE_ERRORS = 10
        /** Schemes that main-frame requests may use without being intercepted. */
        private val OWN_LOAD_SCHEME_SET = setOf("data", "about")
        private const val HTTP_NO_CONTENT = 204
    }
}
