/*
 * Drives one interstitial ad through bid, render and show, and reports each step to AdService and
 * to the publisher's callbacks. There are two ways in: load(loadParams) bids and then starts
 * rendering into creativeJob, while bid() followed by load(bidResult) go through SplitBidFlow,
 * which calls startSplitRender to fill the same creativeJob. show() works from whatever
 * creativeJob holds, or reports "not loaded" when it is null. The displayReported and
 * closeReported flags are reset for each load, so the impression and close are reported once.
 * destroy() cancels the work scope first, then gives logs a bounded time to drain before it
 * cancels the report scope.
 */
package com.solrivia.mobile.interstitialads

import com.solrivia.mobile.BidResult
import com.solrivia.mobile.SolriviaMobileInternal
import com.solrivia.mobile.ClickManager
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.OneShotAnswer
import com.solrivia.mobile.ResponseData
import com.solrivia.mobile.SplitBidFlow
import com.solrivia.mobile.TestModeHelper
import com.solrivia.mobile.ads.AdService
import com.solrivia.mobile.ads.AdSize
import com.solrivia.mobile.ads.CreativeLog
import com.solrivia.mobile.ads.DeviceDataService
import com.solrivia.mobile.ads.renderWithFallback
import com.solrivia.mobile.ads.scene.WebViewScene
import com.solrivia.mobile.solriviaMain
import com.solrivia.mobile.solriviaNowMs
import com.solrivia.mobile.blockedClickDetail
import com.solrivia.mobile.js.AdSessionHandle
import com.solrivia.mobile.js.modules.AdViewController
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

open class InterstitialAdBase(
    internal val adDialog: AdDialog,
    private val adViewController: AdViewController,
    private val deviceDataService: DeviceDataService,
    private val session: AdSessionHandle,
    private val testModeHelper: TestModeHelper,
    private val clickManager: ClickManager
) {
    /**
     * Passed into AdService.LoadParams.from by both bid and load, so a subclass that overrides
     * this changes what is requested.
     */
    open fun isRewarded(): Boolean {
        return false
    }

    /** Called when the ad is closed. */
    open var onClosed: (() -> Unit)? = null

    /** Called when the ad impression is reported. */
    var onDisplayed: (() -> Unit)? = null

    /** Called when the ad is clicked. */
    var onClicked: (() -> Unit)? = null

    /** Called when loading or showing fails. */
    var onFailed: ((String) -> Unit)? = null

    /** Called once the ad creative has finished loading. */
    var onLoaded: (() -> Unit)? = null

    /**
     * Render and load work runs here; fire-and-forget reports run in reportScope. Keeping them
     * apart lets destroy cancel the work first while reports can still drain. SupervisorJob keeps
     * one failing child from cancelling its siblings.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(
        solriviaMain + CoroutineName("SolriviaInterstitialAdBase") + SupervisorJob() + crashHandler
    )
    internal val reportScope: CoroutineScope = CoroutineScope(
        solriviaMain + CoroutineName("SolriviaInterstitialReport") + SupervisorJob() + crashHandler
    )

    internal val adService: AdService by lazy {
        AdService(SolriviaMobileInternal.instance, session)
    }
    /**
     * Set only after createInstance returns normally, so a failed attempt is tried again on the
     * next ensureInstance call.
     */
    @Volatile
    private var instanceCreated = false
    @Volatile
    private var isDestroyed = false

    /** True while an ad is being shown; new loads are rejected meanwhile. */
    @Volatile
    internal var adShowing = false
    /** Guards onDisplayed so it fires at most once per load(). */
    @Volatile
    private var displayReported = false
    /** Guards onClosed so it fires at most once per load(). */
    @Volatile
    private var closeReported = false

    /**
     * The pending render. Null means nothing is loaded, and show() relies on that to report "not
     * loaded". Both load paths cancel any previous job before replacing it.
     */
    @Volatile
    private var creativeJob: Deferred<AdDialog.LoadResult>? = null

    /**
     * The last lambda gives AD_SHOWING_ERROR while adShowing is true and null otherwise. The
     * failure lambda sends errors straight to onFailed.
     */
    private val splitBidFlow: SplitBidFlow<ShowDescriptor> by lazy {
        SplitBidFlow(
            coroutineScope,
            adService,
            ::startSplitRender,
            reportScope,
            { isDestroyed },
            { error -> onFailed?.invoke(error) },
            ::flowLogNow,
            { if (adShowing) AD_SHOWING_ERROR else null }
        )
    }

    init {
        // Scene switches and dismissals from the controller are routed to this instance's
        // switchScene and dismiss.
        adViewController.setOnSwitch(::switchScene)
        adViewController.setOnDismiss(::dismiss)
    }

    private fun buildDialogEvents(loadResult: AdService.LoadResult): AdDialog.Events {
        return AdDialog.Events(
            onSwitch = ::onDialogSwitch,
            onClick = { sceneIndex, url -> onDialogClick(loadResult, sceneIndex, url) },
            onBlocked = ::onDialogBlocked,
            onOpenUrl = ::onDialogOpenUrl
        )
    }

    // ─── Private callback handlers ────────────────────────────────────────────

    private fun onDialogSwitch(sceneIndex: Int, segmentIndex: Int) {
        reportScope.launch { adService.onSwitch(sceneIndex, segmentIndex) }
    }

    /**
     * Lets [ClickManager] decide whether the click may navigate. Blocked clicks
     * are only logged; allowed clicks are logged and reported.
     */
    private fun onDialogClick(loadResult: AdService.LoadResult, sceneIndex: Int, url: String) {
        // A scene index out of range, or a scene that is not a WebViewScene, gives null here, and
        // processClick then receives nulls for the browser, aak and skadn values.
        val webScene = loadResult.scenes?.getOrNull(sceneIndex) as? WebViewScene
        val shouldOpenTab = try {
            clickManager.processClick(url, webScene?.clickBrowser, webScene?.aak, webScene?.skadn)
        } catch (e: Exception) {
            flowLog("click", "processClick failed: ${e.message}")
            // If processClick throws, the click counts as allowed: it is logged as "click" and
            // reported through adService.onClick.
            true // fail-open
        }
        if (!shouldOpenTab) {
            flowLog("ad-navigation-blocked", blockedClickDetail(url))
        } else {
            flowLog("click")
            reportScope.launch { adService.onClick(sceneIndex, url) }
        }
    }

    private fun onDialogBlocked(sceneIndex: Int, reason: String) {
        flowLog("ad-navigation-blocked", reason)
    }

    private fun onDialogOpenUrl(sceneIndex: Int, url: String) {
        reportScope.launch { adService.onOpenUrl(sceneIndex, url) }
    }

    // ─── Private methods ───────────────────────────────────────────────────────

    internal fun flowLog(eventType: String, detail: String? = null) {
        // The timestamp is taken at call time, not when the launched coroutine runs, so queued
        // logs keep the order of the events.
        val timestamp = solriviaNowMs()
        reportScope.launch {
            adService.sendLog(
                eventType = eventType,
                responseId = null,
                errorMessage = null,
                timestamp = timestamp,
                detail = detail
            )
        }
    }

    /**
     * Same as flowLog, but it also flushes after sending. This is the variant handed to
     * SplitBidFlow.
     */
    internal fun flowLogNow(eventType: String, detail: String? = null) {
        val timestamp = solriviaNowMs()
        reportScope.launch {
            adService.sendLog(
                eventType = eventType,
                responseId = null,
                errorMessage = null,
                timestamp = timestamp,
                detail = detail
            )
            adService.flushLogs()
        }
    }
    internal fun switchScene(sceneIndex: Int) {
        flowLog("scene-switch", sceneIndex.toString())
        adDialog.switchScene(sceneIndex)
    }

    /**
     * renderWithFallback receives the scenes, the fallback scene, a success test and an error
     * extractor, and uses adDialog.load for each attempt. The outcome is logged as render-success
     * or render-failure.
     */
    internal suspend fun loadDialog(loadResult: AdService.LoadResult): AdDialog.LoadResult {
        flowLog("render-start")
        val events = buildDialogEvents(loadResult)
        val res = renderWithFallback(
            adService,
            loadResult.scenes,
            loadResult.fallbackScene,
            { result: AdDialog.LoadResult -> result is AdDialog.LoadSuccess },
            { result: AdDialog.LoadResult -> (result as? AdDialog.LoadFailure)?.error },
            { scenes -> adDialog.load(AdDialog.LoadProps(scenes), events) }
        )
        when (res) {
            is AdDialog.LoadSuccess -> flowLog("render-success")
            is AdDialog.LoadFailure -> flowLog("render-failure", res.error)
        }
        // onLoaded and adService.onAdLoad run whether the render succeeded or failed; only the
        // logged event differs. CancellationException is rethrown so cancellation is not mistaken
        // for a publisher error.
        try {
            onLoaded?.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flowLog("publisher-callback-threw", "onLoaded: ${e.message}")
            rethrowToHost(e)
        }
        adService.onAdLoad()
        return res
    }

    /**
     * Logs the bad creative, then reports display and close. The publisher gets onDisplayed and
     * onClosed at most once each, even if they were already reported.
     */
    internal suspend fun reportBadCreative(reason: String) {
        CreativeLog.badCreative(adService, reason)
        reportDisplayed()
        reportClosed()
    }
    internal fun reportDisplayed() {
        // The flag is set before the callbacks run, so a re-entrant call from inside onDisplayed
        // returns early.
        if (displayReported) return
        displayReported = true
        flowLog("impression")
        reportScope.launch { adService.onAdDisplay() }
        try {
            onDisplayed?.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flowLog("publisher-callback-threw", "onDisplayed: ${e.message}")
            rethrowToHost(e)
        }
    }

    internal fun reportClosed() {
        // adShowing is cleared before the guard, so a repeated close still releases the showing
        // state even though the callbacks are skipped.
        adShowing = false
        if (closeReported) return
        closeReported = true
        flowLog("close")
        reportScope.launch { adService.onAdClose() }
        try {
            onClosed?.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flowLog("publisher-callback-threw", "onClosed: ${e.message}")
            rethrowToHost(e)
        }
    }
    internal fun dismiss() {
        adDialog.dismiss()
    }

    private suspend fun ensureInstance() {
        if (instanceCreated || isDestroyed) return
        try {
            adService.createInstance()
            instanceCreated = true
        } catch (e: CancellationException) {
            // ensureActive rethrows only if this coroutine itself was cancelled; a cancellation
            // coming from createInstance alone is swallowed. Other throwables are ignored, and
            // instanceCreated stays false.
            coroutineContext.ensureActive()
        } catch (_: Throwable) {
        }
    }

    /**
     * Called from show() when creativeJob is null. The order is show-request log, render-failure
     * log, onFailed("not loaded"), then adService.onAdError.
     */
    private suspend fun reportShowWithoutLoad() {
        try {
            ensureInstance()
        } catch (e: CancellationException) {
            coroutineContext.ensureActive()
        }

        flowLog("show-request")
        flowLog("render-failure", "not loaded")
        try {
            onFailed?.invoke("not loaded")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flowLog("publisher-callback-threw", "onFailed: ${e.message}")
            rethrowToHost(e)
        }
        adService.onAdError("not loaded")
    }

    private fun startSplitRender(requestId: String, descriptor: ShowDescriptor) {
        // A render from an earlier bid is cancelled, and the once-only guards are reset, so the
        // new creative can report its own impression and close.
        creativeJob?.cancel()
        displayReported = false
        closeReported = false
        creativeJob = coroutineScope.async {
            // renderGuard receives the same success test as loadDialog uses, and wraps the render
            // of the stored bid's loadResult.
            splitBidFlow.renderGuard(
                { result: AdDialog.LoadResult -> result is AdDialog.LoadSuccess },
                { loadDialog(descriptor.result.loadResult) }
            )
        }
    }

    /**
     * Wraps a bid success so SplitBidFlow can hold it and pass it back to startSplitRender when
     * load(bidResult) is called.
     */
    private data class ShowDescriptor(val result: AdService.Result.Success)

    // ─── Public API ────────────────────────────────────────────────────────────

    /**
     * Fetches a bid from the ad server and caches the result for later [load].
     *
     * @param loadParams request parameters; defaults to [LoadParams] if not specified
     * @return a [BidResult] indicating success or failure
     */
    suspend fun bid(loadParams: LoadParams = LoadParams()): BidResult {
        ensureInstance()

        val screenSize = deviceDataService.getScreenVirtualWidthAndHeight()
        /**
         * Screen dimensions are truncated by toInt, so a width of 411.7 becomes 411. isOnlyBid =
         * true marks this as a bid-only request, as opposed to the full request made by load.
         */
        val params = AdService.LoadParams.from(
            loadParams.copy(testMode = testModeHelper.isTestMode(loadParams.testMode)),
            AdSize(width = screenSize.first.toInt(), height = screenSize.second.toInt()),
            isRewarded(),
            isOnlyBid = true
        )

        return splitBidFlow.bid(params) { success: AdService.Result.Success -> ShowDescriptor(success) }
    }

    /**
     * Renders an ad from a previously obtained [BidResult.Success].
     *
     * @param bidResult response obtained from a prior [bid] call
     */
    fun load(bidResult: BidResult.Success) {
        splitBidFlow.load(bidResult)
    }

    /**
     * Fetches a bid from the ad server and invokes [callback] with the result.
     *
     * @param loadParams request parameters; defaults to [LoadParams] if not specified
     * @param callback   called with [BidResult.Success] or [BidResult.Failure]
     */
    fun bid(loadParams: LoadParams = LoadParams(), callback: (BidResult) -> Unit) {
        // Callback form: SplitBidFlow runs the suspending bid and hands its BidResult to callback.
        splitBidFlow.bid(callback) { bid(loadParams) }
    }

    /**
     * Fetches a bid, starts rendering the ad creative, and invokes
     * [callback] with a [InterstitialLoadResult].
     *
     * @param loadParams load request parameters; defaults to [LoadParams] if not specified
     * @param callback   called with [InterstitialLoadSuccess] or [InterstitialLoadFailure]
     */
    fun load(
        loadParams: LoadParams = LoadParams(),
        callback: (InterstitialLoadResult) -> Unit
    ) {
        // The callback is wrapped in OneShotAnswer. It can be reached both from the body and from
        // the completion handler, but on normal completion throwable is null, so only the body's
        // result is passed in.
        val oneShot = OneShotAnswer(callback)
        coroutineScope.launch {
            oneShot.invoke(load(loadParams))
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                if (throwable is CancellationException) {
                    // Cancellation means the work scope was cancelled, which destroy() does, so
                    // this is reported as "Instance is destroyed".
                    oneShot.invoke(InterstitialLoadFailure("Instance is destroyed"))
                } else {
                    oneShot.invoke(InterstitialLoadFailure(errorMessage = throwable.message ?: "load failed"))
                }
            }
        }
    }

    /**
     * Fetches a bid, starts rendering the ad creative, and returns the bid result.
     *
     * @param loadParams load request parameters; defaults to [LoadParams] if not specified
     * @return [InterstitialLoadSuccess] or [InterstitialLoadFailure]
     */
    suspend fun load(loadParams: LoadParams = LoadParams()): InterstitialLoadResult {
        // Running in coroutineScope, rather than in the caller's context, ties this work to the
        // instance. After destroy() the await throws CancellationException to the caller.
        return coroutineScope.async {
            flowLog("bid-start")
            ensureInstance()
            // The old render is dropped before bidding. If this bid fails, creativeJob stays null
            // and a later show() reports "not loaded".
            creativeJob?.cancel()
            creativeJob = null
            displayReported = false
            closeReported = false

            val screenSize = deviceDataService.getScreenVirtualWidthAndHeight()
            val params = AdService.LoadParams.from(
                loadParams.copy(testMode = testModeHelper.isTestMode(loadParams.testMode)),
                AdSize(width = screenSize.first.toInt(), height = screenSize.second.toInt()),
                isRewarded()
            )

            when (val result = adService.load(params)) {
                is AdService.Result.Success -> {
                    flowLog("bid-success")
                    // Rendering starts without waiting, so load returns success as soon as the bid
                    // succeeds. A render failure only comes out later, when show() awaits the job.
                    creativeJob = coroutineScope.async {
                        loadDialog(result.loadResult)
                    }
                    InterstitialLoadSuccess(
                        responseInfo = result.loadResult.responseInfo ?: ResponseData()
                    )
                }
                is AdService.Result.Failure -> {
                    flowLog("bid-failure", result.error)
                    // A null error from the service becomes "unknown error".
                    InterstitialLoadFailure(errorMessage = result.error ?: "unknown error")
                }
            }
        }.await()
    }

    /**
     * Displays the loaded interstitial ad; if no ad has been loaded, reports a show failure.
     */
    fun show() {
        // Takes a snapshot of the job, so a load that replaces creativeJob while this show waits
        // does not change which render is shown.
        val job = creativeJob
        if (job == null) {
            reportScope.launch { reportShowWithoutLoad() }
            return
        }
        flowLog("show-request")
        // Set before waiting for the render, so SplitBidFlow's check sees AD_SHOWING_ERROR during
        // the wait as well as during display.
        adShowing = true
        coroutineScope.launch {
            try {
                // A finished render is shown; a failed render clears the showing state and
                // reports a failure; cancellation still propagates.
                awaitAndShow(job)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Render failed; nothing left to show.
                adShowing = false
                // For example, a render that throws with a null message is reported as "render
                // failed" in both the log and onFailed.
                val error = e.message ?: "render failed"
                flowLog("render-failure", error)
                try {
                    onFailed?.invoke(error)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (t: Throwable) {
                    flowLog("publisher-callback-threw", "onFailed: ${t.message}")
                    rethrowToHost(t)
                }
                return@launch
            }
        }
    }

    /** Releases resources and cancels pending operations. */
    open fun destroy() {
        // Idempotent: only the first call releases resources. Failures in adDialog.destroy are
        // ignored so the cleanup below still runs.
        if (isDestroyed) return
        isDestroyed = true
        creativeJob?.cancel()
        creativeJob = null
        splitBidFlow.clear()
        try {
            adDialog.destroy()
        } catch (_: Throwable) {
        }

        val scope = coroutineScope
        val reports = reportScope
        // The scopes and the service are captured before launching. Reading adService here creates
        // it if it was never used.
        val service = adService
        // Runs on the shared companion destroyScope, because this instance's own scopes are about
        // to be cancelled. Work is cancelled first, then flushLogs gets up to REPORT_DRAIN_MS
        // (2000 ms), and then reports are cancelled. If the timeout is hit, withTimeoutOrNull
        // returns null and cancellation still goes ahead.
        launchDestroy {
            scope.cancel()
            // Give pending reports a bounded time to go out before the report scope is cancelled.
            withTimeoutOrNull(REPORT_DRAIN_MS) {
                service.flushLogs()
            }
            reports.cancel()
        }
    }

    companion object {
        private const val AD_SHOWING_ERROR = "Load failure: an ad is currently showing"
        private const val REPORT_DRAIN_MS = 2000L

        /**
         * Uncaught exceptions from coroutines launched in these scopes are printed, instead of
         * going to the thread's default handler.
         */
        private val crashHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
        /**
         * Has no dispatcher of its own; launchDestroy supplies solriviaMain for each destroy
         * block.
         */
        private val destroyScope: CoroutineScope = CoroutineScope(
            CoroutineName("SolriviaInterstitialDestroy") + SupervisorJob() + crashHandler
        )

        private fun launchDestroy(block: suspend CoroutineScope.() -> Unit): Job {
            return destroyScope.launch(solriviaMain, block = block)
        }
    }
}
