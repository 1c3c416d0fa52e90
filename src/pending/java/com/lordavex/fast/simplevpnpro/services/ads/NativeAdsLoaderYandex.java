/*
 * Loads one Yandex native ad on the main thread and reports the result to the BaseAdsLoader base
 * through successLoaded or failLoad. loadAdInstance hands a task to the main-thread executor, and
 * loadNativeAd, reachable through the public static b, creates a fresh NativeAdLoader for each
 * call. It builds a request for adKey with a fixed 375 by 375 preferred size, attaches a listener,
 * and then starts loading. The listener writes a debug log under TAG for each outcome before
 * forwarding it.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import bh.Intrinsics;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import j1.u_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class NativeAdsLoaderYandex extends BaseAdsLoader<com.yandex.mobile.ads.nativeads.NativeAd> {

    private final Context context;
    private final AppExecutors appExecutors;
    private final LogService logService;
    private final String adKey;

    public NativeAdsLoaderYandex(Context context, AppExecutors appExecutors, String adKey, LogService logService) {
        super(appExecutors, logService, "ya_native");
        Intrinsics.e(context, "context");
        Intrinsics.e(appExecutors, "appExecutors");
        Intrinsics.e(adKey, "adKey");
        Intrinsics.e(logService, "logService");
        this.context = context;
        this.appExecutors = appExecutors;
        this.adKey = adKey;
        this.logService = logService;
        setMAX_LOAD_PROCESS_COUNT(1);
        setMAX_ADS_LIVE_TIME_MINUTES(60);
    }

    /**
     * Used as the android.util.Log tag by both listener callbacks.
     */
    final String TAG = "NativeAdsLoaderYandex";

    @Override
    public void loadAdInstance() {
        appExecutors.mainThread().execute(new u_2(1, this));
    }

    public static void b(NativeAdsLoaderYandex yandex) {
        loadNativeAd(yandex);
    }

    private static final void loadNativeAd(NativeAdsLoaderYandex this$0) {
        Intrinsics.e(this$0, "this$0");
        // A new loader per call keeps each listener tied to a single request.
        final NativeAdLoader nativeAdLoader = new NativeAdLoader(this$0.context);
        // Both sizes are passed as strings under the "preferable-height" and "preferable-width"
        // parameter keys.
        final Map<String, String> map = new HashMap<String, String>() {
            {
                put("preferable-height", "375");
                put("preferable-width", "375");
            }
        };
        final NativeAdRequestConfiguration nativeAdRequestConfiguration = new NativeAdRequestConfiguration.Builder(this$0.adKey)
                .setParameters(map)
                .build();
        Intrinsics.d(nativeAdRequestConfiguration, "Builder(adKey)\n         \u2026\n                .build()");
        // The listener must be set before loadAd runs so that the result of this request reaches
        // failLoad or successLoaded.
        nativeAdLoader.setNativeAdLoadListener(new NativeAdLoadListener() {

            public void onAdFailedToLoad(AdRequestError adError) {
                Intrinsics.e(adError, "adError");
                String tag = this$0.TAG;
                // For code 2 with description "timeout", the message becomes "native ad load
                // failed 2 timeout".
                String message = String.format("native ad load failed %d %s", Arrays.copyOf(new Object[]{Integer.valueOf(adError.getCode()), adError.getDescription()}, 2));
                Intrinsics.d(message, "format(this, *args)");
                Log.d(tag, message);
                NativeAdsLoaderYandex nativeAdsLoaderYandex = this$0;
                int code = adError.getCode();
                String description = adError.getDescription();
                Intrinsics.d(description, "adError.description");
                nativeAdsLoaderYandex.failLoad(code, description);
            }

            public void onAdLoaded(com.yandex.mobile.ads.nativeads.NativeAd p0) {
                Intrinsics.e(p0, "p0");
                Log.d(this$0.TAG, "native ad loaded");
                // The delivered ad is handed straight to successLoaded, with no shared holder
                // needed.
                this$0.successLoaded(p0);
            }
        });
        nativeAdLoader.loadAd(nativeAdRequestConfiguration);
    }

    @Override
    public void setAdExtra(Bundle adExtra) {
        Intrinsics.e(adExtra, "adExtra");
    }
}
