/*
 * Delivers a loaded mediation ad to its controller, which is held only by weak reference so this
 * pending job does not keep it alive. It also decides whether the ad counts as backfill before the
 * controller's load handler runs.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.threads.AbstractHandlerJob;
import com.velvovik.mediation.core.MediationAd;

import java.lang.ref.WeakReference;

public final class AdLoadedTask extends AbstractHandlerJob {
    public final WeakReference ownerRef;
    public final MediationAd ad;

    public AdLoadedTask(WeakReference ownerRef, MediationAd ad) {
        this.ownerRef = ownerRef;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // The handler field is cleared first, which marks the job as no longer scheduled.
        this.handler = null;
        ContentAdController owner = (ContentAdController) this.ownerRef.get();
        // If the controller has been collected, the ad is dropped without any callback.
        if (owner == null) return;

        owner.loaded = false;
        MediationAd loadedAd = this.ad;

        double costPerMille = loadedAd.getCostPerMille();
        // A negative cost per mille marks a backfill ad. The controller schedules another load if
        // auto-load is on, and the retry counter keeps its value. A priced ad (CPM 0.0 or above)
        // resets the counter to 0.
        if (costPerMille < 0.0) {
            if (AdUtils.meetsMinimum(owner, 3)) {
                AdsService.log(3, owner, loadedAd.getSourceName() + ": Apply back fill ad");
            }
            if (owner.autoLoadEnabled) owner.scheduleReload();
        } else {
            owner.retryCount = 0;
        }

        // Exceptions from the handler are logged, except AssertionError, which is rethrown.
        try {
            owner.onContentLoaded(loadedAd);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            AdsService.log(6, owner, "On Ad Loaded " + Log.getStackTraceString(e));
        }
    }
}
