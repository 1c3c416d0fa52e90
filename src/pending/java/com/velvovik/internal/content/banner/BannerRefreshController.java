/*
 * Counts how many seconds a banner stays mostly on screen and reloads it once that count reaches
 * the refresh interval. scheduleRefresh posts this runnable to the main handler with a one-second
 * delay; each run adds a second while more than half of the view is visible. The refreshing flag
 * makes sure only one schedule is active, and cancel clears it and removes pending callbacks from
 * the attached handler. The banner is held through a weak reference, so the controller does not
 * keep the view alive.
 */
package com.velvovik.internal.content.banner;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import com.velvovik.adapters.unity.UnityTokenHelper;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.threads.JobHandler;
import com.velvovik.sdk.base.CASThreads;
import com.velvovik.sdk.base.CancelableRunnable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Preconditions;

public final class BannerRefreshController implements CancelableRunnable {

    /**
     * Wraps a WeakReference to the banner; run and cancel read it back through target.
     */
    public final UnityTokenHelper adReference;

    public final AtomicBoolean refreshing;

    @Nullable
    public JobHandler handler;

    /**
     * Kept across pauses so a resumed refresh continues from the seconds already counted.
     */
    public volatile int visibleSeconds;

    @Override
    public final void attachHandler(@Nullable JobHandler handler) {
        this.handler = handler;
    }

    public BannerRefreshController(BannerAdView2 adView) {
        WeakReference<BannerAdView2> reference = new WeakReference<>(adView);
        adReference = new UnityTokenHelper(reference, (byte) 2);
        refreshing = new AtomicBoolean(false);
    }

    @Override
    public final boolean isScheduled() {
        return refreshing.get();
    }

    public final void scheduleRefresh(@NotNull BannerAdView2 adView) {
        if (adView.currentAd == null || adView.loaded || adView.loading) {
            return;
        }
        // A negative view interval means the shared default applies.
        int refreshSeconds = adView.refreshInterval < 0 ? Preconditions.defaults.refreshInterval : adView.refreshInterval;
        // An interval of 0 turns refresh off; getAndSet lets only one caller schedule, e.g.
        // interval 30 with 12 counted seconds resumes from 12.
        if (refreshSeconds >= 1 && refreshSeconds >= visibleSeconds && !refreshing.getAndSet(true)) {
            AdsService.log(2, adView, "Refresh ad resumed from " + visibleSeconds + " sec");
            CASThreads.mainHandler.schedule(1000, this);
        }
    }

    // Counts the seconds while more than half of the banner is visible
    @Override
    public final void run() {
        View view;
        if (!refreshing.get()) return;

        Reference<?> reference = (WeakReference<?>) adReference.target;
        BannerAdView2 adView = (BannerAdView2) (reference != null ? reference.get() : null);
        if (adView != null) {
            view = adView.bannerView;
        } else {
            view = null;
        }
        // A collected banner, a missing view or a load in progress stops the refresh entirely.
        if (adView == null || view == null || adView.loading) {
            refreshing.set(false);
            return;
        }
        // A hidden or barely visible view skips the count but leaves refreshing set.
        if (view.getVisibility() != View.VISIBLE) return;
        Rect rect = new Rect();
        // More than half of both sides must be visible: a 320 by 50 px view needs over 160 px of
        // width and over 25 px of height on screen.
        boolean isShown = view.getLocalVisibleRect(rect)
                && rect.width() > (view.getWidth() / 2)
                && rect.height() > (view.getHeight() / 2);
        if (!isShown) return;

        visibleSeconds++;
        int refreshSeconds = adView.refreshInterval < 0 ? Preconditions.defaults.refreshInterval : adView.refreshInterval;
        // With an interval of 30, the 30th counted second clears the flag, resets the count and
        // reloads with retry code 2.
        if (refreshSeconds >= 1 && refreshSeconds <= visibleSeconds) {
            refreshing.set(false);
            AdsService.log(2, adView, "Refresh ad after " + visibleSeconds + " sec");
            visibleSeconds = 0;
            adView.loadAd(null, 2);
        }
    }

    @Override
    public final void cancel() {
        // Only the call that actually clears the flag logs and removes callbacks, so repeated
        // cancels do nothing.
        if (refreshing.getAndSet(false)) {
            Reference<?> reference = (WeakReference<?>) adReference.target;
            BannerAdView2 adView = (BannerAdView2) (reference != null ? reference.get() : null);
            if (adView != null) {
                AdsService.log(2, adView, "Refresh ad paused after " + visibleSeconds + " sec");
            }
            Handler threadHandler = handler;
            if (threadHandler != null) {
                threadHandler.removeCallbacks(this);
            }
            handler = null;
        }
    }
}
