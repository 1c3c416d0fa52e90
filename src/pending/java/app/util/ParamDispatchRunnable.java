/*
 * Defers a call on a target with two further objects. The constructor stores them as argument and
 * extra, and run casts all three to the types the opcode needs and makes one call. Opcodes 0 to 28
 * each pick a call, and any other value goes to the default branch. Most branches pass target,
 * argument and extra in that order to a static helper; a few reorder them or call the target's own
 * method.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import com.applovin.impl.b1_2;
import com.applovin.impl.b8_2;
import com.applovin.impl.g5_2;
import com.applovin.impl.j4;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r0_2;
import com.applovin.impl.t4_2;
import com.applovin.impl.u4_2;
import com.applovin.impl.v0_2;
import com.applovin.impl.v3_2;
import com.applovin.impl.y1;
import com.applovin.impl.z1_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.adapters.pangle.PangleInterstitialAdListener;
import com.ironsource.adapters.pangle.PangleRewardedVideoAdListener;
import com.ironsource.c7_2;
import com.ironsource.d5_2;
import com.ironsource.el_2;
import com.ironsource.fn;
import com.ironsource.hl_2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.sj_2;
import com.ironsource.wg_2;
import com.dravivan.sdk.video.exo.M;
import com.dravivan.sdk.video.exo.audio.w_2;
import com.dravivan.sdk.video.exo.decoder.k;
import com.dravivan.sdk.video.exo.drm.u_2;
import com.dravivan.sdk.video.exo.drm.v_2;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.List;
import java.util.concurrent.Executor;

import r6.p_2;

public final class ParamDispatchRunnable implements Runnable {
    /**
     * First extra operand, taken from arg1; usually the middle parameter of the call.
     */
    public final Object argument;
    /**
     * Second extra operand, taken from arg2; usually the last parameter of the call, cast
     * separately in each branch.
     */
    public final Object extra;
    public final int opcode;
    public final Object target;

    /**
     * arg1 becomes argument and arg2 becomes extra; the opcode comes last, after the three
     * objects.
     */
    public ParamDispatchRunnable(Object target, Object arg1, Object arg2, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = arg1;
        this.extra = arg2;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        // Only target and argument are copied to locals; each branch that needs extra reads it
        // from the field.
        Object argument = this.argument;
        Object target = this.target;
        switch (opcode) {
            // Taken by any opcode above 28 or below 0, with argument as the error and extra as the
            // ad info.
            default: {
                LevelPlayAdInfo levelPlayAdInfo = (LevelPlayAdInfo) this.extra;
                hl_2.i((hl_2) target, (LevelPlayAdError) argument, levelPlayAdInfo);
                return;
            }
            case 28: {
                AdapterNativeAdViewBinder adapterNativeAdViewBinder = (AdapterNativeAdViewBinder) this.extra;
                fn.Q((fn) target, (AdapterNativeAdData) argument, adapterNativeAdViewBinder);
                return;
            }
            // Here the ad info is the target and the error the argument, the reverse of the
            // default branch, while the el_2 comes from extra.
            case 27: {
                el_2 payload = (el_2) this.extra;
                el_2.q((LevelPlayAdInfo) target, (LevelPlayAdError) argument, payload);
                return;
            }
            case 26: {
                ImpressionData impressionData = (ImpressionData) this.extra;
                d5_2.b((d5_2) target, (ImpressionDataListener) argument, (ImpressionData) impressionData);
                return;
            }
            case 25: {
                wg_2 payload = (wg_2) this.extra;
                c7_2.b((c7_2) target, (sj_2) argument, payload);
                return;
            }
            // Cases 23 and 24 have a String as target, passed first, then the request from
            // argument and the listener from extra.
            case 24: {
                PAGRewardedRequest request = (PAGRewardedRequest) argument;
                PangleRewardedVideoAdListener listener = (PangleRewardedVideoAdListener) this.extra;
                PangleAdapter.e((String) target, request, listener);
                return;
            }
            case 23: {
                PAGInterstitialRequest request = (PAGInterstitialRequest) argument;
                PangleInterstitialAdListener listener = (PangleInterstitialAdListener) this.extra;
                PangleAdapter.i((String) target, request, listener);
                return;
            }
            case 22: {
                // The Context target comes first, then the config from argument, then the adapter
                // from extra.
                PangleAdapter adapter = (PangleAdapter) this.extra;
                PangleAdapter.f((Context) target, (PAGConfig) argument, adapter);
                return;
            }
            // The finally block sets a null result whether or not handleIntent throws, so the Task
            // completes either way; an exception from handleIntent still propagates out of run
            // afterwards.
            case 21: {
                Intent intent = (Intent) argument;
                TaskCompletionSource completion = (TaskCompletionSource) this.extra;
                com.google.firebase.messaging.h_2 service = (com.google.firebase.messaging.h_2) target;
                try {
                    service.handleIntent(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
            }
            // Cases 18 to 20 each pass a second object from extra: a List with a y1 in 20 and with
            // a View in 18, while 19 passes a String and a Runnable.
            case 20: {
                List list = (List) this.extra;
                z1_2.b((z1_2) target, (y1) argument, list);
                return;
            }
            case 19: {
                Runnable runnable = (Runnable) this.extra;
                v3_2.c((v3_2) target, (String) argument, runnable);
                return;
            }
            case 18: {
                List list = (List) this.extra;
                v3_2.b((v3_2) target, (View) argument, list);
                return;
            }
            case 17: {
                Activity activity = (Activity) this.extra;
                v0_2.b((v0_2) target, (r0_2) argument, activity);
                return;
            }
            // Cases 10 and 16 both pair a network object from argument with an
            // AppLovinPostbackListener from extra, on different target types.
            case 16: {
                AppLovinPostbackListener appLovinPostbackListener = (AppLovinPostbackListener) this.extra;
                com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b) target, (com.applovin.impl.sdk.network.d) argument, appLovinPostbackListener);
                return;
            }
            case 15: {
                MaxError maxError = (MaxError) this.extra;
                MaxFullscreenAdImpl.b.a((MaxFullscreenAdImpl.b) target, (String) argument, maxError);
                return;
            }
            case 14: {
                com.applovin.impl.mediation.d.b payload = (com.applovin.impl.mediation.d.b) this.extra;
                MaxAdViewImpl.b((MaxAdViewImpl) target, (com.applovin.impl.mediation.ads.a_2.a_3) argument, payload);
                return;
            }
            // The review listener is the target, followed by the String and the MaxAd.
            case 13: {
                MaxAd maxAd = (MaxAd) this.extra;
                l2_2.B((MaxAdReviewListener) target, (String) argument, maxAd);
                return;
            }
            // argument is an Executor and extra a j4.b, passed after the j4 target.
            case 12: {
                j4.b payload = (j4.b) this.extra;
                j4.d((j4) target, (Executor) argument, payload);
                return;
            }
            case 11: {
                t4_2.a_2 payload = (t4_2.a_2) this.extra;
                g5_2.e((g5_2) target, (u4_2) argument, payload);
                return;
            }
            case 10: {
                AppLovinPostbackListener appLovinPostbackListener = (AppLovinPostbackListener) this.extra;
                b8_2.e((b8_2) target, (com.applovin.impl.sdk.network.e) argument, appLovinPostbackListener);
                return;
            }
            // Cases 8 and 9 share a b1_2 target and a CustomTabsSession extra; 9 passes a List and
            // 8 a single ad object.
            case 9: {
                CustomTabsSession session = (CustomTabsSession) this.extra;
                b1_2.b((b1_2) target, (List) argument, session);
                return;
            }
            case 8: {
                CustomTabsSession session = (CustomTabsSession) this.extra;
                b1_2.a((b1_2) target, (com.applovin.impl.sdk.ad.b) argument, session);
                return;
            }
            case 7: {
                String text = (String) this.extra;
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) target, (String) argument, text);
                return;
            }
            // The target's own method receives the payload and the Exception taken from extra.
            case 6: {
                v_2 payload = (v_2) argument;
                Exception exception = (Exception) this.extra;
                ((u_2) target).a(payload, exception);
                return;
            }
            // An instance call on a BiConsumer: argument is the first input and extra the second.
            case 5: {
                ((BiConsumer) target).accept((String) argument, (ba.f) this.extra);
                return;
            }
            // Cases 3 and 4 pass work data: a start token with runtime extras, or a p_2 with its
            // WorkerWrapper.
            case 4: {
                WorkerParameters.RuntimeExtras runtimeExtras = (WorkerParameters.RuntimeExtras) this.extra;
                WorkLauncherImpl.a((WorkLauncherImpl) target, (StartStopToken) argument, runtimeExtras);
                return;
            }
            case 3: {
                WorkerWrapper workerWrapper = (WorkerWrapper) this.extra;
                Processor.c((Processor) target, (p_2) argument, workerWrapper);
                return;
            }
            // Cases 1 and 2 hand a String to static helpers on the database target, together with
            // an Object[] in case 1 or a payload in case 2.
            case 2: {
                kh.c payload = (kh.c) this.extra;
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) target, (String) argument, payload);
                return;
            }
            case 1: {
                Object[] objectArray = (Object[]) this.extra;
                QueryInterceptorDatabase.m((QueryInterceptorDatabase) target, (String) argument, objectArray);
                return;
            }
            // Case 0 has no body and falls out of the switch to the w_2 call below; every other
            // case returns first.
            case 0:
        }
        // Reached only for opcode 0: extra must be a k and argument an M.
        k k2 = (k) this.extra;
        ((w_2) target).b((M) argument, k2);
    }
}
