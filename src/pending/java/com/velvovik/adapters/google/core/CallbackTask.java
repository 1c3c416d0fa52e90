/*
 * Deferred call that carries a kind code and four untyped arguments so it can be posted and run
 * later. Kind 0 finishes AdBridge.onAdLoaded: it builds what the Google load callback expects from
 * the WrappedAd, reports success and keeps the returned ad callback on the wrapper, turning any
 * error into a failure. Other kinds pass their arguments, cast, to static methods of imported
 * classes.
 */
package com.velvovik.adapters.google.core;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.google.wrapper.WrappedAd;
import com.velvovik.adapters.google.wrapper.WrappedContextAd;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationViewAd;
import com.velvovik.mediation.core.MediationViewRequest;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.ironsource.Ae;
import com.ironsource.Fa;
import com.ironsource.Ge;
import com.ironsource.L2;
import com.ironsource.W0;
import com.ironsource.Xc;
import com.ironsource.Za;
import com.ironsource.f3;
import com.unity3d.mediation.rewarded.LevelPlayReward;

public final class CallbackTask implements Runnable {

    /**
     * Picks the branch in run; AdBridge posts 0, and any value other than 0, 1 or 2 reaches the
     * default branch.
     */
    public final byte kind;
    /**
     * For kind 0 the four slots are, in order, the AdBridge, the AdContentRequest, the WrappedAd
     * and the MediationAdLoadCallback.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public CallbackTask(Object primary,
                        Object secondary,
                        Object tertiary,
                        Object quaternary,
                        byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public void run() {
        byte kind = this.kind;
        Object primary = this.primary;
        Object secondary = this.secondary;
        Object tertiary = this.tertiary;
        Object quaternary = this.quaternary;
        // The kind selects which deferred call this task runs
        switch (kind) {
            case 0:
                AdBridge adBridge = (AdBridge) primary;
                AdContentRequest contentRequest = (AdContentRequest) secondary;
                WrappedAd googleAd = (WrappedAd) tertiary;
                MediationAd coreAd = googleAd.coreAd;

                MediationAdLoadCallback loadCallback = (MediationAdLoadCallback) quaternary;

                // Logged only in debug mode and when AdUtils.meetsMinimum passes for level 3.
                if (AdsService.isDebugMode() && AdUtils.meetsMinimum(adBridge, 3))
                    AdsService.log(3, adBridge, coreAd.getSourceName() + ": (D) Loaded ad content");

                try {
                    MediationAdCallback adCallback;
                    // View formats need a view before onSuccess; it is forced visible and stored
                    // on the wrapper, and a core ad that is not a MediationViewAd makes the cast
                    // throw into the catch.
                    if (AdTypes.isViewFormat(adBridge.format)) {
                        View adView = ((MediationViewAd) coreAd).createView((MediationViewRequest) contentRequest, googleAd);
                        if (adView.getVisibility() != View.VISIBLE) {
                            adView.setVisibility(View.VISIBLE);
                        }
                        googleAd.adView = adView;
                        adCallback = (MediationAdCallback) loadCallback.onSuccess(googleAd);
                    } else if (contentRequest.format == 7) {
                        adCallback = (MediationAdCallback) loadCallback.onSuccess(new WrappedContextAd(
                                AdsService.contextService.getContext(), googleAd));
                    } else adCallback = (MediationAdCallback) loadCallback.onSuccess(googleAd);

                    googleAd.adCallback = adCallback;
                } catch (Throwable e) {
                    if (AdUtils.meetsMinimum(adBridge, 6)) {
                        AdsService.log(6, adBridge, coreAd.getSourceName()
                                + ": Create ad wrapper failed " + Log.getStackTraceString(e));
                    }
                    // Failure reports the shared internal error and destroys the core ad.
                    loadCallback.onFailure(GadResponseUtils.internalError);
                    coreAd.destroy();
                }
                break;
            case 1:
                // Other kinds only forward the four values to the named static method; a value of
                // the wrong type makes the cast throw.
                Fa.r((Fa) primary, (L2) secondary, (f3) tertiary, (Long) quaternary);
                break;
            case 2:
                Ge.p((Ge) primary, (Context) secondary, (Ae) tertiary, (Ge.b) quaternary);
                break;
            default:
                Za.x((Xc) primary, (LevelPlayReward) secondary, (String) tertiary, (W0.a) quaternary);
        }
    }
}
