/*
 * Loads interstitial ads through d5.a_2 for BaseAdsLoader under the tag goo_inter. The constructor
 * sets the base class's load limits, and setAdExtra supplies the Bundle that each new request is
 * built from. loadAdInstance builds that request on the calling thread and then starts the load on
 * the main thread, reporting the result back through successLoaded or failLoad.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import android.content.Context;
import android.os.Bundle;

import bh.l_2;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;

import d5.b_2;

import u4.f_2;

public final class IntersitialAdsLoader extends BaseAdsLoader<d5.a_2> {

    private final Context context;
    private final AppExecutors appExecutors;
    private final String adKey;
    private final LogService logService;

    public IntersitialAdsLoader(final Context context, final AppExecutors appExecutors, final String adKey, final LogService logService) {
        super(appExecutors, logService, "goo_inter");
        l_2.e(context, "context");
        l_2.e(appExecutors, "appExecutors");
        l_2.e(adKey, "adKey");
        l_2.e(logService, "logService");
        this.context = context;
        this.appExecutors = appExecutors;
        this.adKey = adKey;
        this.logService = logService;
        this.adExtra = new Bundle();
        setMAX_LOAD_PROCESS_COUNT(3);
        setMAX_ADS_LIVE_TIME_MINUTES(60);
    }

    private Bundle adExtra;

    @Override
    public void setAdExtra(final Bundle adExtra) {
        l_2.e(adExtra, "adExtra");
        this.adExtra = adExtra;
    }


    @Override
    public void loadAdInstance() {
        final f_2.a_2 builder = new f_2.a_2();
        // The extras are read now, before the main-thread task is queued, so a setAdExtra call
        // made after this point only affects later loads.
        final Bundle extra = this.adExtra;
        if (extra != null) {
            builder.a(extra);
        }
        final f_2 request = new f_2(builder);
        this.appExecutors.mainThread().execute(() -> {
            try {
                d5.a_2.a(this.context, this.adKey, request, new b_2() {
                    @Override
                    public void onAdFailedToLoad(final u4.l_2 adError) {
                        l_2.e(adError, "adError");
                        failLoad(adError.a, adError.b);
                    }

                    @Override
                    public void onAdLoaded(final d5.a_2 interstitialAd) {
                        l_2.e(interstitialAd, "interstitialAd");
                        successLoaded(interstitialAd);
                    }
                });
            } catch (final Exception e) {
                // A failure while starting the load is passed to f9.f_2.a() as the code
                // event_code_25000 plus the exception; neither failLoad nor successLoaded is
                // called for it here.
                f9.f_2.a().b("event_code_25000");
                f9.f_2.a().c(e);
            }
        });
    }
}
