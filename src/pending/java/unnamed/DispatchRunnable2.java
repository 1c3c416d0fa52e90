/*
 * Packs a deferred call into a Runnable. A constructor stores an opcode and up to three untyped
 * arguments. run() switches on the opcode, casts the arguments to the types that branch expects,
 * and calls into ad adapters, the mediation core or third-party SDK helpers. Most branches just
 * forward the arguments to one method. The larger branches load a bid through a locked per-unit
 * bridge (5), show a screen ad (6), collect bidding signals with a timeout (9) and apply init
 * settings (11). Nothing is returned, and failures surface through listener callbacks the
 * arguments carry.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvovik.internal.main.MainAdAdapter;
import com.ironsource.B2;
import com.ironsource.Da;
import com.ironsource.N9;
import com.ironsource.R9;
import com.ironsource.S1;
import com.ironsource.S1$c;
import com.ironsource.T8;
import com.ironsource.W2;
import com.ironsource.W2$a;
import com.ironsource.X8;
import com.ironsource.Xc;
import com.ironsource.Za;
import com.ironsource.adapters.yandex.rewarded.YandexRewardedAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.vb$a;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.yandex.mobile.ads.common.AdRequest;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Runs one of several deferred calls, selected by {@link #opcode}. */
public final class DispatchRunnable2 implements Runnable {

    /**
     * Selects the branch in run(). Any value not matched by cases 0 to 28 falls to the default
     * branch.
     */
    public final byte opcode;
    /**
     * These three arguments are untyped, and each branch casts them to its own types. A mismatched
     * argument therefore throws ClassCastException when run() executes, not at construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Fixed to opcode 11: the load queue goes to thirdArg, the context to secondArg and the ad
     * context to firstArg, matching the casts in case 11.
     */
    public DispatchRunnable2(
            com.velvovik.internal.content.f loadQueue,
            com.velvovik.internal.mediation.c adContext,
            Context context
    ) {
        this.opcode = 11;
        this.thirdArg = loadQueue;
        this.firstArg = adContext;
        this.secondArg = context;
    }

    /**
     * Assigns the fields exactly as the Object overload does. Java picks this one when the second
     * argument is statically a Context, with no difference in behaviour.
     */
    public DispatchRunnable2(
            Object thirdArg,
            Context secondArg,
            Object firstArg,
            byte opcode
    ) {
        this.opcode = opcode;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Parameter names give the field each value lands in, so callers must pass values in the slots
     * the chosen branch casts them from.
     */
    public DispatchRunnable2(
            Object secondArg,
            Object thirdArg,
            Object firstArg,
            byte opcode
    ) {
        this.opcode = opcode;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
    }

    @Override
    public final void run() {
        final int opcode = this.opcode;
        // Pending bids are dropped while the queue holds at least this many entries.
        int dropThreshold = 1;
        // The opcode byte is signed, so negative values reach the default branch.
        switch (opcode) {
            // Cases 0 to 4 forward straight to adapter helpers; the casts fix which field must
            // hold which type.
            case 0: {
                YandexRewardedAdapter.f((Context) secondArg, (AdRequest) thirdArg, (YandexRewardedAdapter) firstArg);
                break;
            }
            case 1: {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a.i((com.mbridge.msdk.config.dynamic.binddata.wrapper.d) secondArg, (String) thirdArg, firstArg);
                break;
            }
            case 2: {
                com.mbridge.msdk.config.manager.a.h((com.mbridge.msdk.config.manager.a) thirdArg, (Context) secondArg, (String) firstArg);
                break;
            }
            case 3: {
                yads.bs.a((yads.bs) secondArg, (yads.n8) thirdArg, (yads.at5) firstArg);
                break;
            }
            case 4: {
                ((yads.cm) secondArg).b((yads.h62) thirdArg, (yads.ei0) firstArg);
                break;
            }
            case 5: {
                // The bid flow below runs only when a bridge is registered for this ad unit;
                // otherwise the else branch fails the load.
                final AdData adData = (AdData) secondArg;
                Map<String, Object> unitData;
                Object unitName;
                com.velvovik.adapters.ironsource.core.a bridge;

                final com.velvovik.adapters.ironsource.core.c adHolder = (com.velvovik.adapters.ironsource.core.c) thirdArg;
                final AdapterAdListener listener = (AdapterAdListener) firstArg;
                final ConcurrentHashMap registry = com.velvovik.adapters.ironsource.core.b.a_4;
                unitData = adData.getAdUnitData();
                unitName = unitData != null ? unitData.get("") : null;
                // Registry keys are strings. String.valueOf turns a missing unit data map or value
                // into "null", which is then looked up like any other key.
                bridge = (com.velvovik.adapters.ironsource.core.a) registry.get(String.valueOf(unitName));
                if (bridge != null) {
                    // The bridge lock guards the pending queue, the j and h state and the shared
                    // request g. Each return path below unlocks before logging, calling the
                    // listener or starting a load.
                    bridge.f.lock();
                    // When the format check on bridge.c fails, the threshold becomes 2 and one
                    // older bid survives; otherwise the queue is emptied. For example, with three
                    // queued bids and threshold 2, two are removed and one stays.
                    if (!com.velvovik.internal.a.b(bridge.c)) {
                        dropThreshold = 2;
                    }
                    while (bridge.k_3.size >= dropThreshold) {
                        // Removed bids have field e cleared and are logged only when k.j() returns
                        // true.
                        final com.velvovik.adapters.ironsource.core.d expired = (com.velvovik.adapters.ironsource.core.d) bridge.k_3.removeFirst();
                        expired.e = null;
                        if (com.velvovik.internal.services.k.j()) {
                            com.velvovik.internal.services.k.p(2, expired, "(D) Removed with timeout");
                        }
                    }
                    // When j is set, the load fails with code 3 and the no-fill message instead of
                    // queuing a bid.
                    if (bridge.j) {
                        bridge.f.unlock();
                        com.velvovik.internal.services.k.p(6, bridge, "Invalid load state. Skip load with ad already applied");
                        listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 3, AdError2.NO_FILL.message());
                        return;
                    }
                    // A stored error in h short-circuits the load, replaying its code and message
                    // to this listener.
                    final AdError2 adError2 = bridge.h;
                    if (adError2 != null) {
                        bridge.f.unlock();
                        listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, adError2.code, adError2.message());
                        return;
                    }
                    // Both parses run on the instanceName string, and the second wins when it
                    // succeeds. "1,5" fails the first parse and yields 1.5 from the second, while
                    // "2.5" gives 2.5 either way. A null or text like "abc" leaves priceFloor
                    // null.
                    String string = adData.getString("instanceName");
                    Double priceFloor = null;
                    if (string != null) {
                        try {
                            priceFloor = Double.parseDouble(string);
                        } catch (Throwable th) {
                        }
                        try {
                            priceFloor = Double.parseDouble(string.replace(',', '.'));
                        } catch (Throwable th2) {
                        }
                    }
                    // A missing or unparsable floor fails with code 10 and echoes the raw string.
                    if (priceFloor == null) {
                        bridge.f.unlock();
                        com.velvovik.internal.services.k.p(5, bridge, "Skip load with invalid floor: " + string);
                        listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 10, "Invalid floor: " + string);
                        return;
                    }

                    // The new bid is linked to the ad holder and appended at the tail, so the
                    // queue stays in arrival order for the trimming loop above.
                    final com.velvovik.adapters.ironsource.core.d bid = new com.velvovik.adapters.ironsource.core.d(bridge.c, priceFloor, listener);
                    adHolder.setTranslator(bid);
                    bridge.k_3.addLast(bid);
                    // When a request g already exists, it is shared and the bid is only queued.
                    // The core ad i is read under the lock, which is then released. bridge.r runs
                    // immediately if i is present; otherwise the bid waits for the response.
                    final com.velvovik.internal.content.nativead.c adContentRequest = bridge.g;
                    if (adContentRequest != null) {
                        final com.velvovik.mediation.core.a coreAd = bridge.i;
                        bridge.f.unlock();
                        if (coreAd != null) {
                            bridge.r(adContentRequest, coreAd);
                        } else if (com.velvovik.internal.services.k.j()) {
                            com.velvovik.internal.services.k.p(2, bid, "(D) Wait to load response");
                        }
                        return;
                    }
                    // Otherwise a new request is built for the format. A format of 0 reaches throw
                    // null, whose NullPointerException the catch turns into a code-0 load failure.
                    // Format 7, or one passing the a.b check, gets a banner request; all others
                    // get a screen request.
                    com.velvovik.internal.content.nativead.c adapterBridge;
                    try {
                        final int adFormat = bridge.c;
                        if (adFormat == 0) {
                            throw null;
                        } else {
                            final String identifier = com.velvovik.internal.main.f.a;
                            if (!com.velvovik.internal.a.b(adFormat) && adFormat != 7) {
                                adapterBridge = new com.velvovik.internal.content.screen.d(adFormat, identifier);
                            } else {
                                adapterBridge = new com.velvovik.internal.content.banner.b(adFormat, identifier);
                            }
                        }
                    } catch (Throwable th) {

                        bridge.f.unlock();
                        listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, th.getMessage());
                        return;
                    }
                    // Storing g before unlocking means a concurrent load on the same bridge sees
                    // it and takes the queue-only path above instead of creating a second request.
                    bridge.g = adapterBridge;
                    bridge.f.unlock();
                    // Configuration runs after unlock: the size is applied only when d is set, m
                    // is copied from e, then T(33), e0 with the bridge, and finally U().
                    final BannerSize bannerSize = bridge.d;
                    if (bannerSize != null) {
                        adapterBridge.S(bannerSize);
                    }
                    adapterBridge.m = bridge.e;
                    if (com.velvovik.internal.services.k.j()) {
                        com.velvovik.internal.services.k.p(3, bid, "(D) Init and load core ad (size " + bridge.d + ")");
                    }
                    adapterBridge.T(33);
                    adapterBridge.e0(bridge);
                    adapterBridge.U();
                } else {
                    // No bridge is registered for this unit: the call is logged verbosely when
                    // k.j() is true, then fails with code 0.
                    final AdData adData2 = (AdData) secondArg;
                    if (com.velvovik.internal.services.k.j()) {
                        Map<String, Object> unitData2 = adData2.getAdUnitData();
                        Object unitName2 = unitData2.get("adUnit");
                        String string2 = adData2.getString("instanceName");
                        Log.v("", StringConcat.concat("", String.valueOf(unitName2), " load floor ", string2, " but adapter not found"));
                    }
                    listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, "Invalid state");
                }
                break;
            }
            case 6: {
                // setListener runs before showScreen so the bid receives callbacks. Any Throwable
                // from either call becomes onAdShowFailed with code 0, logged with its stack trace
                // when the level-6 check on the bid passes.
                final com.velvovik.mediation.core.t adapter = (com.velvovik.mediation.core.t) secondArg;
                final com.velvovik.adapters.ironsource.core.d bid2 = (com.velvovik.adapters.ironsource.core.d) thirdArg;
                final AdapterAdInteractionListener listener = (AdapterAdInteractionListener) firstArg;
                try {
                    adapter.setListener(bid2);
                    adapter.showScreen(bid2);
                } catch (Throwable th) {
                    if (com.velvovik.adapters.solrivia.b.b(bid2, 6)) {
                        final String string = adapter.getSourceName() + ": Show screen failed";
                        com.velvovik.internal.services.k.p(6, bid2, string + ' ' + Log.getStackTraceString(th));
                    }
                    listener.onAdShowFailed(0, th.getMessage());
                }
                break;
            }
            case 7: {
                // Because this runs later, only a dialog still showing gets the image enabled and
                // itself set as the layout's click listener; a dismissed dialog is left alone.
                final com.velvovik.internal.content.nativead.f appInfoAdDialog = (com.velvovik.internal.content.nativead.f) secondArg;
                final ImageView imageView = (ImageView) thirdArg;
                final LinearLayout linearLayout = (LinearLayout) firstArg;
                if (appInfoAdDialog.isShowing()) {
                    imageView.setEnabled(true);
                    linearLayout.setOnClickListener(appInfoAdDialog);
                }
                break;
            }
            case 8: {
                // secondArg is cast to both the callback and the controller type, so it must be
                // one object of both types. The controller gets the adapter through e and then J
                // before the request receives the callback and U() starts it.
                final com.velvovik.mediation.api.b loadCallback = (com.velvovik.mediation.api.b) secondArg;
                final com.velvovik.internal.content.m contentAdController = (com.velvovik.internal.content.m) loadCallback;
                final MainAdAdapter mainAdAdapter2 = (MainAdAdapter) thirdArg;
                final com.velvovik.internal.content.nativead.c adContentRequest2 = (com.velvovik.internal.content.nativead.c) firstArg;
                contentAdController.e(mainAdAdapter2);
                contentAdController.J(mainAdAdapter2);
                adContentRequest2.e0(loadCallback);
                adContentRequest2.U();
                break;
            }
            case 9: {
                final com.velvovik.internal.content.nativead.c adContentRequest2 = (com.velvovik.internal.content.nativead.c) secondArg;
                final com.velvovik.mediation.core.j mainAdAdapter2 = (com.velvovik.mediation.core.j) thirdArg;
                final com.velvovik.internal.bidding.b baseBid2 = (com.velvovik.internal.bidding.b) firstArg;
                // Binds the bid and stamps g_3 with the wall-clock time before signals are
                // collected.
                adContentRequest2.b0(baseBid2);
                adContentRequest2.g_3 = System.currentTimeMillis();
                if (com.velvovik.adapters.solrivia.b.b(adContentRequest2, 3)) {
                    com.velvovik.internal.services.k.p(3, adContentRequest2, "Collect signals [" + adContentRequest2.o + "; " + (com.velvovik.sdk.base.b.b() ? "" : "") + ']');
                }
                try {
                    final com.velvovik.mediation.core.j mainAdAdapter = mainAdAdapter2;
                    mainAdAdapter.collectSignals(adContentRequest2);
                    // A timeout is scheduled only when the weak reference in l.d still yields a
                    // bid; a null reference or a cleared referent skips it.
                    Reference reference = (WeakReference) adContentRequest2.l.d;
                    Object instance;
                    com.velvovik.internal.bidding.b baseBid;
                    if (reference != null) {
                        instance = reference.get();
                    } else {
                        instance = null;
                    }
                    baseBid = (com.velvovik.internal.bidding.b) instance;
                    if (baseBid != null) {
                        // The signal_timeout config value is multiplied by 1000, so a value of 5
                        // gives 5000, which is passed to a_4.a together with the request after t()
                        // runs.
                        final int i1 = mainAdAdapter.getConfig$com_velvovik_sdk_android_release().E(3, "signal_timeout") * 1000;
                        adContentRequest2.t();
                        com.velvovik.sdk.base.b.a_4.a(i1, adContentRequest2);
                    }
                } catch (ActivityNotFoundException notFound) {
                    // ActivityNotFoundException is caught first as the narrower type and reported
                    // as an AdError2 with code 0. Any other Throwable is wrapped together with its
                    // cause.
                    adContentRequest2.u(new AdError2(0, "Required context (Activity) not found"));
                } catch (Throwable th3) {
                    adContentRequest2.u(new com.velvovik.internal.content.e("Collect signals exception", th3));
                }
                break;
            }
            case 10: {
                ((com.velvovik.internal.content.m) secondArg)
                        .L((com.velvovik.mediation.core.a) thirdArg, (AdError2) firstArg);
                break;
            }
            case 11: {
                final com.velvovik.internal.content.f loadQueue = (com.velvovik.internal.content.f) thirdArg;
                final com.velvovik.internal.mediation.c adContext = (com.velvovik.internal.mediation.c) firstArg;
                final Context context = (Context) secondArg;
                // Case 11 reads and writes static state held on k.
                final com.velvovik.internal.services.k adsService = com.velvovik.internal.services.k.c;
                // getClass() acts only as a null check: a null ad context throws
                // NullPointerException before any state changes.
                adContext.getClass();
                final String placement = (String) adContext.a_4;
                // Entries of map c are copied into the static map k.y, overwriting equal keys; an
                // empty map skips the loop.
                HashMap map = (HashMap) loadQueue.c;
                if (!map.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        com.velvovik.internal.services.k.y.put(entry.getKey(), entry.getValue());
                    }
                }
                // w(context) runs before the consent settings are read.
                adsService.w(context);
                final com.velvovik.internal.consent.h consentFlow = com.velvovik.internal.services.k.e;
                final ConsentAutoPresent consentForm = consentFlow.c;
                // Consent settings apply only when both the flow's form c and the queue's d exist.
                // A disabled d clears the form, while an enabled d copies its options onto it.
                if (consentForm != null) {
                    final ConsentAutoPresent loadQueue2 = (ConsentAutoPresent) loadQueue.d;
                    if (loadQueue2 != null) {
                        if (!loadQueue2.enabled) {
                            com.velvovik.internal.services.k.p(3, consentFlow, "Auto present disabled");
                            consentFlow.c = null;
                        } else {
                            consentForm.options = loadQueue2.options;
                        }
                    }
                }
                // A placement equal to "demo" passes true to c. The placement must be non-null, or
                // equals throws.
                adsService.c(placement.equals("demo"));
                final MainAdAdapter mainAdAdapter = com.velvovik.internal.main.f.a(placement);
                // The adapter for the placement keeps the ad context in g_3.
                mainAdAdapter.g_3 = adContext;
                final InitCompletionListener completionListener = (InitCompletionListener) loadQueue.a;
                // A non-null completion listener is appended to k_3, and the list is created on
                // first use.
                if (completionListener != null) {
                    ArrayList list = mainAdAdapter.k_3;
                    if (list == null) {
                        list = new ArrayList<>();
                        mainAdAdapter.k_3 = list;
                    }
                    list.add(completionListener);
                }

                // O() runs only when the config returns a non-null entry for the placement.
                com.velvovik.internal.content.i adapter = mainAdAdapter.getConfig$com_velvovik_sdk_android_release().U(placement, null);
                if (adapter != null) {
                    adapter.O();
                }
                break;
            }
            // Cases 12 to 28 and the default each cast the three arguments and pass them to one
            // static helper, in the order that helper takes.
            case 12: {
                final B2 b2 = (B2) secondArg;
                final View view = (View) thirdArg;
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) firstArg;
                B2.q0(b2, view, layoutParams);
                break;
            }
            case 13: {
                final LevelPlayAdInfo levelPlayAdInfo = (LevelPlayAdInfo) secondArg;
                final LevelPlayAdError levelPlayAdError = (LevelPlayAdError) thirdArg;
                final Da da = (Da) firstArg;
                Da.n(levelPlayAdInfo, levelPlayAdError, da);
                break;
            }
            case 14: {
                // secondArg and firstArg are both cast to ue and passed on either side of the
                // listener.
                final InitListener initListener = (InitListener) thirdArg;
                R9.c((com.ironsource.ue) secondArg, initListener, (com.ironsource.ue) firstArg);
                break;
            }
            case 15: {
                final InitRequest initRequest = (InitRequest) thirdArg;
                final Context context2 = (Context) secondArg;
                final InitListener initListener2 = (InitListener) firstArg;
                R9.d(initRequest, context2, initListener2);
                break;
            }
            case 16: {
                final S1 s1 = (S1) secondArg;
                final String s2 = (String) thirdArg;
                S1$c.b(s1, s2, (S1.d) firstArg);
                break;
            }
            case 17: {
                final T8 t8 = (T8) secondArg;
                final String s3 = (String) thirdArg;
                final LevelPlayImpressionDataListener levelPlayImpressionDataListener = (LevelPlayImpressionDataListener) firstArg;
                T8.e(t8, s3, levelPlayImpressionDataListener);
                break;
            }
            case 18: {
                W2$a.j((W2) secondArg, (View) thirdArg, (View) firstArg);
                break;
            }
            case 19: {
                Za.r((Xc) secondArg, (LevelPlayReward) thirdArg, (String) firstArg);
                break;
            }
            case 20: {
                Za.B((Activity) secondArg, (Za) thirdArg, (String) firstArg);
                break;
            }
            case 21: {
                Za.t((Za) secondArg, (LevelPlayReward) thirdArg, (LevelPlayAdInfo) firstArg);
                break;
            }
            case 22: {
                Za.u((Za) secondArg, (LevelPlayAdError) thirdArg, (LevelPlayAdInfo) firstArg);
                break;
            }
            case 23: {
                final N9 n9 = (N9) thirdArg;
                com.ironsource.a3.c((com.ironsource.a3) secondArg, n9, (com.ironsource.f8) firstArg);
                break;
            }
            case 24: {
                final AdapterNativeAdData adapterNativeAdData = (AdapterNativeAdData) thirdArg;
                final AdapterNativeAdViewBinder adapterNativeAdViewBinder = (AdapterNativeAdViewBinder) firstArg;
                com.ironsource.gc.Z((com.ironsource.gc) secondArg, adapterNativeAdData, adapterNativeAdViewBinder);
                break;
            }
            case 25: {
                final ImpressionDataListener impressionDataListener = (ImpressionDataListener) thirdArg;
                final X8 x8 = (X8) firstArg;
                com.ironsource.h2.b((com.ironsource.h2) secondArg, impressionDataListener, x8);
                break;
            }
            case 26: {
                // The Throwable in secondArg goes first, before the config holder and the target
                // in firstArg.
                Throwable th2 = (Throwable) secondArg;
                ConnectConfigHolder connectConfigHolder = (ConnectConfigHolder) thirdArg;
                com.ironsource.i6.m0(th2, connectConfigHolder, (com.ironsource.i6) firstArg);
                break;
            }
            case 27: {
                // As in case 14, the two ue values are passed on either side of the listener.
                final LevelPlayInitListener levelPlayInitListener = (LevelPlayInitListener) thirdArg;
                com.ironsource.vb.e((com.ironsource.ue) secondArg, levelPlayInitListener, (com.ironsource.ue) firstArg);
                break;
            }
            case 28: {
                com.ironsource.vb.h((Context) secondArg, (LevelPlayInitRequest) thirdArg, (LevelPlayInitListener) firstArg);
                break;
            }
            // Any opcode outside 0 to 28, including negative bytes, lands here, and its arguments
            // are cast to this branch's types.
            default: {
                vb$a.c((LevelPlayInitListener) secondArg, (com.ironsource.g5) thirdArg, (com.ironsource.ue) firstArg);
                break;
            }
        }
    }
}
