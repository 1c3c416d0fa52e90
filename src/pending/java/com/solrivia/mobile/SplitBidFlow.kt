package com.solrivia.mobile

import com.solrivia.mobile.ads.AdService
import com.solrivia.mobile.interstitialads.rethrowToHost
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Shared split bid/load flow: a bid is placed through [AdService], kept in a
 * [SplitBidRegistry] by its requestId, and later loaded by handing it to the
 * format's [startRender]. Load failures are reported through [reportLoadError];
 * auction notifications (bid loss / bid win / release) are run by the registry
 * on [reportScope].
 */
internal class SplitBidFlow<T>(
    private val scope: CoroutineScope,
    private val adService: AdService,
    private val flowLog: (String, Any?) -> Unit,
    private val reportScope: CoroutineScope,
    private val isDestroyed: () -> Boolean,
    private val onFailed: (String) -> Unit,
    private val startRender: (String, T) -> Unit,
    /**
     * Consulted on each [load] after the destroyed check. A non-null reason aborts the
     * load and is reported through [reportLoadError]. Defaults to never blocking.
     */
    private val loadBlocked: () -> String? = { null },
) {
    companion object {
        /** Closed protocol tokens. */
        const val DESTROYED_ERROR = "Instance is destroyed"
        const val WON_BID_PENDING_ERROR = "previous won bid is pending load"
    }

    private val registry = SplitBidRegistry<T>(
        scope = scope,
        flowLog = flowLog,
        reportScope = reportScope,
        notifyLoss = { request, reason, price ->
            check(adService.notifyBidLoss(request, reason, price)) { "evaluate failed" }
        },
        notifyWin = { request ->
            check(adService.notifyBidWin(request)) { "evaluate failed" }
        },
        releaseSession = { request ->
            check(adService.releaseBid(request)) { "evaluate failed" }
        },
    )

    /** Logs the failure stage before returning the failure. */
    private fun bidFailure(error: String): BidResult.Failure {
        flowLog("bidding-bid-failure", error)
        return BidResult.Failure(error)
    }

    // A bid the registry refused is reported as an expired loss; the outcome is logged
    // as "bidding-bid-loss".
    private fun releaseRejectedBid(requestId: String) {
        // The loss notice runs on reportScope, so the bid failure is returned without waiting for
        // it.
        reportScope.launch {
            runCatching {
                check(adService.notifyBidLoss(requestId, "expired", 0.0)) { "evaluate failed" }
            }.onSuccess {
                flowLog("bidding-bid-loss", "rejected")
            }.onFailure {
                flowLog("bidding-bid-loss", "failed: ${it.message}")
            }
        }
    }

    /**
     * The shared bid shell: answers with a failure right away when destroyed, and
     * otherwise runs [doBid] on [scope], delivering its result to [callback] through a
     * one-shot [OneShotAnswer]. If the job ends with an error, the callback gets a
     * failure instead (cancellation reads as "Instance is destroyed").
     */
    fun bid(callback: (BidResult) -> Unit, doBid: suspend () -> BidResult) {
        val answer = OneShotAnswer(callback)
        if (isDestroyed()) {
            answer(BidResult.Failure(DESTROYED_ERROR))
            return
        }
        // OneShotAnswer lets only the first answer through. A result from doBid and a failure from
        // the completion handler cannot both reach the callback.
        scope.launch { answer(doBid()) }
            .invokeOnCompletion { e ->
                if (e != null) {
                    // A cancelled job, for example after scope is cancelled, is reported as
                    // destroyed rather than with the cancellation message.
                    if (e is CancellationException) answer(BidResult.Failure(DESTROYED_ERROR))
                    else answer(BidResult.Failure(e.message ?: "bid failed"))
                }
            }
    }

    /** Clears the bid registry. */
    fun clear() {
        registry.clear()
    }

    /**
     * Loads an already-won bid by its bidResult. On the destroyed path only [onFailed]
     * is told; blocked, invalid and missing bids are reported through [reportLoadError].
     * Otherwise the bid is handed to [startRender].
     */
    fun load(bidResult: BidResult.Success) {
        // The destroyed path calls onFailed directly and skips reportLoadError, so
        // adService.onAdError is not told.
        if (isDestroyed()) {
            // A throwing publisher callback is logged and passed on to the host.
            try {
                onFailed(DESTROYED_ERROR)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not logged or passed on as a callback fault.
                throw e
            } catch (e: Throwable) {
                flowLog("publisher-callback-threw", "onFailed: ${e.message}")
                rethrowToHost(e)
            }
            return
        }
        // The load-block as well as the requestId-null and missing-loaded-result early
        // returns below all report through [reportLoadError].
        val blockError = loadBlocked()
        if (blockError != null) {
            // reportLoadError suspends, so this non-suspending load launches it on scope and
            // returns at once.
            scope.launch { reportLoadError(blockError) }
            return
        }
        // The requestId in the response data may be null.
        val requestId = bidResult.responseData.requestId
        if (requestId == null) {
            scope.launch { reportLoadError("Load failure: invalid bidResult, requestId is null") }
            return
        }
        // A requestId with no stored entry is reported as not found instead of being rendered.
        val pending = registry.consume(requestId)
        if (pending == null) {
            scope.launch { reportLoadError("Load failure: loaded result not found for request $requestId") }
            return
        }
        flowLog("bidding-load-start", null)
        startRender(requestId, pending)
    }

    /**
     * Runs a format's render body, reporting any failure through [reportLoadError] as
     * `"Load failure: render failed: <msg>"` and then returning [onError]'s value.
     * Cancellation always passes through.
     */
    suspend fun <R> renderGuard(onError: suspend (Throwable) -> R, render: suspend () -> R): R {
        return try {
            render()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            reportLoadError("Load failure: render failed: ${e.message}")
            onError(e)
        }
    }

    // Error sink: logs "bidding-load", tells [onFailed] first and then
    // [AdService.onAdError]. A throwing publisher callback is logged and passed on
    // to the host.
    suspend fun reportLoadError(error: String) {
        flowLog("bidding-load", error)
        try {
            onFailed(error)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flowLog("publisher-callback-threw", "onFailed: ${e.message}")
            rethrowToHost(e)
        }
        adService.onAdError(error)
    }

    /**
     * The shared bid builder: runs on [scope] and returns exactly one [BidResult].
     * A successful bid is stored in the registry under its requestId.
     */
    suspend fun bid(loadParams: AdService.LoadParams, descriptorOf: (AdService.Result) -> T): BidResult {
        if (isDestroyed()) return BidResult.Failure(DESTROYED_ERROR)
        // The work runs inside scope, so cancelling scope also ends a bid that is in progress;
        // await passes that cancellation to the caller.
        return scope.async {
            flowLog("bidding-bid-start", null)
            // A second bid while a won bid awaits load is refused before the service is asked.
            if (registry.hasWonBidPending()) return@async bidFailure(WON_BID_PENDING_ERROR)
            when (val r = adService.load(loadParams)) {
                is AdService.Result.Success -> {
                    // A missing responseInfo is replaced with a default ResponseData; a null
                    // requestId is still refused below.
                    val data = r.loadResult.responseInfo ?: ResponseData()
                    // requestId keys the bid in the registry and in the auction notifications.
                    val requestId = data.requestId ?: return@async bidFailure("requestId is null")
                    // expSec is normalized through BidTtl before the bid is handed out.
                    val bid = data.copy(expSec = BidTtl.resolveSec(data.expSec))
                    val won = BidResult.Success(bid)
                    if (registry.put(requestId, descriptorOf(r), won)) {
                        flowLog("bidding-bid-success", null)
                        won
                    } else {
                        // The service already won this bid, so the registry's refusal is reported
                        // back as an expired loss at price 0.0 and the caller gets the pending-bid
                        // failure.
                        releaseRejectedBid(requestId)
                        bidFailure(WON_BID_PENDING_ERROR)
                    }
                }
                is AdService.Result.Failure -> {
                    flowLog("bidding-bid-failure", r.error)
                    // The log keeps the raw error, which may be null, while the result always
                    // carries a message.
                    val msg = r.error ?: "unknown error"
                    BidResult.Failure(msg)
                }
            }
        }.await()
    }
}
