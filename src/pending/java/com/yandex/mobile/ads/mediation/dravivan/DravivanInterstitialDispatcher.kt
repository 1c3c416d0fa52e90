/*
 * Sends interstitial show, click and dismiss events to callbacks registered per placement id.
 * Callbacks are held through weak references in concurrent sets, so a collected callback is
 * skipped without error.
 */
package com.yandex.mobile.ads.mediation.dravivan

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal class DravivanInterstitialDispatcher {

    private val listeners = ConcurrentHashMap<String, MutableSet<WeakReference<DravivanInterstitialCallback>>>()

    fun addListener(placementId: String, listener: DravivanInterstitialCallback) {
        // compute makes creating the set and adding to it one atomic step per key, so concurrent
        // adds for one placement lose no entry.
        listeners.compute(placementId) { _, set ->
            (set ?: ConcurrentHashMap.newKeySet<WeakReference<DravivanInterstitialCallback>>())
                .apply { add(WeakReference(listener)) }
        }
    }

    fun removeListener(placementId: String, listener: DravivanInterstitialCallback) {
        // Only references to this listener are dropped; cleared references stay. A placement whose
        // set becomes empty is removed in the same atomic step.
        listeners.computeIfPresent(placementId) { _, set ->
            set.removeIf { it.get() == listener }
            if (set.isEmpty()) null else set
        }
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

    fun dispatchAndRemove(placementId: String) {
        // The set is removed before anyone is notified, so a callback that registers again inside
        // onAdDismissed goes into a fresh set.
        listeners.remove(placementId)?.forEach { ref ->
            ref.get()?.onAdDismissed(placementId)
        }
    }
}
