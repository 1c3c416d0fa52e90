package com.solrivia.mobile

import com.solrivia.mobile.interstitialads.rethrowToHost
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Single-slot last-write-wins bid store. Store/consume/win/expiry decisions
 * are made under one [lock]; loss/win reports and `onExpired` callbacks are
 * fired outside it.
 */
@Suppress("LongParameterList")
internal class SplitBidRegistry<T>(
    private val scope: CoroutineScope,
    private val flowLog: (String, String?) -> Unit,
    private val reportScope: CoroutineScope,
    private val notifyLoss: suspend (requestId: String, winnerNetwork: String, winnerPriceUsd: Double) -> Unit,
    private val notifyWin: suspend (requestId: String) -> Unit,
    /**
     * Called when a won bid expires without having been consumed.
     * Best-effort: a failed release is only logged.
     */
    private val releaseSession: suspend (requestId: String) -> Unit = {},
) {
    internal val lock = SyncLock()
    private var slot: Slot<T>? = null
    private var expiryJob: Job? = null

    /**
     * Caller must hold [lock].
     */
    private fun cancelExpiryLocked() {
        expiryJob?.cancel()
        expiryJob = null
    }

    /**
     * Caller must hold [lock] ([invalidateLocked], [consume], [evictLocked]).
     */
    private fun clearSlotLocked() {
        cancelExpiryLocked()
        slot?.bid?.let { clearActions(it) }
        slot = null
    }

    private class Slot<T>(
        val requestId: String,
        val value: T,
        val bid: BidResult.Success,
        var won: Boolean = false,
    )

    /** Captured under the lock, fired outside it. */
    class Evicted(
        val requestId: String,
        val onExpired: (() -> Unit)?,
    )

    /**
     * Caller must hold [lock].
     *
     * Clears the slot and, if it held a bid that was not yet won, returns it
     * as [Evicted] so that [fireEvicted] can report it outside the lock.
     */
    private fun evictLocked(): Evicted? {
        val existing = slot
        /**
         * Only a bid that has not yet won is reported as evicted. A won bid is cleared without a
         * loss report or `onExpired`.
         */
        val evicted = if (existing != null && !existing.won) {
            Evicted(existing.requestId, existing.bid.onExpired)
        } else {
            null
        }
        clearSlotLocked()
        return evicted
    }

    /** Caller must hold [lock]. */
    private fun invalidateLocked(requestId: String): Boolean {
        if (slot?.requestId != requestId) return false
        clearSlotLocked()
        return true
    }

    /**
     * Atomic "still present and not yet won" check + invalidation, for the
     * loss action, which must never drop a bid a win report has already
     * claimed.
     *
     * Caller must hold [lock].
     */
    private fun invalidateUnlessWon(requestId: String): Boolean {
        val bid = slot
        // A loss report arriving after the win for the same request is dropped. The won bid stays
        // in the slot.
        if (bid?.requestId == requestId && bid.won) return false
        return invalidateLocked(requestId)
    }

    private fun runWinAction(requestId: String, bidSuccess: BidResult.Success) {
        val won = lock.withLock {
            // A win counts only for the bid currently in the slot, and only once. Repeated or
            // stale win calls do nothing.
            val bid = slot?.takeIf { it.requestId == requestId && !it.won }
                ?: return@withLock false
            bid.won = true
            // This replaces the pre-win timer. When the bid expires after winning, it releases the
            // session instead of sending a loss report.
            scheduleExpiryLocked(requestId, bidSuccess, fireLossOnExpired = false)
            true
        }

        if (!won) return
        reportScope.launch {
            runCatching { notifyWin(requestId) }
                .onSuccess { flowLog("bidding-bid-win", null) }
                .onFailure { e -> flowLog("bidding-bid-win", "failed: ${e.message}") }
        }
    }

    /**
     * Caller must hold [lock] ([put] and the win action).
     */
    private fun scheduleExpiryLocked(
        requestId: String,
        bidSuccess: BidResult.Success,
        fireLossOnExpired: Boolean = true,
    ) {
        cancelExpiryLocked()
        val expSec = BidTtl.resolveSec(bidSuccess.responseData.expSec)

        expiryJob = scope.launch {
            delay(expSec * 1000L)

            val onExpired = bidSuccess.onExpired
            val expired = lock.withLock {
                val current = slot
                // A pre-win timer can already be running when the win lands. In that case the bid
                // is left for the after-win timer, which then releases the session rather than
                // reporting a loss.
                if (fireLossOnExpired && current?.requestId == requestId && current.won) {
                    // Won while this timer was already due: left to the after-win expiry.
                    false
                } else {
                    invalidateLocked(requestId)
                }
            }
            if (!expired) return@launch

            flowLog("bidding-bid-expired", if (fireLossOnExpired) null else "after win")
            if (fireLossOnExpired) {
                reportScope.launch {
                    try {
                        notifyLoss(requestId, EXPIRED_WINNER_NETWORK, EXPIRED_WINNER_PRICE)
                    } catch (e: Throwable) {
                        flowLog("bidding-bid-loss", "failed: ${e.message}")
                    }
                }
            } else {
                reportScope.launch {
                    try {
                        releaseSession(requestId)
                    } catch (e: Throwable) {
                        flowLog("bidding-bid-expired", "release failed: ${e.message}")
                    }
                }
            }
            // This runs after the lock is released, so a callback that reenters the registry
            // cannot deadlock.
            try {
                onExpired?.invoke()
            } catch (e: Throwable) {
                // Cancellation is passed through so the coroutine can finish cancelling. Only
                // other publisher failures are logged and rethrown to the host.
                if (e is CancellationException) throw e
                flowLog("publisher-callback-threw", "onExpired: ${e.message}")
                e.rethrowToHost()
            }
        }
    }

    /**
     * Caller must hold [lock] ([put]).
     */
    private fun wireBidActionsLocked(
        requestId: String,
        bidSuccess: BidResult.Success,
    ) {
        // Both actions capture this `requestId`, so an action from a superseded bid finds a
        // different slot and does nothing.
        bidSuccess.notifyLossAction = { winnerNetwork, winnerPriceUsd ->
            runLossAction(requestId, winnerNetwork, winnerPriceUsd)
        }
        bidSuccess.notifyWinAction = {
            runWinAction(requestId, bidSuccess)
        }
    }

    private fun runLossAction(requestId: String, winnerNetwork: String, winnerPriceUsd: Double) {
        // Nothing is reported if the bid is gone, replaced or already won.
        if (lock.withLock { !invalidateUnlessWon(requestId) }) return
        reportScope.launch {
            runCatching { notifyLoss(requestId, winnerNetwork, winnerPriceUsd) }
                .onSuccess { flowLog("bidding-bid-loss", "$winnerNetwork:$winnerPriceUsd") }
                .onFailure { e -> flowLog("bidding-bid-loss", "failed: ${e.message}") }
        }
    }

    /**
     * Called outside [lock] with what [evictLocked] captured under it.
     */
    private fun fireEvicted(evicted: Evicted?) {
        if (evicted == null) return
        flowLog("bidding-bid-expired", "evicted")
        // A superseded bid is reported as a loss with the synthetic
        // "expired" winner, since no real winner price is known here.
        reportScope.launch {
            try {
                notifyLoss(evicted.requestId, EXPIRED_WINNER_NETWORK, EXPIRED_WINNER_PRICE)
            } catch (e: Throwable) {
                flowLog("bidding-bid-loss", "failed: ${e.message}")
            }
        }
        try {
            evicted.onExpired?.invoke()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            flowLog("publisher-callback-threw", "onExpired: ${e.message}")
            e.rethrowToHost()
        }
    }

    fun put(requestId: String, value: T, bidSuccess: BidResult.Success): Boolean {
        val (stored, evicted) = lock.withLock {
            // A won bid is never superseded. The new bid is not stored, and its actions are not
            // wired, so it returns false.
            if (slot?.won == true) return@withLock false to null
            val evicted = evictLocked()
            slot = Slot(requestId, value, bidSuccess)
            wireBidActionsLocked(requestId, bidSuccess)
            scheduleExpiryLocked(requestId, bidSuccess)
            true to evicted
        }
        fireEvicted(evicted)
        return stored
    }

    fun consume(requestId: String): T? = lock.withLock {
        // A stale or unknown id returns null and leaves the current bid in place.
        if (slot?.requestId != requestId) return@withLock null
        val stored = slot ?: return@withLock null
        // Consuming also cancels the expiry timer, so a consumed won bid is never released or
        // reported.
        clearSlotLocked()
        stored.value
    }

    fun clear() {
        // Only a bid that has not won produces a loss report and `onExpired`. A won bid has its
        // session released instead.
        val (wonRequestId, evicted) = lock.withLock {
            slot?.takeIf { it.won }?.requestId to evictLocked()
        }
        fireEvicted(evicted)
        if (wonRequestId != null) {
            reportScope.launch {
                try {
                    releaseSession(wonRequestId)
                } catch (e: Throwable) {
                    flowLog("bidding-bid-expired", "release failed: ${e.message}")
                }
            }
        }
    }

    fun hasWonBidPending(): Boolean = lock.withLock { slot?.won == true }

    companion object {
        const val EXPIRED_WINNER_NETWORK: String = "expired"
        const val EXPIRED_WINNER_PRICE: Double = 0.0
    }
}

/**
 * Clears the win, loss and expiry actions on this result.
 */
internal fun BidResult.Success.clearActions() {
    // Afterwards, none of the three actions can be reached through this result.
    notifyWinAction = null
    notifyLossAction = null
    onExpired = null
}
