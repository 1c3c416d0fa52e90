/*
 * Polls a view on the main handler every 250 ms and reports an impression once the view has been
 * found visible on screen twice. It checks immediately when constructed. The view and the listener
 * are held weakly, so the tracker does not keep them alive, and close stops the polling.
 */
package com.velvovik.internal.content;

import android.graphics.Rect;
import android.view.View;

import com.velvovik.mediation.core.ViewableAd;
import com.velvovik.sdk.base.CASThreads;

import java.io.Closeable;
import java.lang.ref.WeakReference;

public final class ViewImpressionTracker implements Runnable, Closeable {

    public final WeakReference<View> viewRef;
    public final WeakReference<ViewableAd> listenerRef;
    public long remainingChecks;
    public final Rect visibleRect;

    public ViewImpressionTracker(View view, ViewableAd listener) {
        viewRef = new WeakReference<>(view);
        listenerRef = new WeakReference<>(listener);
        remainingChecks = 2;
        visibleRect = new Rect();
        CASThreads.mainHandler.post(this);
    }

    @Override
    public final void close() {
        long checks = remainingChecks;
        // Calling close after it has already run, or after the impression, does nothing.
        if (checks <= 0) return;

        remainingChecks = 0;
        viewRef.clear();
        CASThreads.mainHandler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        View view = viewRef.get();
        // If the view or listener is gone, or the listener has expired, polling stops without
        // re-posting.
        if (view == null) return;

        ViewableAd listener = listenerRef.get();
        if (listener == null || listener.isExpired()) return;

        // The count is decremented only when the view is visible, so two visible checks at least
        // 250 ms apart are needed.
        boolean visibilityRegistered = view.getGlobalVisibleRect(visibleRect)
                && --remainingChecks <= 0;

        if (visibilityRegistered) {
            // Impression received.
            listener.onViewImpression(view);
            listener.impressionTracker = null;
        } else {
            // Repeat check later.
            CASThreads.mainHandler.postDelayed(this, 250L);
        }
    }

}
