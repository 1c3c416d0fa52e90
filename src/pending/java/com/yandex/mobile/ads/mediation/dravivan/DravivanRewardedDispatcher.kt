/*
 * Sends rewarded show, click, reward and dismiss events to callbacks registered per placement id.
 * The callbacks are held through weak references in concurrent sets, so a collected callback is
 * skipped without error.
 */
package com.yandex.mobile.ads.mediation.dravivan

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal class DravivanRewardedDispatcher {

    private val listeners = ConcurrentHashMap<String, MutableSet<WeakReference<DravivanRewardedCallback>>>()

    fun addListener(placementId: String, listener: DravivanRewardedCallback) {
        listeners.compute(placementId) { _, set ->
            (set ?: ConcurrentHashMap.newKeySet<WeakReference<DravivanRewardedCallback>>())
                .apply { add(WeakReference(listener)) }
        }
    }

    fun removeListener(placementId: String, listener: DravivanRewardedCallback) {
        // Removal and cleanup are two separate steps. computeIfPresent checks for an empty set
        // atomically, so a set that was refilled in between is kept.
        listeners[placementId]?.removeIf { it.get() == listener }
        listeners.computeIfPresent(placementId) { _, set -> if (set.isEmpty()) null else set }
    }

    fun dispatchShown(placementId: String) {
        listeners[placementId]?.forEach { ref ->
            ref.get()?.onAdShown(placementId)
        }
    }

    fun dispatchClicked(placementId: String) {
        listeners[placementId]?.forEach { ref ->
            ref.get()?.onAdClicked(placementId)
        }
    }

    /**
     * Reporting a reward removes nothing. Only dispatchAndRemove ends the registrations for a
     * placement.
     */
    fun dispatchRewarded(placementId: String) {
        listeners[placementId]?.forEach { ref ->
            ref.get()?.onRewarded(placementId)
        }
    }

    fun dispatchAndRemove(placementId: String) {
        // The set is removed before anyone is notified, so a callback that registers again while
        // being dismissed goes into a fresh set.
        listeners.remove(placementId)?.forEach { ref ->
            ref.get()?.onAdDismissed(placementId)
        }
    }
}
