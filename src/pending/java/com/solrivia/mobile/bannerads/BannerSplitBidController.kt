/*
 * Runs banner split bidding by wrapping a SplitBidFlow. bid turns a successful AdService result
 * into a ShowDescriptor, and load hands a successful bid to the flow. The flow reports failures
 * and renders back through onFailed and onRender. Log events are launched on a separate report
 * scope, which awaitReports can drain. destroy sets a volatile flag that the flow reads through a
 * lambda, then clears the flow.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.mobile.BidResult
import com.solrivia.mobile.SplitBidFlow
import com.solrivia.mobile.ads.AdService
import com.solrivia.mobile.ads.AdSize
import com.solrivia.mobile.solriviaMain
import com.solrivia.mobile.solriviaNowMs
import com.solrivia.mobile.drainReports
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.d91

class BannerSplitBidController(
    private val adService: AdService,
    private val scope: CoroutineScope,
    private val reportScope: CoroutineScope
) {
    /**
     * crashHandler is installed in both default scopes and prints any uncaught coroutine
     * exception.
     */
    private companion object {
        private const val REPORT_DRAIN_MS = 2000L
        private val crashHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
    }

    /**
     * Builds two separately named scopes on solriviaMain, so bidding coroutines and report
     * coroutines are kept apart.
     */
    constructor(adService: AdService) : this(
        adService,
            CoroutineScope(solriviaMain
                .plus(CoroutineName("SolriviaBannerSplitBid"))
                .plus(d91.d())
                .plus(crashHandler)),
            CoroutineScope(solriviaMain
                .plus(CoroutineName("SolriviaBannerSplitBidReports"))
                .plus(d91.d())
                .plus(crashHandler))
    )

    class ShowDescriptor(val adSize: AdSize, val result: AdService.Result.Success)

    /**
     * Both callbacks are read only when an event arrives, so they may be set after construction;
     * while one is null, its events are dropped.
     */
    var onFailed: ((String) -> Unit)? = null
    var onRender: ((String, ShowDescriptor) -> Unit)? = null

    // Shared split-bid state machine; failures and renders are forwarded to the callbacks above.
    private val flow = SplitBidFlow<ShowDescriptor>(
        scope,
        adService,
        ::flowLog,
        reportScope,
        { isDestroyed },
        { error -> onFailed?.invoke(error) },
        { requestId, descriptor -> onRender?.invoke(requestId, descriptor) },
    )

    /**
     * The timestamp is taken before launching, so it records when the event happened rather than
     * when the coroutine runs.
     */
    private fun flowLog(event: String, detail: String? = null) {
        val timestamp = solriviaNowMs()
        reportScope.launch {
            adService.sendLog(event, null, null, timestamp, detail)
        }
    }

    /**
     * Waits for the reports launched on the report scope to drain.
     */
    suspend fun awaitReports() {
        // Passes REPORT_DRAIN_MS (2000 ms) along with the report scope.
        drainReports(reportScope, REPORT_DRAIN_MS)
    }

    /**
     * When loadParams has no adSize, the descriptor falls back to BANNER_320x50.
     */
    suspend fun bid(loadParams: AdService.LoadParams): BidResult =
        flow.bid(loadParams) { success ->
            ShowDescriptor(loadParams.adSize ?: AdSize.BANNER_320x50, success)
        }

    internal fun bid(
        callback: (String) -> Unit,
        doBid: suspend () -> BidResult
    ) {
        flow.bid(callback, doBid)
    }

    /**
     * A repeated call returns early, so the flow is cleared once.
     */
    fun destroy() {
        if (isDestroyed) return
        isDestroyed = true
        flow.clear()
    }

    fun load(bidResult: BidResult.Success) {
        flow.load(bidResult)
    }

    /**
     * A false result from setDisplayedBid is only logged as a bidding-load event; nothing is
     * reported to the caller.
     */
    internal suspend fun routeDisplayTracking(requestId: String) {
        if (!adService.setDisplayedBid(requestId)) {
            flowLog("bidding-load", "setDisplayedBid evaluate failed")
        }
    }

    /**
     * Volatile because destroy writes it while the flow reads it through the lambda passed at
     * construction.
     */
    @Volatile
    private var isDestroyed = false

    internal suspend fun <R> renderGuard(
        onError: (String, ShowDescriptor) -> R,
        render: (ShowDescriptor) -> R
    ): R = flow.renderGuard(onError, render)
}
