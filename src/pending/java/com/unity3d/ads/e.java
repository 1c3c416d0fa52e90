/*
 * One Runnable class carries many different deferred calls. Each constructor stores a type byte
 * plus up to three objects, and run() casts those objects to the types the matching case needs
 * before calling a static or instance method. In every constructor f holds the target, d the
 * argument and e the extra value. Callers must pair each byte with objects of the matching types,
 * or run() throws ClassCastException.
 */
package com.unity3d.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.b70;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.cp;
import com.inmobi.media.fa0;
import com.inmobi.media.gn0;
import com.inmobi.media.ia0;
import com.inmobi.media.l70;
import com.inmobi.media.lo;
import com.inmobi.media.nf0;
import com.inmobi.media.nm0;
import com.inmobi.media.no;
import com.inmobi.media.r3;
import com.inmobi.media.u9;
import com.inmobi.media.yf0;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.sdk.controller.v;
import com.vungle.ads.internal.downloader.i;
import com.vungle.ads.internal.downloader.l;
import com.vungle.ads.internal.g1;
import com.vungle.ads.internal.load.k;
import com.vungle.ads.internal.model.j3;
import com.vungle.ads.internal.network.o;
import com.vungle.ads.internal.util.t;

import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.idsync.impl.G;
import io.appmetrica.analytics.idsync.impl.J;
import io.appmetrica.analytics.idsync.impl.q;
import io.appmetrica.analytics.impl.e0;
import io.appmetrica.analytics.impl.y1;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import unnamed.DurationProvider;
import unnamed.AuthCallback;
import unnamed.Pair2;

import yads.b93;
import yads.cs5;
import yads.ei0;
import yads.em5;
import yads.h62;
import yads.im5;
import yads.n8;
import yads.n93;
import yads.ns;
import yads.r93;
import yads.rt5;
import yads.u93;
import yads.ua3;
import yads.uj5;
import yads.v93;
import yads.xk2;
import yads.zp;

public final class e implements Runnable {
    /**
     * Values 0 to 23 each have their own branch in run(), and any other value takes the default
     * branch.
     */
    public final byte c;
    public final Object f;
    public final Object d;
    public final Object e;

    /**
     * The type is fixed at 14, which matches case 14's casts: d as String, f as t and e as g1.
     */
    public e(String value, t target, g1 extra) {
        this.c = 14;
        this.f = target;
        this.d = value;
        this.e = extra;
    }

    /**
     * This is the general form, taking target, argument and extra in that order.
     */
    public e(Object target, Object argument, Object extra, byte type) {
        this.c = type;
        this.f = target;
        this.d = argument;
        this.e = extra;
    }

    /**
     * The String parameter sits third here, after extra. If a call's third argument is statically
     * a String, Java picks this overload over the all-Object one, and the String is stored in d,
     * not e.
     */
    public e(Object target, Object extra, String argument, byte type) {
        this.c = type;
        this.f = target;
        this.e = extra;
        this.d = argument;
    }

    @Override
    public final void run() {
        byte type = this.c;
        Object extra = this.e;
        Object argument = this.d;
        Object target = this.f;
        // Cases 0 and 1 forward a UnityAds show or load listener together with a String and a
        // Throwable.
        switch (type) {
            case 0:
                UnityAds.a((IUnityAdsShowListener) target, (String) argument, (Throwable) extra);
                return;
            case 1:
                UnityAds.c((IUnityAdsLoadListener) target, (String) argument, (Throwable) extra);
                return;
            // Case 2 passes the String from d last, after extra, which matches the order of the
            // String constructor.
            case 2:
                cp.a((b70) target, (cp) extra, (String) argument);
                return;
            case 3:
                e0.a((e0) target, (Context) argument, (AppMetricaLibraryAdapterConfig) extra);
                return;
            case 4:
                fa0.a((ia0) target, (ImageView) argument, (Pair2) extra);
                return;
            case 5:
                i.a((i) target, (l) argument, (com.vungle.ads.internal.downloader.e) extra);
                return;
            case 6:
                k.a((com.vungle.ads.internal.load.l) target, (j3) argument, (o) extra);
                return;
            case 7:
                lo.a((lo) target, (no) argument, (Context) extra);
                return;
            // Cases 8, 18, 20 and 22 call an instance method on the target, while most other cases
            // pass the target into a static method.
            case 8:
                ((n93) target).a((xk2) argument, (r93) extra);
                return;
            case 9:
                nf0.a((r3) target, (nf0) argument, (InMobiAdRequestStatus) extra);
                return;
            case 10:
                nf0.a((nf0) target, (l70) argument, (HashMap) extra);
                return;
            case 11:
                nm0.a((AdConfig.WebAssetCacheConfig) target, (nm0) argument, (Context) extra);
                return;
            case 12:
                ns.a((ns) target, (n8) argument, (rt5) extra);
                return;
            case 13:
                q.a((J) target, (q) argument, (G) extra);
                return;
            case 14:
                // Extra is cast to g1 and then to AuthCallback, so the stored g1 object must also
                // implement AuthCallback.
                com.vungle.ads.internal.util.q.a((String) argument, (t) target, (AuthCallback) (g1) extra);
                return;
            case 15:
                r3.a((r3) target, (DurationProvider) argument, (AuthCallback) extra);
                return;
            case 16:
                // Case 16 shares the argument order of case 2: target, extra, then the String.
                r3.a((r3) target, (b70) extra, (String) argument);
                return;
            case 17:
                u9.a((u9) target, (ViewGroup) argument, (gn0) extra);
                return;
            case 18:
                ((u93) target).a((v93) argument, (b93) extra);
                return;
            case 19:
                ua3.a((ua3) target, (im5) argument, (em5) extra);
                return;
            case 20:
                ((uj5) target).b((h62) argument, (ei0) extra);
                return;
            case 21:
                v.L((v) target, (Context) argument, (CountDownLatch) extra);
                return;
            case 22:
                ((y1) target).b((Context) argument, (AppMetricaConfig) extra);
                return;
            case 23:
                yf0.b((InMobiUnifiedIdInterface) target, (JSONObject) argument, (Error) extra);
                return;
            // Every byte outside 0 to 23 runs zp.a, so an unknown byte casts the target to zp.
            default:
                zp.a((zp) target, (n8) argument, (cs5) extra);
                return;
        }
    }
}
