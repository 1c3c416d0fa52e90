/*
 * Decides, by polling on the main thread, when a view has stayed viewable for an unbroken dwell
 * period, then reports it once through onViewable, or through onExpired if an optional
 * elapsed-realtime deadline passes first. start and cancel re-post themselves to the main looper
 * when called from another thread, so viewRef and tick are only touched there. Each start cancels
 * the previous session and installs a new runnable that reschedules itself on the view every
 * POLL_MS. A queued runnable that no longer matches tick stops on its next run, so cancel and
 * replacement also stop posts already queued.
 */
package com.solrivia.mobile.ads

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import java.lang.ref.WeakReference

/**
 * Polls a [View] and calls onViewable once it has been window-focused, shown,
 * not hidden by a transparent ancestor, and >= [MIN_VISIBLE_FRACTION] of its
 * bounds on screen continuously for [DWELL_MS].
 */
class ViewabilityTracker(
    private val isViewable: (View) -> Boolean = ::defaultIsViewable,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    private var viewRef: WeakReference<View>? = null
    /**
     * Identity of the live session's runnable; nulling or replacing it is what ends an older loop.
     */
    private var tick: Runnable? = null

    private fun clear() {
        viewRef = null
        tick = null
    }

    fun cancel() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post() { cancel() }
            return
        }

        tick?.let { tick -> viewRef?.get()?.removeCallbacks(tick) }

        clear()
    }

    fun start(
        view: View,
        deadlineElapsedMs: Long? = null,
        onExpired: (() -> Unit)? = null,
        onViewable: () -> Unit,
    ) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post() { start(view, deadlineElapsedMs, onExpired, onViewable) }
            return
        }

        // Keeps at most one session per tracker; the previous view's pending post is removed
        // first.
        cancel()

        // Held weakly so tracking does not keep the view alive; if it is collected the loop clears
        // state and calls neither callback.
        val viewRef = WeakReference(view)
        this@ViewabilityTracker.viewRef = viewRef

        val tick = object : Runnable {
            // Zero means no current visible streak; e.g. viewable first at 5000 ms and still
            // viewable at 6000 ms gives 1000 >= DWELL_MS and fires, while any non-viewable tick in
            // between resets it.
            private var visibleSinceMs = 0L

            private fun tickOnce(self: Runnable) {
                if (this@ViewabilityTracker.tick !== self) return

                val view = viewRef.get()
                if (view == null) {
                    clear()
                    return
                }

                val now = SystemClock.elapsedRealtime()

                val deadlineMs = deadlineElapsedMs
                if (deadlineMs != null && now > deadlineMs) {
                    clear()

                    onExpired?.invoke()

                    return
                }

                val on = isViewable(view)

                if (on) {
                    if (visibleSinceMs == 0L) visibleSinceMs = now
                    if (now - visibleSinceMs >= DWELL_MS) {
                        // State is cleared before the callback runs, so a start() made from inside
                        // onViewable is not undone.
                        clear()

                        onViewable()

                        return
                    }
                } else {
                    visibleSinceMs = 0L
                }

                view.postDelayed(self, POLL_MS)
            }

            override fun run() {
                try {
                    tickOnce(this)
                } catch (e: Throwable) {
                    // Stop tracking if a tick fails.
                    clear()
                }
            }
        }

        this@ViewabilityTracker.tick = tick

        // The first check runs one POLL_MS after start, so onViewable fires no sooner than about
        // DWELL_MS + POLL_MS later.
        view.postDelayed(tick, POLL_MS)
    }

    companion object {
        const val MIN_ALPHA = 0.01f
        const val MIN_VISIBLE_FRACTION = 0.5
        const val DWELL_MS = 1_000L
        const val POLL_MS = 100L

        // Default check: window focused + shown + >=50% of the view's bounds
        // on screen.
        internal fun defaultIsViewable(view: View): Boolean {
            if (!view.hasWindowFocus()) return false
            return isOnScreen(view)
        }

        // Shown in the window, no ancestor with alpha below MIN_ALPHA,
        // and >=50% of its bounds on screen.
        internal fun isOnScreen(view: View): Boolean {
            if (!view.isAttachedToWindow || !view.isShown) return false

            var p: View? = view
            while (p != null) {
                // Checks the view itself and each View ancestor; the walk ends at the first parent
                // that is not a View.
                if (p.alpha < MIN_ALPHA) return false
                p = p.parent as? View
            }

            // Long products avoid Int overflow; e.g. a 320x50 view has area 16000 and needs a
            // visible rect of at least 8000.
            val measuredArea = view.width.toLong() * view.height.toLong()
            if (measuredArea <= 0) return false
            val rect = Rect()
            if (!view.getGlobalVisibleRect(rect)) return false
            val visibleArea = rect.width().toLong() * rect.height().toLong()
            return visibleArea >= measuredArea * MIN_VISIBLE_FRACTION
        }
    }
}
