/*
 * Runs one deferred callback on a content ad controller, with the action chosen by a type byte
 * fixed at construction. Types 0 and 1 call the controller's shown and expired handlers; any other
 * value destroys the ad.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.MediationAd;

public final class AdCallbackTask implements Runnable {
    public final byte type;

    public final ContentAdController owner;
    public final MediationAd ad;

    public AdCallbackTask(ContentAdController owner, MediationAd ad, byte type) {
        this.type = type;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        byte taskType = this.type;
        MediationAd taskAd = this.ad;
        ContentAdController taskOwner = this.owner;

        // Handler failures in cases 0 and 1 are logged at level 6 with the stack trace. An
        // AssertionError is rethrown instead. The default branch has no guard.
        switch (taskType) {
            case 0:
                try {
                    taskOwner.onContentShown(taskAd);
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    AdsService.log(6, taskOwner, "On Ad Clicked " + Log.getStackTraceString(e));
                }
                return;
            case 1:
                try {
                    taskOwner.onAdExpired(taskAd);
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    AdsService.log(6, taskOwner, "On Ad Expired " + Log.getStackTraceString(e));
                }
                return;
            default:
                taskOwner.destroyAdSafely(taskAd);
        }
    }
}
