/*
 * Runs one deferred action on a single target object, chosen by a byte code fixed at construction.
 * run casts the target to the type its code expects, so a code paired with the wrong target fails
 * with ClassCastException. Many codes destroy or release ad views and ad objects. Others deliver
 * rewarded callbacks, fetch a bid over HTTP, notify init listeners, or set up a consent platform.
 * The ConsentRequest constructor always selects code 16.
 */
package unnamed;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.solrivia.mobile.bannerads.BannerView;
import com.solrivia.mobile.interstitialads.InterstitialAdBase;
import com.dalmeria.sdk.Ad;
import com.dalmeria.sdk.BSXAdView;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.k;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.Ge;
import com.ironsource.He;
import com.ironsource.R9;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.mbridge.msdk.out.MBBannerView;
import com.unity3d.ironsourceads.InitListener;
import com.vungle.ads.VungleBannerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DisposeTask implements Runnable {

    /**
     * Selects the branch in run: codes 0 to 28 have their own branches, and any other value takes
     * the default branch.
     */
    public final byte taskType;

    /**
     * The type this must have depends on taskType.
     */
    public final Object target;

    /**
     * Fixes the code to 16, the consent setup branch.
     */
    public DisposeTask(ConsentRequest request) {
        taskType = 16;
        k services = k.c;
        target = request;
    }

    @Override
    public final void run() {
        byte op = taskType;
        // This starting value of 4 is used only by case 16, which changes it to 5 when
        // checkGdprApplies is true.
        int index = 4;
        ViewGroup group = null;
        com.velvovik.adapters.google.l listener = null;
        Object object = target;
        switch (op) {
            // Every code without its own case, including values above 28, reaches this static
            // call.
            default: {
                com.ironsource.hg.g((com.ironsource.hg) object);
                break;
            }
            // Codes 0 to 3 each hand the target to a single static or instance call.
            case 0: {
                yads.bq0.a((yads.bq0) object);
                break;
            }
            case 1: {
                com.mbridge.msdk.config.component.common.network.connect.socket.c.e(
                        (com.mbridge.msdk.config.component.common.network.connect.socket.c) object);
                break;
            }
            case 2: {
                ((com.mbridge.msdk.config.component.common.network.retry.c) object).b();
                break;
            }
            case 3: {
                com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c) object);
                break;
            }
            // Destroys the banner and the interstitial when present and clears both fields, so
            // running this a second time finds nulls and does nothing.
            case 4: {
                com.velvovik.adapters.solrivia.a ad = (com.velvovik.adapters.solrivia.a) object;
                BannerView banner = ad.l;
                if (banner != null) {
                    banner.destroy();
                }
                ad.l = null;
                InterstitialAdBase interstitial = ad.m;
                if (interstitial != null) {
                    interstitial.destroy();
                }
                ad.m = null;
                break;
            }
            case 5: {
                ((com.velvovik.adapters.solrivia.d) object).l.destroy();
                break;
            }
            case 6: {
                ((com.velvovik.adapters.solrivia.f) object).l.destroy();
                break;
            }
            case 7: {
                // Codes 7, 12 and 14 call the ad object's own destroy, release or finishAd.
                Ad alloc = (Ad) object;
                alloc.destroy();
                break;
            }
            case 8: {
                com.velvovik.adapters.bluesea.d x86 = (com.velvovik.adapters.bluesea.d) object;
                BSXAdView type3 = (BSXAdView) x86.m;
                type3.destroy();
                break;
            }
            // The rewarded callback hears of video completion first and of the earned reward
            // second, in that order.
            case 9: {
                MediationRewardedAdCallback type4 = (MediationRewardedAdCallback) object;
                type4.onVideoComplete();
                type4.onUserEarnedReward();
                break;
            }
            case 10: {
                // The ad is held weakly, so a collected ad or a null listener ends the run without
                // any call. Otherwise k is called on the listener with the ad.
                WeakReference reference = (WeakReference) object;
                com.velvovik.mediation.core.a ad2 = (com.velvovik.mediation.core.a) reference.get();
                if (ad2 == null) {
                    break;
                }
                com.velvovik.mediation.api.a contentListener = ad2.getListener();
                if (contentListener == null) {
                    break;
                }
                if (k.j()) {
                    k.p(2, contentListener, "(D) Auto impression after delay");
                }
                contentListener.k(ad2);
                break;
            }
            case 11: {
                com.velvovik.adapters.bluesea.d x90 = (com.velvovik.adapters.bluesea.d) object;
                BaseAdView type8 = (AdView) x90.m;
                // The view's listener is read before the view is destroyed. Only when it is the
                // expected listener type, and its f is not null, is a() called on f after destroy.
                AdListener adListener = type8.getAdListener();
                if (adListener instanceof com.velvovik.adapters.google.l) {
                    listener = (com.velvovik.adapters.google.l) adListener;
                }
                type8.destroy();
                if (listener != null) {
                    com.velvovik.adapters.google.wrapper.d ad3 = listener.f;
                    if (ad3 == null) {
                        break;
                    }
                    ad3.a();
                    break;
                }
                break;
            }
            case 12: {
                MBBannerView type7 = (MBBannerView) object;
                type7.release();
                break;
            }
            case 13: {
                com.velvovik.adapters.mintegral.d ad23 = (com.velvovik.adapters.mintegral.d) object;
                ad23.J = null;
                // Removes the stored view from its parent and adds it back, which puts it last
                // among that parent's children. The run ends early when there is no view or the
                // parent is not a ViewGroup.
                View type5 = ad23.H;
                if (type5 == null) {
                    break;
                }
                ViewParent parent = type5.getParent();
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                }
                if (group == null) {
                    break;
                }
                group.removeView(type5);
                group.addView(type5);
                break;
            }
            case 14: {
                VungleBannerView type6 = (VungleBannerView) object;
                type6.finishAd();
                break;
            }
            case 15: {
                com.velvovik.internal.bidding.b ad13 = (com.velvovik.internal.bidding.b) object;
                // Any Throwable raised while building or sending the bid request is passed to
                // ad13.P instead of escaping run.
                try {
                    k.p(3, ad13, "Fetch bid");
                    String str4 = ad13.I();
                    Request.Builder builder = ad13.O(ad13.o);
                    OkHttpClient client = com.velvovik.internal.http.b.a_4;
                    com.velvovik.internal.http.b.d(builder, str4, ad13.K());
                    ad13.Q(com.velvovik.internal.http.b.b(builder, ad13));
                } catch (Throwable th3) {
                    ad13.P(th3);
                }
                break;
            }
            // Consent setup. A platform that is already set ends the run with code 13. Type 0
            // records 4 or 5 without building a platform. A missing Application ends the run with
            // 12. Otherwise a platform is built, configured from the request, stored, and handed
            // on.
            case 16: {
                com.velvovik.internal.consent.h consentFlow = k.e;
                ConsentRequest form6 = (ConsentRequest) object;
                consentFlow.c = null;
                if (consentFlow.g != null) {
                    consentFlow.c(13);
                    break;
                }
                int platformType = consentFlow.e;
                // For type 0 the chosen code goes both into f and into the call to c.
                if (platformType == 0) {
                    consentFlow.a(5);
                    if (k.g_3.checkGdprApplies()) {
                        index = 5;
                    }
                    consentFlow.f = (byte) index;
                    consentFlow.c(index);
                    break;
                }
                k services = k.c;
                Application ctx = (Application) k.f_3.a_4;
                // The context check comes before any platform is made, so a null Application
                // leaves g unset.
                if (ctx == null) {
                    consentFlow.a(12);
                    consentFlow.c(12);
                    break;
                }
                com.velvovik.internal.consent.i platform;
                // Labeled block: break create skips the fallback once the User Messaging Platform
                // object has been built. Type 2 falls back to the simple platform when the class
                // is absent or creation throws, and every other nonzero type goes straight to it.
                create: {
                    if (platformType == 2) {
                        Class<UserMessagingPlatform> googlePlatform = null;
                        // Fails when the User Messaging Platform library is missing from the build.
                        try {
                            googlePlatform = UserMessagingPlatform.class;
                        } catch (Throwable th1) {
                        }
                        if (googlePlatform != null) {
                            k.p(3, consentFlow, "Create Google User Messaging platform");
                            try {
                                platform = com.velvovik.internal.consent.j.b(ctx);
                                break create;
                            } catch (Exception e) {
                                k.p(5, consentFlow, "Failed " + Log.getStackTraceString(e));
                            }
                        }
                        k.p(3, consentFlow, "Google User Messaging platform not included in build");
                    }
                    k.p(3, consentFlow, "Create Simple GDPR platform");
                    platform = new com.velvovik.internal.consent.f();
                }
                platform.i = null;
                platform.h = null;
                platform.f = form6.config;
                platform.e = k.a();
                platform.g = 3;
                String str = platform.h;
                if (str == null || StringChecks.isBlank(str)) {
                    platform.h = consentFlow.d;
                }
                // Storing the platform here is what makes a later run of case 16 stop at the
                // code-13 branch.
                consentFlow.g = platform;
                consentFlow.h = true;
                com.velvovik.internal.threads.c handler = com.velvovik.sdk.base.b.a_4;
                com.velvovik.sdk.base.b.c(platform);
                break;
            }
            case 17: {
                com.velvovik.internal.content.banner.a form5 = (com.velvovik.internal.content.banner.a) object;
                com.velvovik.internal.content.banner.a.S(form5);
                break;
            }
            case 18: {
                com.velvovik.sdk.nativead.a wrapper = (com.velvovik.sdk.nativead.a) object;
                wrapper.setSelected(true);
                break;
            }
            case 19: {
                com.velvovik.internal.content.screen.c form4 = (com.velvovik.internal.content.screen.c) object;
                com.velvovik.adapters.solrivia.b.S(form4.p);
                break;
            }
            case 20: {
                com.velvovik.internal.content.nativead.c form3 = (com.velvovik.internal.content.nativead.c) object;
                // Any Throwable from j0 is wrapped with the message "Load source ad failed" and
                // passed to form3.u rather than thrown.
                try {
                    form3.j0();
                } catch (Throwable form1) {
                    form3.u(new com.velvovik.internal.content.e("Load source ad failed", form1));
                }
                break;
            }
            case 21: {
                com.velvovik.internal.content.m sJob = (com.velvovik.internal.content.m) object;
                sJob.N(sJob.d.i_3);
                break;
            }
            // Notifies every stored init listener. With an error message, each gets an empty
            // string and an Exception built from that message; without one, each gets the value
            // read from f_3.e.k_3 and null.
            case 22: {
                MainAdAdapter adapter2 = (MainAdAdapter) object;
                ArrayList initListeners = adapter2.k_3;
                // A null list skips the whole branch.
                if (initListeners != null) {
                    String error = adapter2.h;
                    if (adapter2.g_3 == null) {
                        String configValue = adapter2.getConfig$com_velvovik_sdk_android_release().e;
                    }
                    String managerValue = adapter2.f_3.e.k_3;
                    PrivacySettings consentPrefs = k.g_3;
                    if (consentPrefs.mode != 1) {
                        byte b4 = k.e.f;
                        if (b4 != 0 && b4 != 4 && b4 != 10 && !consentPrefs.hasUserDecision()) {
                            consentPrefs.checkGdprApplies();
                        }
                    }
                    Iterator iterator = initListeners.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        InitListenerEntry initListener = (InitListenerEntry) next;
                        // A listener that throws is caught and passed to k.p, and the loop goes on
                        // to the rest. An AssertionError is rethrown and ends the loop.
                        try {
                            InitCallback callback = initListener.callback;
                            if (error != null) {
                                callback.onComplete("", new Exception(error));
                            } else {
                                callback.onComplete(managerValue, null);
                            }
                        } catch (AssertionError e) {
                            throw e;
                        } catch (Throwable ctx2) {
                            k.p(6, adapter2, "Init listener " + Log.getStackTraceString(ctx2));
                        }
                    }
                    // The list is cleared only on success, so after an error the same listeners
                    // are notified again on the next run.
                    if (error == null) {
                        adapter2.k_3 = null;
                    }
                }
                break;
            }
            case 23: {
                // Codes 23 to 28 pass the target to static methods on other classes.
                Ge.n((Ge) object);
                break;
            }
            case 24: {
                He.i((com.ironsource.ye) object);
                break;
            }
            case 25: {
                He.j((IronSourceError) object);
                break;
            }
            case 26: {
                He.l((com.ironsource.af) object);
                break;
            }
            case 27: {
                R9.e((InitListener) object);
                break;
            }
            case 28: {
                com.ironsource.gc.a0((com.ironsource.gc) object);
                break;
            }
        }
    }

    public DisposeTask(Object object, byte type) {
        taskType = type;
        target = object;
    }
}
