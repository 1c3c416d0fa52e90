/*
 * Base for full-screen ads that coordinates load, show, dismissal and failure reporting through
 * static state shared by every instance. showingAd marks the ad on screen, interstitial dismissals
 * stamp lastShownTime, and timeoutTask is a single cancelable task. show() records the activity
 * and sends a show event, then either fails with code 11 when getLoadTimeout is positive or
 * schedules a ShowTask. The completion, presentation and dismissal callbacks report through the
 * session and the request's adLoader. An ad that finishes loading during an impression is parked
 * in pendingAd and restored by the next loadAd.
 */
package com.velvovik.internal.content.screen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.unity.UnityTokenHelper;
import com.velvovik.internal.AdStats;
import com.velvovik.internal.content.CasAd;
import com.velvovik.internal.content.ContentAdController;
import com.velvovik.internal.main.MainAdFactory;
import com.velvovik.internal.mediation.AdContext;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.services.BidTracker;
import com.velvovik.internal.services.ShowCooldown;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.AdRequest;
import com.velvovik.sdk.base.CASThreads;
import com.velvovik.sdk.base.CancelableRunnable;
import com.velvovik.sdk.base.ListenerNode;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AdError2;
import unnamed.AdShowController;
import unnamed.CoroutineUtils2;
import unnamed.DisposeTask;
import unnamed.DispatchingSuspendLambda2;
import unnamed.Logger5;
import unnamed.ScreenTask;
import unnamed.ShowTask;
import unnamed.TimerController;
import unnamed.TypedHolder;

public abstract class ScreenAd extends ContentAdController {

    /**
     * Static, so at most one screen ad is treated as showing across all instances; it is cleared
     * on dismissal and on a show failure.
     */
    public static ScreenAd showingAd;
    public static final AtomicLong lastShownTime = new AtomicLong(0L);
    /**
     * Shared across instances, so clearing any screen ad, or completing the one showing, cancels
     * this single task.
     */
    public static CancelableRunnable timeoutTask;

    /**
     * Set by show(); reported as show_mode A when true and M when false.
     */
    public boolean isActivityMode;
    public final UnityTokenHelper eventQueue;
    public Class adapterClass;
    public Class fallbackClass;
    public UnityTokenHelper eventHandler;
    /**
     * Ad that loaded while this instance was showing; the next loadAd restores it.
     */
    public AdContent pendingAd;
    public long pendingTime;

    public ScreenAd(Context context, String contextId, int format) {
        super(context, new ScreenAdContent(format, contextId));
        eventQueue = new UnityTokenHelper((byte) 3);
    }

    @Override
    public final void loadAd(Context context, int mode) {
        // The guards run in order: an ad still on screen fails with code 12, a valid loaded ad is
        // delivered again, and a parked pending ad is restored, each without starting a new load.
        if (showingAd == this) {
            AdsService.log(5, this, "Ad load requested, but a screen ad is still being displayed. Please wait for the screen ad to be dismissed before loading a new one.");
            notifyFailure(new AdError2(12, "Ad load requested, but a screen ad is still being displayed"));
            return;
        }
        AdContent current = currentAd;
        if (current != null && !current.isExpired()) {
            AdsService.log(3, this, "Ad load requested, but an ad is already ready to be shown.");
            onContentLoaded(current);
            return;
        }
        AdContent pending = pendingAd;
        if (pending != null) {
            pendingAd = null;
            if (AdUtils.meetsMinimum(this, 2))
                AdsService.log(2, this, pending.getSourceName() + ": Restore as pending content");
            // showingAd is no longer this instance here, so savePendingAd hands the ad to super
            // instead of parking it again.
            savePendingAd(request, pending);
            return;
        }
        super.loadAd(context, mode);
    }

    @Override
    public void onContentLoaded(AdContent ad) {
        ad.getClass();
        TypedHolder loader = getAdLoader();
        if (loader != null) {
            CasAd session = adSession;
            // Without a session the load is not logged and the loader state is left untouched.
            if (session == null) return;
            TimerController controller = (TimerController) loader.controller;
            Logger5 logger = controller.logger;
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", controller.adType);
            bundle.putString("source", session.unit.networkName);
            bundle.putLong("load_ms", System.currentTimeMillis() - controller.loadStartTime);
            logger.logEvent(bundle, "ad_loaded");
            controller.isLoading = false;
            // A success resets the retry counter, so the next failure starts again at the shortest
            // delay.
            controller.retryCount = 0;
            controller.loadedState.update(null, Boolean.TRUE);
        } else {
            UnityTokenHelper eventHandler = this.eventHandler;
            if (eventHandler != null && (this instanceof InterstitialAd2 || this instanceof RewardedAd2)) {
                // Each registered listener is reported as an incompatible event target
                for (ListenerNode i = (ListenerNode) eventHandler.holder; i != null; i = i.next) {
                    try {
                        throw new ClassCastException();
                    } catch (Throwable e) {
                        Log.e("CAS.AI", "From event", e);
                    }
                }
            }
        }
    }

    @Override
    public final void onAdShowFailed(AdContent ad, AdError2 error) {
        ad.getClass();
        if (this == showingAd) {
            showingAd = null;
            // Code 13 keeps the loaded ad; other codes clear it before the failure is reported and
            // an auto-load restarts.
            if (error.code != 13) clearAd(false);
            reportShowFailure(error, ad);
            if (autoLoadEnabled) loadAd(null, 1);
        }
    }

    @Override
    public void onContentError(AdError2 error) {
        error.getClass();
        TypedHolder loader = getAdLoader();
        if (loader != null) {
            // Format 0 throws before any state is touched.
            if (((ScreenAdContent) request).format == 0) throw null;

            TimerController controller = (TimerController) loader.controller;
            controller.isLoading = false;
            controller.loadedState.update(null, Boolean.FALSE);
            // Retry delay doubles with each attempt, capped at 30 seconds
            Number retryDelay;
            if ((Boolean) controller.retryEnabled.invoke()) {
                // retryCount is read before it is incremented: counts 0, 1 and 2 give 5000, 10000
                // and 20000 ms, and counts 3 and 4 both hit the 30000 cap.
                retryDelay = Math.min(5000L << controller.retryCount, 30000L);
            } else {
                retryDelay = null;
            }
            Logger5 logger = controller.logger;
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", controller.adType);
            bundle.putInt("code", error.code);
            bundle.putString("message", error.getMessage());
            bundle.putLong("load_ms", System.currentTimeMillis() - controller.loadStartTime);
            if (retryDelay != null) {
                bundle.putLong("retry_in_ms", retryDelay.longValue());
            }
            logger.logEvent(bundle, "ad_load_failed");
            if (retryDelay != null) {
                int retryCount = controller.retryCount;
                // The count stops at 4, which limits the shift to 5000 << 4 and keeps the delay at
                // the cap.
                if (retryCount < 4) {
                    retryCount++;
                    controller.retryCount = retryCount;
                }
                // The retry runs as a coroutine in the controller's scope, and the job is kept on
                // the controller.
                controller.retryJob = CoroutineUtils2.launch(controller.scope, controller.coroutineContext, null,
                        new DispatchingSuspendLambda2(retryDelay, controller, null, (byte) 28), 2);
            }
        } else {
            UnityTokenHelper eventHandler = this.eventHandler;
            if (eventHandler != null) {
                for (ListenerNode i = (ListenerNode) eventHandler.holder; i != null && (this instanceof InterstitialAd2 || this instanceof RewardedAd2); i = i.next) {
                    try {
                        throw new ClassCastException();
                    } catch (Throwable e) {
                        Log.e("CAS.AI", "From event", e);
                    }
                }
            }
        }
    }

    @Override
    public final void onAdCompleted(AdContent ad) {
        ad.getClass();
        if (this == showingAd) {
            CasAd session = adSession;
            if (session != null) {
                // Completion cancels the shared timeout task before the session is told about the
                // impression.
                CancelableRunnable task = timeoutTask;
                if (task != null) task.cancel();
                timeoutTask = null;
                // The background task and event 9 follow only when session.onShown returns true.
                if (session.onShown(ad, this)) {
                    CASThreads.runOnBackgroundThread(new ScreenTask(this, session, (byte) 10));
                    BidTracker tracker = session.controller.eventFactory.create(9);
                    if (tracker != null) {
                        AdStats stats = tracker.params;
                        String showMode = isActivityMode ? "A" : "M";
                        stats.key("show_mode");
                        stats.putString(showMode);
                        tracker.setContent(session, null);
                        CASThreads.sendEvent(tracker);
                    }
                }
            }
        }
    }

    @Override
    public final void savePendingAd(AdRequest placement, AdContent ad) {
        ad.getClass();
        // During this instance's impression the new ad is parked rather than passed to super, and
        // loadAd restores it once the impression has ended.
        if (showingAd == this) {
            this.pendingAd = ad;
            if (AdUtils.meetsMinimum(this, 2))
                AdsService.log(2, this, ad.getSourceName() + ": Saved as pending content during impression");
        } else super.savePendingAd(placement, ad);
    }

    @Override
    public void clearAd(boolean willReuse) {
        // The timeout task is static, so this cancels it for whichever screen ad scheduled it.
        CancelableRunnable task = timeoutTask;
        if (task != null) task.cancel();
        timeoutTask = null;
        super.clearAd(willReuse);
        // Disposal is posted only for a clear without reuse, while no screen ad is showing and
        // eventQueue holds listeners.
        if (!willReuse && showingAd == null && (ListenerNode) this.eventQueue.holder != null) {
            CASThreads.handler.post(new DisposeTask(this, (byte) 19));
        }
    }

    @Override
    public final void onContentShown(AdContent ad) {
        ad.getClass();
        if (adSession != null) {
            TypedHolder loader = getAdLoader();
            if (loader != null) {
                AdShowController showController = (AdShowController) loader.showController;
                // Logs an ad_clicked event through the show controller, and only when both a
                // session and a loader exist.
                showController.logger.logEvent(AdShowController.createBundle((String) loader.adType), "ad_clicked");
            }
        }
    }

    @Override
    public final void onAdPresented(AdContent ad) {
        ad.getClass();
        if (this == showingAd) {
            CasAd session = adSession;
            // The delayed task is scheduled when there is no session or when markFlag(16) returns
            // false.
            if (session == null || !session.markFlag(16)) {
                CASThreads.main.schedule(100, new ScreenTask(this, ad, (byte) 11));
            }
        }
    }

    public void onAdDismissed(AdContent ad) {
        ad.getClass();
        ShowCooldown cooldown = AdsService.showCooldown;
        cooldown.getClass();
        // Blocks the shared show cooldown for 10000 ms after every dismissal.
        cooldown.blockedUntil = System.currentTimeMillis() + 10000L;
        // Cleared before clearAd and loadAd: clearAd posts disposal only while showingAd is null,
        // and loadAd would reject the reload with code 12 if this instance were still showing.
        showingAd = null;
        if (AdUtils.meetsMinimum(this, 3)) AdsService.log(3, this, ad.getSourceName() + ": Closed");
        clearAd(false);
        // Loader callback failures other than AssertionError are logged, so the auto-load below
        // still runs.
        try {
            CasAd session = adSession;
            if (session != null) {
                TypedHolder loader = getAdLoader();
                if (loader != null) loader.onAdDismissed(session);
            }
        } catch (AssertionError th) {
            throw th;
        } catch (Throwable e) {
            AdsService.log(6, this, "On Ad Dismissed " + Log.getStackTraceString(e));
        }
        if (autoLoadEnabled) loadAd(null, 1);
    }

    public final void reportShowFailure(AdError2 error, AdContent ad) {
        int code = error.code;
        String message = "Show Failed: " + error;
        if (ad != null) {
            if (AdUtils.meetsMinimum(this, 6))
                AdsService.log(6, this, ad.getSourceName() + ": " + message);
        } else {
            AdsService.log(6, this, message);
        }

        // In activity mode, codes 1, 11, 12 and 13 are not passed to the loader; every other
        // combination is.
        if (!isActivityMode || !(code == 1 || code == 11 || code == 12 || code == 13)) {
            try {
                TypedHolder loader = getAdLoader();
                if (loader != null) loader.onAdShowFailed(((ScreenAdContent) request).format, error);
            } catch (AssertionError th) {
                throw th;
            } catch (Throwable e) {
                AdsService.log(6, this, "On Ad Failed To Show " + Log.getStackTraceString(e));
            }
        }

        ScreenAdContent content = (ScreenAdContent) request;
        BidTracker tracker = MainAdFactory.createEvent(8, content.trackingConfig);
        if (tracker != null) {
            AdStats stats = tracker.params;
            stats.key("error_code");
            stats.putInt(code);
            String showMode = isActivityMode ? "A" : "M";
            stats.key("show_mode");
            stats.putString(showMode);
            CasAd session = adSession;
            // With both an ad and a session the event is tied to the session; otherwise only the
            // format is recorded.
            if (ad != null && session != null)
                tracker.setContent(session, null);
            else tracker.setFormat(content.format);
            CASThreads.sendEvent(tracker);
        }
    }

    public final void show(Activity activity, boolean mode) {
        AdContext adContext = AdsService.adContext;
        // A non-null activity is kept by weak reference, and it supplies the application context
        // when none is set yet.
        if (activity != null) {
            ((UnityTokenHelper) adContext.secondaryHolder).holder = new WeakReference<>(activity);
            if (((Application) adContext.context) == null) {
                Context applicationContext = activity.getApplicationContext();
                adContext.context = applicationContext instanceof Application ? (Application) applicationContext : null;
            }
        } else adContext.getClass();
        this.isActivityMode = mode;
        ScreenAdContent content = (ScreenAdContent) request;
        BidTracker tracker = MainAdFactory.createEvent(7, content.trackingConfig);
        if (tracker != null) {
            tracker.setFormat(content.format);
            AdStats stats = tracker.params;
            String showMode = isActivityMode ? "A" : "M";
            stats.key("show_mode");
            stats.putString(showMode);
            CASThreads.sendEvent(tracker);
        }

        int cooldown = getLoadTimeout();
        if (cooldown > 0) {
            // Integer division rounds down, so 18000 ms prints as 18 seconds and 999 ms as 0.
            AdsService.log(3, this, "Ad will be available in " + (cooldown / 1000) + " seconds");
            // A positive timeout ends the show as a failure with code 11 and no ad; zero or less
            // schedules the ShowTask.
            reportShowFailure(new AdError2(11, null), null);
        } else CASThreads.main.schedule(0, new ShowTask(this, true, (byte) 3));
    }

    public final boolean isReady() {
        boolean isValid = false;
        if (showingAd == this) {
            return false;
        }
        AdContent currentAd = this.currentAd;
        if (currentAd != null && !currentAd.isExpired()) {
            isValid = true;
        }
        int cooldown = getLoadTimeout();
        AdsService.log(3, this, "Check is loaded: " + isValid + ", cooldown: " + cooldown);
        // Ready means a non-expired ad, this instance not on screen, and a timeout below 1; a
        // rewarded ad's 0 always passes the last test.
        return isValid && cooldown < 1;
    }

    public final TypedHolder getAdLoader() {
        // Returns null when the request has no adLoader, and callers then skip the loader steps.
        return ((ScreenAdContent) request).adLoader;
    }
}
