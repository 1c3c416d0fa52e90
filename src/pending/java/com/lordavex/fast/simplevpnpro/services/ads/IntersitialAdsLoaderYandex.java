/*
 * Loads Yandex interstitial ads for BaseAdsLoader under the tag ya_inter, and needs an Activity
 * because each ad object is built from one. The constructor sets the load count to 0. setActivity
 * stores the activity on the main thread, raises the count to 1 or 2, and starts that many loads
 * from the networkIO executor. Each loadAdInstance builds an InterstitialAd on the main thread,
 * and its listener forwards load success or failure to the base class.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import bh.l_2;
import bh.v_2;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import f9.f_2;

public final class IntersitialAdsLoaderYandex extends BaseAdsLoader<com.yandex.mobile.ads.interstitial.InterstitialAd> {

    private final Context context;
    private final AppExecutors appExecutors;
    private final String adKey;
    private final LogService logService;

    public IntersitialAdsLoaderYandex(final Context context, final AppExecutors appExecutors, final String adKey, final LogService logService) {
        super(appExecutors, logService, "ya_inter");
        l_2.e(context, "context");
        l_2.e(appExecutors, "appExecutors");
        l_2.e(adKey, "adKey");
        l_2.e(logService, "logService");
        this.context = context;
        this.appExecutors = appExecutors;
        this.adKey = adKey;
        this.logService = logService;
        // Starts at 0 and is raised only by setActivity, which also supplies the Activity that
        // loadAdInstance requires.
        setMAX_LOAD_PROCESS_COUNT(0);
        setMAX_ADS_LIVE_TIME_MINUTES(60);
    }

    private String TAG = "IntersitialAdsLoaderYandex";
    private Activity activity;

    @Override
    public void setAdExtra(final Bundle adExtra) {
        // The bundle is checked but not stored, so requests built in loadAdInstance carry no
        // extras.
        l_2.e(adExtra, "adExtra");
    }

    @Override
    public void loadAdInstance() {
        final AdRequest request = new AdRequest.Builder().build();
        this.appExecutors.mainThread().execute(() -> {
            // A load that runs before setActivity has stored an activity ends through loadCanceled
            // instead of failLoad, and no ad object is constructed.
            if (this.activity == null) {
                loadCanceled();
                return;
            }
            try {
                final com.yandex.mobile.ads.interstitial.InterstitialAd ad=new com.yandex.mobile.ads.interstitial.InterstitialAd(this.activity);
                ad.setAdUnitId(this.adKey);
                ad.setInterstitialAdEventListener(new InterstitialAdEventListener() {

                    @Override
                    public void onAdLoaded() {
                        // Passes the ad object created above, since this callback carries no ad of
                        // its own.
                        successLoaded(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(final AdRequestError adError) {
                        l_2.e(adError, "adError");
                        failLoad(adError.getCode(), adError.getDescription());
                    }

                    // Show, dismissal, impression, click and leave-app events are ignored by the
                    // loader.
                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdDismissed() {


                    }

                    @Override
                    public void onImpression(ImpressionData impressionData) {

                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onLeftApplication() {

                    }

                    @Override
                    public void onReturnedToApplication() {

                    }
                });
                ad.loadAd(request);
            } catch (final Exception e) {
                f_2.a().b("event_code_25000");
                f_2.a().c(e);
            }
        });
    }

    public final void setActivity(final Activity activity) {
        l_2.e(activity, "activity");
        Log.d(TAG,"setActivity");
        // The activity is written on the main thread, the same thread whose queued loadAdInstance
        // tasks read it, and this happens before the load task is queued, so those loads find it
        // set.
        this.appExecutors.mainThread().execute(()->{
            this.activity = activity;
            // the loading screen needs only one parallel load
            final v_2 count=new v_2();
            count.b=2;
            if (activity instanceof LoadingActivity){
                count.b=1;
            }
            // Loads are started off the main thread. With a LoadingActivity the count is 1 and
            // loadAdInstanceStart runs once; with any other activity it is 2 and runs twice. Each
            // setActivity call repeats this, starting more loads.
            this.appExecutors.networkIO().execute(()->{
                        setMAX_LOAD_PROCESS_COUNT(count.b);
                for (int i = 1; i <= count.b; i++) {
                    loadAdInstanceStart();
                }

            });

        });

    }
}
