/*
 * Base class for a single ad request that also acts as its own load timeout. A JobHandler is
 * attached through attachHandler, and a non-null handler means a timeout is pending. If it fires,
 * run reports TIMEOUT through onError, while cancel withdraws the callback. onError logs the
 * failure together with the elapsed time and then always calls cancel. Parameter names combine the
 * names from AdParams with those of the attached MediationUnit.
 */
package com.velvovik.internal.content;

import android.app.Activity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.services.ServiceSettings;
import com.velvovik.internal.threads.JobHandler;
import com.velvovik.mediation.core.AdContext;
import com.velvovik.sdk.base.CancelableRunnable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.AdError2;

public abstract class AbstractAd extends AdParams implements CancelableRunnable, AdContext {

    public AbstractAd(HashMap<String, Object> initParams) {
        super(initParams);
    }

    public MediationUnit adapter;

    public JobHandler handler;

    public String placement;

    public long startTime;

    @Override
    public final boolean isScheduled() {
        return handler != null;
    }

    @Override
    public ServiceSettings getServiceSettings() {
        return AdsService.settings;
    }

    public final Activity getActivity() {
        Activity activity = AdsService.activityTracker.getActivity();
        if (activity != null) return activity;
        // When no activity is tracked, error 13 is reported and null is returned, so callers must
        // handle a null activity.
        onError(new AdError2(13, null));
        return null;
    }

    public final long getElapsedTime() {
        // A startTime of zero or less means timing never started, so the elapsed time is 0 instead
        // of a huge difference.
        if (startTime > 0) return System.currentTimeMillis() - startTime;
        return 0L;
    }

    @Override
    public final Set<String> getParameterNames() {
        Set<String> mainParamsName = super.getParameterNames();
        MediationUnit adapter = this.adapter;
        if (adapter == null) {
            return mainParamsName;
        }
        Set<String> networkParamsName = adapter.getParameterNames();
        // The names are merged into a new set so that neither source set is changed.
        HashSet<String> names = new HashSet<>(mainParamsName);
        names.addAll(networkParamsName);
        return names;
    }

    @Override
    public final String getPlacementName() {
        String placement;
        MediationUnit adapter = this.adapter;
        if (adapter != null && (placement = adapter.placement) != null) return placement;
        return "";
    }

    @Override
    public final void run() {
        // The handler is cleared first because the callback has already fired, so the cancel
        // inside onError has nothing to remove.
        handler = null;
        onError(AdError2.TIMEOUT);
    }

    @Override
    public final void cancel() {
        if (handler != null) handler.removeCallbacks(this);
        handler = null;
    }

    @Override
    public void onError(AdError2 error) {
        final int logLevel;
        // Codes 10 and 8 and ContentException are logged at level 5, and every other error at
        // level 2.
        if (error.code == 10
                || error.code == 8
                || error instanceof ContentException) {
            logLevel = 5;
        } else {
            logLevel = 2;
        }
        if (AdUtils.meetsMinimum(this, logLevel)) {
            AdsService.log(logLevel, this, "Failed: " + error
                    + " [" + getElapsedTime() + " ms]");
        }
        cancel();
    }

    @Override
    public final void attachHandler(JobHandler handler) {
        this.handler = handler;
    }
}
