/*
 * Hosts a banner ad inside this FrameLayout. At construction it builds a per-ad engine session and
 * an AdService. An ad arrives either through a one-step load or through a bid followed by a load,
 * which BannerSplitBidController handles. Both paths end in show, which renders the WebView
 * scenes, attaches the first one, reports the load and then waits for viewability before firing
 * the impression. Work is split across two scopes: loading and rendering run in coroutineScope,
 * while reports and publisher callbacks run in reportScope. Because of that split, destroy can
 * cancel loading at once and still let queued reports drain.
 */
package com.solrivia.mobile.bannerads

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.solrivia.mobile.AndroidClickManager
import com.solrivia.mobile.AndroidTestModeHelper
import com.solrivia.mobile.BidResult
import com.solrivia.mobile.BidTtl
import com.solrivia.mobile.SolriviaMain
import com.solrivia.mobile.SolriviaMobileInternal
import com.solrivia.mobile.InitParamsHolder
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.OneShotAnswer
import com.solrivia.mobile.ResponseData
import com.solrivia.mobile.TestModeHelper
import com.solrivia.mobile.solriviaNowMs
import com.solrivia.mobile.ads.AdChoicesPlacement
import com.solrivia.mobile.ads.AdService
import com.solrivia.mobile.ads.AdSize
import com.solrivia.mobile.ads.AdView
import com.solrivia.mobile.ads.AndroidDeviceDataService
import com.solrivia.mobile.ads.CreativeLog
import com.solrivia.mobile.ads.NoOpAdAttributionKit
import com.solrivia.mobile.ads.NoOpStoreKit
import com.solrivia.mobile.ads.ViewabilityTracker
import com.solrivia.mobile.ads.renderWithFallback
import com.solrivia.mobile.ads.scene.Scene
import com.solrivia.mobile.ads.scene.WebViewScene
import com.solrivia.mobile.interstitialads.AndroidAdDialog
import com.solrivia.mobile.interstitialads.rethrowToHost
import com.solrivia.mobile.js.AdModuleSet
import com.solrivia.mobile.js.AdSessionHandle
import com.solrivia.mobile.js.PerAdEngineFactory
import com.solrivia.mobile.js.modules.AdViewController
import com.solrivia.mobile.js.modules.DefaultAdDialog
import com.solrivia.mobile.js.modules.DefaultWebViewChannel
import com.solrivia.mobile.ktx.dpToPx
import com.solrivia.mobile.ktx.openExternalLink
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

actual class BannerView : FrameLayout {

    constructor(context: android.content.Context) : super(context)

    constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : super(context, attrs)

    constructor(
        context: android.content.Context,
        attrs: android.util.AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: android.content.Context,
        attrs: android.util.AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    actual var onLoaded: (() -> Unit)? = null
    actual var onFailed: ((String) -> Unit)? = null
    actual var onDisplayed: (() -> Unit)? = null
    actual var onClicked: (() -> Unit)? = null
    actual var onClosed: (() -> Unit)? = null

    /**
     * Runs bid, load and render work. destroy cancels it before the report scope, so an in-flight
     * load ends with a CancellationException.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(
        SolriviaMain + CoroutineName("SolriviaBannerView") + SupervisorJob() + crashHandler,
    )
    /**
     * Runs analytics reports and publisher callbacks. destroy keeps it alive for REPORT_DRAIN_MS
     * after cancelling loading, so reports launched just before destroy can still be delivered.
     */
    private val reportScope: CoroutineScope = CoroutineScope(
        SolriviaMain + CoroutineName("SolriviaBannerReport") + SupervisorJob() + crashHandler,
    )
    private val adViewController: AdViewController = AdViewController()
    private val webViewChannel: DefaultWebViewChannel = DefaultWebViewChannel()
    private val adDialog: AndroidAdDialog = AndroidAdDialog(context.applicationContext, webViewChannel)
    internal val clickManager: AndroidClickManager = AndroidClickManager(context)
    private val testModeHelper: TestModeHelper = AndroidTestModeHelper()

    private var adSize: AdSize? = null
    /**
     * Holds one load result per WebView scene, indexed by the position among WebView scenes only.
     * switchScene, click reports and destroy all use this index.
     */
    private var sceneResults: List<AdView.LoadResult> = emptyList()
    /**
     * The tracker judges viewability through containerViewable, so an empty container never counts
     * as viewable even if the tracker's default check passes.
     */
    private val displayTracker: ViewabilityTracker = ViewabilityTracker(::containerViewable)
    private var session: AdSessionHandle? = null
    private var adService: AdService? = null
    /**
     * Holds the current render. Each new load or split render cancels the previous job before
     * replacing it, so only one show runs at a time.
     */
    @Volatile
    private var renderJob: Deferred<Unit>? = null
    /**
     * Holds an absolute SystemClock.elapsedRealtime() value in milliseconds. Null means no display
     * watch is pending.
     */
    private var displayDeadlineMs: Long? = null
    private var splitBid: BannerSplitBidController? = null

    /**
     * Becomes true only after createInstance returns normally, so a failed attempt is retried on
     * the next load or bid.
     */
    @Volatile
    private var instanceCreated: Boolean = false
    @Volatile
    private var isDestroyed: Boolean = false

    init {
        val adModuleSet = AdModuleSet(
            DefaultAdDialog(adDialog),
            adViewController,
            webViewChannel,
            NoOpStoreKit(),
            NoOpAdAttributionKit(),
        )
        // The engine is built from the module set supplied by the handle. It uses the application
        // context so it does not hold on to this view's context.
        val handle = AdSessionHandle(adModuleSet) { moduleSet ->
            PerAdEngineFactory.create(
                context.applicationContext,
                moduleSet,
                AndroidDeviceDataService(context.applicationContext, InitParamsHolder.sdkPlugin),
            )
        }
        session = handle
        val service = AdService(SolriviaMobileInternal.getInstance(), handle)
        adService = service

        // Failures from the split path go to onFailed, and a successful split load renders through
        // startSplitRender. Both paths therefore share show with the one-step load.
        splitBid = BannerSplitBidController(service, coroutineScope, reportScope).also { ctl ->
            ctl.onFailed = { onFailed?.invoke(it) }
            ctl.onRender = ::startSplitRender
        }

        // Lets the ad's script switch the visible scene or close the banner through the same paths
        // as native controls.
        adViewController.onSwitch = { switchScene(it) }
        adViewController.onDismiss = { dismiss() }
    }

    /**
     * Called by the viewability tracker once the banner becomes viewable before the deadline. The
     * publisher's onDisplayed runs before onAdDisplay is reported. An exception from the callback,
     * other than cancellation, is logged and then handed to rethrowToHost.
     */
    private fun fireDisplay() {
        if (isDestroyed) return
        flowLog("impression")
        val svc = adService
        reportScope.launch {
            try {
                onDisplayed?.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                flowLog("publisher-callback-threw", "onDisplayed: ${e.message}")
                rethrowToHost(e)
            }
            svc?.onAdDisplay()
        }
    }

    /**
     * Runs in reportScope, so the view removal happens on SolriviaMain. The display watch is
     * stopped first, so no impression can fire after the close.
     */
    private fun dismiss() {
        flowLog("close")
        val svc = adService
        reportScope.launch {
            cancelDisplayWatch()
            removeAllViews()
            try {
                onClosed?.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                flowLog("publisher-callback-threw", "onClosed: ${e.message}")
                rethrowToHost(e)
            }
            svc?.onAdClose()
        }
    }

    /**
     * Used when every scene, including the fallback, fails to render. After logging the bad
     * creative it reports load, display and close back to back, so the publisher sees an ad that
     * opens and closes at once. Does nothing once adService has been cleared by destroy.
     */
    private suspend fun reportBadCreative(reason: String) {
        val svc = adService ?: return
        CreativeLog.badCreative(svc, reason)
        try {
            onLoaded?.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flowLog("publisher-callback-threw", "onLoaded: ${e.message}")
            rethrowToHost(e)
        }
        svc.onAdLoad()
        try {
            onDisplayed?.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flowLog("publisher-callback-threw", "onDisplayed: ${e.message}")
            rethrowToHost(e)
        }
        svc.onAdDisplay()
        try {
            onClosed?.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flowLog("publisher-callback-threw", "onClosed: ${e.message}")
            rethrowToHost(e)
        }
        svc.onAdClose()
    }

    /**
     * adSize is stored before rendering because switchScene reads it to size the attached view.
     */
    private suspend fun show(adSize: AdSize, loadResult: AdService.LoadResult) {
        this.adSize = adSize
        val svc = adService ?: return
        when (
            val renderResult = renderWithFallback(
                svc,
                loadResult.scenes,
                loadResult.fallbackScene,
                { it is AdView.LoadSuccess },
                { (it as? AdView.LoadFailure)?.error },
                { renderScenes(it) },
            )
        ) {
            is AdView.LoadSuccess -> {
                // Attaches the first WebView scene, which is the scene whose result decided
                // success.
                switchScene(0)
                flowLog("render-success")
                // For example, if resolveSec returns 30, the deadline is now plus 30,000 ms. An
                // impression can only fire before that moment.
                displayDeadlineMs =
                    SystemClock.elapsedRealtime() + BidTtl.resolveSec(loadResult.responseInfo?.expSec) * 1000L
                try {
                    onLoaded?.invoke()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    flowLog("publisher-callback-threw", "onLoaded: ${e.message}")
                    rethrowToHost(e)
                }
                svc.onAdLoad()
                // The display watch starts only after onLoaded and onAdLoad, so a display report
                // cannot come before the load report.
                trackDisplay()
            }
            is AdView.LoadFailure -> {
                reportBadCreative(renderResult.error)
            }
        }
    }

    /**
     * Banner views are not closeable. sceneIndex is captured so every click report names the scene
     * it came from.
     */
    private fun createAdView(scene: WebViewScene, sceneIndex: Int): AdView {
        return AdView(
            context,
            scene,
            webViewChannel,
            closeable = false,
            mraidInterfaceFactory = { webView: WebView -> BannerMraidJsInterface(webView) },
        ).apply {
            onClick = { clickIndex ->
                val svc = adService
                reportScope.launch {
                    svc?.onSceneClick(sceneIndex, clickIndex)
                }
            }
            onCloseClick = this@BannerView::dismiss
            adChoicesPlacement = AdChoicesPlacement.BANNER
            onAdChoicesClick = { url -> context.openExternalLink(url) }
            onWebViewNavigationBlocked = { reason -> flowLog("ad-navigation-blocked", reason) }
            // The click time is read before launching, so the report carries the moment of the
            // click and not the moment the coroutine runs. The clickManager touch points, however,
            // are read when the report coroutine executes.
            onWebViewClick = { url ->
                val svc = adService
                val clickTimeMs = solriviaNowMs()
                reportScope.launch {
                    svc?.reportClick(
                        url = url,
                        scene = scene,
                        clickTimeMs = clickTimeMs,
                        adViewIndex = sceneIndex,
                        startingPointX = clickManager.startPressPoint,
                        startingPointY = clickManager.startReleasePoint,
                        endingPointX = clickManager.endPressPoint,
                        endingPointY = clickManager.endReleasePoint,
                    )
                }
            }
            onSwitchScene = { switchScene(it) }
        }
    }

    /**
     * Non-WebView scenes are dropped, and the remaining ones are indexed from zero. For example,
     * scenes [web A, other, web B] give indices 0 for A and 1 for B. The scenes load one after
     * another, and each failure is reported with its index. The result returned is the first
     * scene's result, so the banner succeeds only if the first WebView scene loads. With no
     * WebView scenes it fails with "scenes is empty".
     */
    private suspend fun renderScenes(scenes: List<Scene>?): AdView.LoadResult {
        val webViews = scenes?.filterIsInstance<WebViewScene>() ?: emptyList()
        if (webViews.isEmpty()) {
            sceneResults = emptyList()
            return AdView.LoadFailure("scenes is empty")
        }
        val views = webViews.mapIndexed { index, scene ->
            val view = createAdView(scene, index)
            view.load().also { result ->
                if (result is AdView.LoadFailure) {
                    adService?.onSceneError(index, result.error)
                }
            }
        }
        sceneResults = views
        return views.first()
    }

    private fun cancelDisplayWatch() {
        displayDeadlineMs = null
        displayTracker.cancel()
    }

    /**
     * Builds the same parameters as the one-step load, with test mode resolved by testModeHelper,
     * except for an extra trailing argument of true.
     */
    private fun bidLoadParams(adSize: AdSize, params: LoadParams): AdService.LoadParams =
        AdService.LoadParams.from(
            params.copy(testMode = testModeHelper.isTestMode(params.testMode)),
            adSize,
            false,
            true,
        )

    /**
     * An out-of-range index is logged and ignored, which leaves the current view in place. A valid
     * index whose scene failed leaves the container empty after removeAllViews. The height is the
     * ad size converted from dp to px; for example, 50 dp at density 2.0 gives 100 px. Without a
     * size the height is WRAP_CONTENT.
     */
    private fun switchScene(index: Int) {
        flowLog("scene-switch", index.toString())
        if (index < 0 || index >= sceneResults.size) return
        removeAllViews()
        (sceneResults[index] as? AdView.LoadSuccess)?.let { success ->
            val size = adSize
            val adView = success.view
            val height = size?.height?.dpToPx(context)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
            addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        }
    }

    /**
     * The remaining time is logged as the deadline minus the current time, or null when no
     * deadline is set. When the deadline passes, the expiry callback only logs.
     */
    private fun trackDisplay() {
        flowLog(
            "display-watch",
            "deadlineLeftMs=${displayDeadlineMs?.let { it - SystemClock.elapsedRealtime() }}",
        )
        displayTracker.start(
            this,
            displayDeadlineMs,
            { flowLog("display-expired") },
            ::fireDisplay,
        )
    }

    /**
     * Adapts the suspend load to a callback. The completion handler answers only when the job
     * ended with an exception: a cancellation, such as the one destroy causes, becomes DESTROYED,
     * and any other error becomes its message or "load failed".
     */
    actual fun load(
        adSize: AdSize,
        loadParams: LoadParams,
        callback: (BannerLoadResult) -> Unit,
    ) {
        val answer = OneShotAnswer(callback)
        coroutineScope.launch {
            answer.invoke(load(adSize, loadParams))
        }.invokeOnCompletion { e ->
            if (e != null) {
                if (e is CancellationException) {
                    answer.invoke(BannerLoadFailure(DESTROYED))
                } else {
                    answer.invoke(BannerLoadFailure(e.message ?: "load failed"))
                }
            }
        }
    }

    /**
     * The work runs inside coroutineScope.async so that destroy's cancellation reaches it. Any
     * earlier render and display watch are stopped first. Success is returned as soon as the bid
     * succeeds, while rendering continues in renderJob. The render outcome therefore reaches the
     * publisher later, through onLoaded and the report calls.
     */
    actual suspend fun load(adSize: AdSize, loadParams: LoadParams): BannerLoadResult =
        coroutineScope.async {
            renderJob?.cancel()
            renderJob = null
            ensureInstance()
            cancelDisplayWatch()
            val svc = adService ?: return@async BannerLoadFailure(DESTROYED)
            val params = AdService.LoadParams.from(
                loadParams.copy(testMode = testModeHelper.isTestMode(loadParams.testMode)),
                adSize,
                false,
            )
            when (val result = svc.load(params)) {
                is AdService.Result.Success -> {
                    flowLog("bid-success")
                    renderJob = coroutineScope.async {
                        show(adSize, result.loadResult)
                    }
                    // When the response carries no info, an empty ResponseData is returned.
                    BannerLoadSuccess(result.loadResult.responseInfo ?: ResponseData())
                }

                is AdService.Result.Failure -> {
                    flowLog("bid-failure", result.error)
                    BannerLoadFailure(result.error ?: "unknown error")
                }
            }
        }.await()

    /**
     * After destroy, splitBid is null, so onFailed is called synchronously with DESTROYED.
     */
    actual fun load(bidResult: BidResult.Success) {
        val ctl = splitBid
        if (ctl == null) {
            onFailed?.invoke(DESTROYED)
            return
        }
        ctl.load(bidResult)
    }

    /**
     * The controller receives both the callback and a suspend block that performs the actual bid
     * through the suspend overload below.
     */
    actual fun bid(
        adSize: AdSize,
        loadParams: LoadParams,
        callback: (BidResult) -> Unit,
    ) {
        val ctl = splitBid
        if (ctl == null) {
            callback(BidResult.Failure(DESTROYED))
            return
        }
        ctl.bid(callback) { bid(adSize, loadParams) }
    }

    /**
     * Fails immediately with DESTROYED after destroy. Otherwise it makes sure the instance exists
     * before bidding.
     */
    actual suspend fun bid(adSize: AdSize, loadParams: LoadParams): BidResult {
        val ctl = splitBid ?: return BidResult.Failure(DESTROYED)
        ensureInstance()
        return ctl.bid(bidLoadParams(adSize, loadParams))
    }

    /**
     * Skips the work once the instance exists or after destroy. Any failure is swallowed and
     * instanceCreated stays false, so a later load or bid retries.
     */
    private suspend fun ensureInstance() {
        if (instanceCreated || isDestroyed) return
        try {
            adService?.createInstance()
            instanceCreated = true
        } catch (e: CancellationException) {
            // Failures are swallowed; a cancellation only propagates when this coroutine itself is cancelled.
            coroutineContext.ensureActive()
        } catch (e: Throwable) {
        }
    }

    /**
     * Both the timestamp and the service are captured at call time. Once destroy has cleared
     * adService, events logged afterwards are dropped.
     */
    private fun flowLog(event: String, detail: String? = null) {
        val now = solriviaNowMs()
        val svc = adService
        reportScope.launch { svc?.reportFlow(event, now, detail) }
    }

    /**
     * Stops any running render and display watch before starting the new one, mirroring the
     * one-step load. renderGuard receives an empty first block and runs show as its second.
     */
    private fun startSplitRender(
        requestId: String,
        descriptor: BannerSplitBidController.ShowDescriptor,
    ) {
        renderJob?.cancel()
        cancelDisplayWatch()
        renderJob = coroutineScope.async {
            val controller = splitBid ?: return@async
            controller.renderGuard(
                { },
                { show(descriptor.adSize, descriptor.loadResult) },
            )
        }
    }

    /**
     * Pausing and resuming have no effect on this view.
     */
    actual fun pause() = Unit
    actual fun resume() = Unit

    /**
     * Safe to call more than once, since later calls return at once. References are cleared
     * synchronously, so any load or bid after this point fails with DESTROYED. The WebView
     * teardown and the scope shutdown are deferred to destroyScope on SolriviaMain, and errors
     * from removeAllViews are ignored.
     */
    actual fun destroy() {
        if (isDestroyed) return
        isDestroyed = true
        cancelDisplayWatch()
        renderJob?.cancel()
        renderJob = null
        splitBid?.destroy()
        val cs = coroutineScope
        val svc = adService
        val adViewList = sceneResults.mapNotNull { (it as? AdView.LoadSuccess)?.view }
        sceneResults = emptyList()
        try {
            removeAllViews()
        } catch (e: Throwable) {
        }
        session = null
        adService = null
        splitBid = null
        launchDestroy {
            adViewList.forEach { it.destroy() }
        }
        val rs = reportScope
        // The load scope is cancelled first. The code then waits REPORT_DRAIN_MS (2,000 ms) so
        // pending reports can finish, and only after that cancels the report scope and destroys
        // the service.
        launchDestroy {
            cs.cancel()
            delay(REPORT_DRAIN_MS)
            rs.cancel()
            svc?.destroy()
        }
    }

    companion object {
        private const val DESTROYED = "Instance is destroyed"
        private const val REPORT_DRAIN_MS = 2000L

        /**
         * Uncaught coroutine errors are printed rather than rethrown. Because every scope uses a
         * SupervisorJob, one failed child does not cancel its siblings.
         */
        private val crashHandler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        }
        private val destroyScope = CoroutineScope(
            CoroutineName("SolriviaBannerDestroy") + SupervisorJob() + crashHandler,
        )

        /**
         * destroyScope has no dispatcher of its own, so SolriviaMain is added at each launch.
         */
        private fun launchDestroy(block: suspend CoroutineScope.() -> Unit): Job =
            destroyScope.launch(SolriviaMain, block = block)

        /**
         * A view counts as viewable only if it is a ViewGroup, has at least one child and also
         * passes the tracker's default check.
         */
        internal fun containerViewable(view: View): Boolean =
            view is ViewGroup &&
                view.childCount > 0 &&
                ViewabilityTracker.defaultIsViewable(view)
    }
}
