/*
 * Loads one Google native ad on the main thread and reports the outcome to the BaseAdsLoader base
 * through successLoaded or failLoad. loadAdInstance hands a task to the main-thread executor, and
 * loadNativeAd, reachable through the public static b, builds an AdLoader for a fixed ad unit. It
 * registers a callback and an AdListener that share one ObjectRef: c stores an ad into such a ref,
 * and onAdLoaded forwards whatever the ref holds. Extras set through setAdExtra are attached to
 * each request under the AdMobAdapter class name.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import bh.Intrinsics;
import bh.ObjectRef;

import c5.Logger;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.zzblv;
import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;

import g6.mm;
import g6.nm;
import g6.sy;
import g6.tk;
import g6.ty;

import h5.NativeAd;

import j1.f0_2;

import p4.NativeAdCallback;

import u4.AdListener;
import u4.AdLoader;
import u4.LoadAdError;

public final class NativeAdsLoader extends BaseAdsLoader<NativeAd> {

    private final Context context;
    private final AppExecutors appExecutors;
    private final LogService logService;
    private final String adKey;

    private Bundle adExtra;
    private long adFetchTime;

    public NativeAdsLoader(Context context, AppExecutors appExecutors, String adKey, LogService logService) {
        super(appExecutors, logService, "goo_native");
        Intrinsics.e(context, "context");
        Intrinsics.e(appExecutors, "appExecutors");
        Intrinsics.e(adKey, "adKey");
        Intrinsics.e(logService, "logService");
        this.context = context;
        this.appExecutors = appExecutors;
        this.adKey = adKey;
        this.logService = logService;
        // Starts as an empty Bundle, so requests carry an empty extras bundle until setAdExtra
        // replaces it.
        adExtra = new Bundle();
        setMAX_LOAD_PROCESS_COUNT(1);
        setMAX_ADS_LIVE_TIME_MINUTES(60);
    }

    @Override
    public void loadAdInstance() {
        appExecutors.mainThread().execute(new f0_2(3, this));
    }

    public static void b(NativeAdsLoader loader) {
        loadNativeAd(loader);
    }

    private static final void loadNativeAd(NativeAdsLoader this$0) {
        Intrinsics.e(this$0, "this$0");
        // onAdLoaded reads this ref's b field. If nothing was written into it, the load reports
        // neither success nor failure.
        ObjectRef<NativeAd> nativeAd = new ObjectRef<>();
        AdLoader.a_2 builder = new AdLoader.a_2(this$0.context, "ca-app-pub-0000000000000000/0000000000");
        NativeAdCallback callback = new NativeAdCallback(
                nativeAd
        );
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.b.I2(new ty(callback));
        } catch (RemoteException e) {
            Logger.j("Failed to add google native ad listener", e);
        }
        // On failure the SDK error code a and message b are passed unchanged to failLoad.
        builder.b(new AdListener() {
            @Override // u4.AdListener
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.e(adError, "adError");
                NativeAdsLoader nativeAdsLoader = this$0;
                int code = adError.a;
                String message = adError.b;
                Intrinsics.d(message, "adError.message");
                nativeAdsLoader.failLoad(code, message);
            }

            @Override // u4.AdListener
            public void onAdLoaded() {
                NativeAd loadedAd = nativeAd.b;
                if (loadedAd != null) {
                    NativeAdsLoader nativeAdsLoader = this$0;
                    nativeAdsLoader.successLoaded(loadedAd);
                }
            }
        });
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // A RemoteException while setting native ad options is caught, so the loader is still
            // built and the request still sent without them.
            builder.b.B1(new zzblv(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            Logger.j("Failed to specify native ad options", e);
        }
        AdLoader adLoader = builder.a();
        mm requestBuilder = new mm();
        // The fixed id string is added to requestBuilder.d and removed again only when the extras
        // hold "_emulatorLiveAds" as true. For example, setAdExtra with that flag set leaves d
        // without the id, while the default empty bundle reads false and keeps it.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        // adExtra is read at request time, so a later setAdExtra affects only the next load and
        // not one already sent.
        Bundle bundle = this$0.adExtra;
        if (bundle != null) {
            requestBuilder.b.putBundle(AdMobAdapter.class.getName(), bundle);
            if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
                requestBuilder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }
        }
        nm request = new nm(requestBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The request is converted by cd.a_2.D against the loader's own context and sent
            // through adLoader.c. If this throws a RemoteException, neither failLoad nor
            // successLoaded is called for the attempt.
            tk loaderService = adLoader.c;
            cd.a_2 converter = adLoader.a;
            Context context = adLoader.b;
            converter.getClass();
            loaderService.z4(cd.a_2.D(context, request));
        } catch (RemoteException e) {
            Logger.g("Failed to load ad.", e);
        }
    }

    public static void c(ObjectRef<NativeAd> nativeAd, sy ad) {
        setNativeAd(nativeAd, ad);
    }

    /**
     * Overwrites any ad already held in the ref, so the last stored ad is the one onAdLoaded
     * forwards.
     */
    private static final void setNativeAd(ObjectRef<NativeAd> nativeAd, NativeAd nativeAd2) {
        Intrinsics.e(nativeAd, "$nativeAd");
        nativeAd.b = nativeAd2;
    }

    @Override
    public void setAdExtra(Bundle adExtra) {
        Intrinsics.e(adExtra, "adExtra");
        this.adExtra = adExtra;
    }
}
