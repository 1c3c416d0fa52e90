/*
 * Rewarded screen ad that can fall back to an interstitial load and decides when the user earns a
 * reward. The state byte starts at 2, and startLoad rewrites it from the format it loads. A
 * content error in state 2 may set it to 7 and reload, and startLoad then loads format 5. A reward
 * is granted on dismissal if onAdShown has run, if state is 1, or if the network's remote params
 * set always_reward_user to 1.
 */
package com.velvovik.internal.content.screen;

import android.content.Context;
import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.content.AdContentParams;
import com.velvovik.internal.content.AdParams;
import com.velvovik.internal.content.CasAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.mediation.MediationNetwork;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.services.BidTracker;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.sdk.base.CASThreads;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdError2;
import unnamed.Preconditions;
import unnamed.RewardListener;

public final class RewardedAd2 extends ScreenAd {

    public byte state;
    /**
     * Remote rewarded_extra_fill value; when it is null, the Preconditions default decides.
     */
    public Boolean extraFillEnabled;
    public final AtomicBoolean rewardGranted;
    public RewardListener rewardListener;

    public RewardedAd2(Context context, String contextId) {
        super(context, contextId, 6);
        state = 2;
        rewardGranted = new AtomicBoolean(false);
    }

    @Override
    public final void onLoadError(AdError2 error) {
        AdContentRequest contentRequest = request;
        // While state is 1, the request format is swapped to 5 for the queue and restored to 6
        // afterwards, so later users of the request see the rewarded format again.
        if (state == 1) {
            // Interstitial fallback is processed with the interstitial format
            contentRequest.format = 5;
            contentRequest.processLoadQueue(this, error);
            contentRequest.format = 6;
        } else {
            contentRequest.processLoadQueue(this, error);
        }
    }

    @Override
    public final void clearAd(boolean onlyLoaded) {
        super.clearAd(onlyLoaded);
        // The listener is nulled on every clear, so it must be set again after each dismissal.
        rewardListener = null;
    }

    @Override
    public final void startLoad(int format) {
        // Format 0 is rejected with a NullPointerException.
        if (format == 0) throw null;

        // State 1 forces format 6 and state 7 forces format 5, and the state is then recomputed
        // from the chosen format.
        if (state == 1) format = 6;
        else if (state == 7) format = 5;
        state = AdTypes.indexOf(format);
        super.startLoad(format);
    }

    @Override
    public final void onAdShown(AdContent ad) {
        ad.getClass();
        rewardGranted.set(true);
    }

    @Override
    public final void onAdDismissed(AdContent ad) {
        ad.getClass();
        CasAd session = adSession;
        if (session != null) {
            // The reward is granted before super.onAdDismissed, because super clears the ad and
            // with it rewardListener.
            if (rewardGranted.get() || state == 1) {
                grantReward(session, ad);
            } else {
                AdExtras extras = ad.getExtras();
                AdContentParams contentParams = extras instanceof AdContentParams ? (AdContentParams) extras : null;
                if (contentParams != null) {
                    MediationNetwork network = contentParams.network;
                    if (network != null) {
                        AdParams config = network.getParams();
                        // Otherwise the reward depends on the network's remote params:
                        // always_reward_user equal to 1 grants it even without a recorded show,
                        // while missing extras, network or params skip it.
                        if (config != null && config.getIntValue(0, "always_reward_user") == 1) {
                            if (AdUtils.meetsMinimum(this, 3))
                                AdsService.log(3, this, ad.getSourceName() + ": Remote config allows rewarding the user");
                            grantReward(session, ad);
                        }
                    }
                }
            }
        }
        super.onAdDismissed(ad);
    }

    public final void grantReward(CasAd session, AdContent ad) {
        session.getClass();
        ad.getClass();
        // The reward log, event 5 and the listener run only when markFlag(4) returns false.
        if (!session.markFlag(4)) {
            if (AdUtils.meetsMinimum(this, 2))
                AdsService.log(2, this, ad.getSourceName() + ": User Earned Reward");

            BidTracker tracker = session.controller.eventFactory.create(5);
            if (tracker != null) {
                tracker.setContent(session, null);
                CASThreads.sendEvent(tracker);
            }

            // Listener failures other than AssertionError are logged and swallowed, so dismissal
            // handling continues.
            try {
                RewardListener rl = this.rewardListener;
                if (rl != null) rl.onReward();
            } catch (AssertionError assertionError) {
                throw assertionError;
            } catch (Throwable th) {
                AdsService.log(6, this, "On User earned reward " + Log.getStackTraceString(th));
            }
        }
    }

    @Override
    public final int getLoadTimeout() {
        // Zero means rewarded ads never wait for a cooldown in show() or isReady().
        return 0;
    }

    @Override
    public final void onContentError(AdError2 error) {
        error.getClass();
        // Only state 2 with a code other than 9 may fall back. Returning early skips super, so
        // this error is not reported while the mode 3 interstitial load runs.
        if (state == 2 && error.code != 9) {
            boolean fallback = extraFillEnabled != null
                    ? extraFillEnabled
                    : Preconditions.INSTANCE.rewardedExtraFill;
            if (fallback) {
                AdsService.log(4, this, "Try load Interstitial Ad for Rewarded");
                // State 7 makes the next startLoad load format 5.
                state = 7;
                loadMode = 3;
                loadAd(null, 3);
                return;
            }
        }

        super.onContentError(error);
    }

    @Override
    public final void selectLoader(MainAdAdapter instance) {
        super.selectLoader(instance);
        if (instance.isInitialized()) {
            Boolean fallback = instance.getConfig$com_velvovik_sdk_android_release().getBooleanValue("rewarded_extra_fill");
            // A missing remote key leaves the earlier or default choice in place.
            if (fallback != null) {
                boolean boolValue = fallback;
                this.extraFillEnabled = fallback;
                AdsService.log(3, this, "Extra fill interstitial ad enabled = " + boolValue + " by remote configuration");
            }
        }
    }
}
