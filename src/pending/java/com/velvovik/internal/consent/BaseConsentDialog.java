/*
 * Drives one consent dialog through two phases: run() calls prepare() until a subclass sets
 * shouldShow, and then calls show(); subclasses report the outcome through complete(). Every entry
 * point first checks that this object is still AdsService.consentFlow.dialogTask, so a stale task,
 * such as a delayed retry or a replaced dialog, does nothing. getActivity() supplies the host
 * Activity or ends with status 12. With reopenOnResume set, status 12 parks the task until
 * onActivityResumed() runs it again on the new Activity.
 */
package com.velvovik.internal.consent;

import android.app.Activity;
import android.util.Log;

import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.internal.services.AdsService;
import com.velvovik.sdk.base.CASThreads;

import unnamed.Intrinsics;

public abstract class BaseConsentDialog implements Runnable {

    public Activity activity;
    public String logTag;
    public boolean reopenOnResume = true;
    public boolean consentRequired;
    public boolean cancelable = true;
    public int retryCount;
    public boolean shouldShow;

    public abstract void prepare();

    public abstract void show();

    public void complete(int status) {
        if (Intrinsics.areEqual(AdsService.consentFlow.dialogTask, this)) {
            // Status 11 is retried only while more than one attempt remains. Starting from
            // retryCount 3, the count drops to 2 and then 1 across two retries, and the third
            // failure finishes the flow.
            if (status == 11 && retryCount > 1 && !AdsService.settings.isUnderAgeOfConsent()) {
                retryCount--;
                // No internet connection: retry in a second while attempts remain.
                CASThreads.mainHandler.postDelayed(1000, this);
            } else {
                if (status == 12 && reopenOnResume) { // Wait Activity in onResume().
                    // The task stays as dialogTask. Clearing the activity makes any resumed
                    // Activity differ from it in onActivityResumed(), which then reruns the task.
                    activity = null;
                    return;
                }
                AdsService.consentFlow.finishFlow(status);
                activity = null;
            }
        }
    }

    public final Activity getActivity() {
        // Prefers the Activity kept from an earlier call and caches the one found, so later calls
        // reuse it. Every rejection below reports status 12, so callers must return at once on
        // null.
        Activity activity = this.activity != null ? this.activity : AdsService.activityHolder.getCurrentActivity();
        if (activity == null) {
            AdsService.log(6, AdsService.consentFlow, "Activity is null");
            complete(12);
            return null;
        }
        if (activity.getWindow() == null) {
            AdsService.log(6, AdsService.consentFlow, "Activity with null windows is passed in.");
            complete(12);
            return null;
        }
        if (activity.isDestroyed()) {
            AdsService.log(6, AdsService.consentFlow, "Activity is destroyed");
            complete(12);
            return null;
        }
        if (ScreenAd.showingAd != null) {
            AdsService.log(5, AdsService.consentFlow, "Fullscreen Ad is visible");
            complete(12);
            return null;
        }
        this.activity = activity;
        return activity;
    }

    public final void onActivityResumed(Activity resumed) {
        if (!reopenOnResume || resumed.equals(activity)) {
            return;
        }
        AdsService.log(Log.DEBUG, AdsService.consentFlow, "Open new dialog on Activity resumed");
        activity = resumed;
        run();
    }

    public final void fallbackToSimpleGdpr() {
        ConsentFlow consentFlow = AdsService.consentFlow;
        if (!Intrinsics.areEqual(consentFlow.dialogTask, this)) {
            return;
        }
        // A failing simple dialog has nothing left to fall back to, so the flow ends as failed
        // internal (10).
        if (this instanceof SimpleGdprDialog) {
            consentFlow.finishFlow(10);
            return;
        }
        // dialogTask is replaced before run() because run() ignores any dialog that is not the
        // current task. shouldShow is not copied, so the new dialog starts in prepare().
        consentFlow.consentPlatform = 1;
        AdsService.log(Log.DEBUG, consentFlow, "Create Simple GDPR platform");
        BaseConsentDialog dialog = new SimpleGdprDialog();
        dialog.activity = activity;
        dialog.logTag = logTag;
        dialog.reopenOnResume = reopenOnResume;
        dialog.consentRequired = consentRequired;
        dialog.cancelable = cancelable;
        dialog.retryCount = retryCount;
        consentFlow.dialogTask = dialog;
        dialog.run();
    }

    @Override
    public final void run() {
        ConsentFlow consentFlow = AdsService.consentFlow;
        if (!Intrinsics.areEqual(consentFlow.dialogTask, this)) {
            return;
        }
        try {
            if (shouldShow) {
                show();
            } else {
                prepare();
            }
        } catch (Throwable e) {
            AdsService.log(Log.WARN, AdsService.consentFlow,
                    (shouldShow ? "Show failed" : "Prepare failed") + ' ' + Log.getStackTraceString(e));
            complete(10);
        }
    }
}
