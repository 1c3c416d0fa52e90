/*
 * Packs a deferred two-object call into a Runnable. The constructor stores an opcode, a target and
 * an argument, and run casts both objects to the types that opcode needs and makes a single call.
 * Opcodes 0 to 28 each select one call, any other value falls to the default branch, and most
 * branches hand the target first to a static helper. Casts happen only in run, so mismatched
 * objects fail there with ClassCastException.
 */
package app.util;

import app.internal.wrap.k;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.m_2;
import com.google.firebase.messaging.t_2;
import com.ironsource.adapters.mintegral.MintegralAdapter;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.sdk.controller.v_2;
import com.dravivan.sdk.video.exo.M;
import com.dravivan.sdk.video.exo.audio.V;
import com.dravivan.sdk.video.exo.audio.w_2;
import com.mbridge.msdk.out.MBBannerView;

import f4.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable implements Runnable {
    /**
     * Second operand of the call; its type depends on the opcode and ranges from a String or a
     * CountDownLatch to an array or a Long.
     */
    public final Object argument;
    public final int opcode;
    public final Object target;

    public DispatchRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object argument = this.argument;
        Object target = this.target;
        switch (opcode) {
            // Reached for any opcode above 28 or below 0.
            default: {
                v_2.i((v_2)target, (String)argument);
                return;
            }
            case 28: {
                // The latch is handed to the helper together with the Runnable; whether and when
                // it counts down is up to that helper.
                IronSourceThreadManager.b((Runnable)target, (CountDownLatch)argument);
                return;
            }
            // Cases 22 to 27 differ in where the adapter sits: in 22, 23 and 27 it is the
            // argument, in 26 it is the target, and 24 and 25 carry none, passing an ad and an
            // Activity instead.
            case 27: {
                PangleAdapter.h((PAGBannerAd)target, (PangleAdapter)argument);
                return;
            }
            case 26: {
                PangleAdapter.d((PangleAdapter)target, (String)argument);
                return;
            }
            case 25: {
                PangleAdapter.g((PAGInterstitialAd)target, (Activity)argument);
                return;
            }
            case 24: {
                PangleAdapter.c((PAGRewardedAd)target, (Activity)argument);
                return;
            }
            case 23: {
                MintegralAdapter.h((MBBannerView)target, (MintegralAdapter)argument);
                return;
            }
            case 22: {
                MintegralAdapter.c((String)target, (MintegralAdapter)argument);
                return;
            }
            // The producer's result or its exception completes the TaskCompletionSource, so any
            // Exception from m() fails the Task rather than escaping run.
            case 21: {
                TaskCompletionSource source = (TaskCompletionSource)argument;
                m_2 producer = (m_2)target;
                try {
                    source.setResult(producer.m());
                }
                catch (Exception exception) {
                    source.setException(exception);
                }
                return;
            }
            case 20: {
                // Same completion pattern as case 21, using the value of a() from the
                // FirebaseMessaging target.
                TaskCompletionSource source = (TaskCompletionSource)argument;
                // static read whose value is not used further
                k sharedField = FirebaseMessaging.k;
                FirebaseMessaging messaging = (FirebaseMessaging)target;
                try {
                    source.setResult(messaging.a());
                }
                catch (Exception exception) {
                    source.setException(exception);
                }
                return;
            }
            case 19: {
                ((com.google.firebase.messaging.j)target).a((Intent)argument);
                return;
            }
            case 18: {
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener)target, (AppLovinAd)argument);
                return;
            }
            case 17: {
                com.applovin.impl.sdk.nativeAd.b.e((com.applovin.impl.sdk.nativeAd.b)target, (AppLovinNativeAdImpl)argument);
                return;
            }
            // Cases 14 to 16 all call static helpers on the same a_2 target type, passing an ad, a
            // WebView or a MotionEvent.
            case 16: {
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2)target, (AppLovinAd)argument);
                return;
            }
            case 15: {
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2)target, (WebView)argument);
                return;
            }
            case 14: {
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2)target, (MotionEvent)argument);
                return;
            }
            case 13: {
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity)target, (Long)argument);
                return;
            }
            // Takes the f4.j held in the target's t_2, gets from its a the instance for priority
            // HIGHEST, and passes that with 1 to the d_3 object of what u_2.a() returns.
            case 12: {
                c8.c owner = (c8.c)target;
                try {
                    t_2 holder = owner.h;
                    c4.d priority = c4.d.HIGHEST;
                    f4.j prioritized = ((f4.j)holder.b_4).a(priority);
                    u_2.a().d_3.a(prioritized, 1);
                }
                catch (Exception exception) {
                    // failures are ignored so the latch is always released
                }
                ((CountDownLatch)argument).countDown();
                return;
            }
            case 11: {
                ((com.dravivan.sdk.video.exo.drm.i)target).b((M)argument);
                return;
            }
            case 10: {
                // Here the List is the target and the tracker the argument, the reverse of the
                // order in most branches.
                ConstraintTracker.a((List)target, (ConstraintTracker)argument);
                return;
            }
            case 9: {
                TimeLimiter.a((TimeLimiter)target, (StartStopToken)argument);
                return;
            }
            case 8: {
                // Cases 7 and 8 forward layout and split updates: the wrapper is the target and
                // the new data the argument, an ArrayList for 7 and a WindowLayoutInfo for 8.
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper)target, (WindowLayoutInfo)argument);
                return;
            }
            case 7: {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper)target, (ArrayList)argument);
                return;
            }
            case 6: {
                // The Runnable is the target and the executor the argument.
                TransactionExecutor.a((Runnable)target, (TransactionExecutor)argument);
                return;
            }
            case 5: {
                // The String[] argument is handed on whole; the client is the target even though
                // the helper lives on the callback class.
                MultiInstanceInvalidationClient$callback$1.c((MultiInstanceInvalidationClient)target, (String[])argument);
                return;
            }
            case 4: {
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback)target, (Typeface)argument);
                return;
            }
            case 3: {
                ViewTransition.a((ViewTransition)target, (View[])argument);
                return;
            }
            case 2: {
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool)target, (Uri)argument);
                return;
            }
            case 1: {
                ((w_2)target).b((String)argument);
                return;
            }
            // Case 0 has no body and drops out of the switch to the AudioTrack call below, the
            // only branch that does not return inside the switch.
            case 0: 
        }
        V.a((AudioTrack)target, (com.dravivan.sdk.video.exo.util.i)argument);
    }
}
