/*
 * Pairs a mode with two untyped arguments and, when run, casts them for one of 30 branches. Most
 * branches forward to a single static or instance call in the InMobi, Tapjoy or video classes. A
 * few carry their own logic: a one-time provider hand-off (14), adding to a lazily filled set
 * (15), running a task under a set thread priority and StrictMode policy (17), completing a future
 * from a Callable (18), and logging an app-start trace (19). Argument types are checked only by
 * the casts inside run().
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.WindowInsets;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.C0;
import com.inmobi.media.Yb;
import com.inmobi.media.m6_2;
import com.inmobi.media.n1_2;
import com.inmobi.media.o1_2;
import com.inmobi.media.pc_2;
import com.inmobi.media.q0;
import com.inmobi.media.t3_2;
import com.inmobi.media.tc_2;
import com.inmobi.media.u0;
import com.inmobi.media.w5_2;
import com.inmobi.media.x7_2;
import com.inmobi.media.y7_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.dravivan.sdk.video.exo.util.G;
import com.dravivan.sdk.video.exo.util.I;
import com.tapjoy.TJCorePlacement;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJOfferwallDiscoverView;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJTaskHandler;
import com.tapjoy.TapjoyPluginAPI;
import com.tapjoy.internal.k2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

public final class ThreeArgSwitchTask implements Runnable {
    /**
     * Values 0 to 28 each have their own case; any other value takes the default branch.
     */
    public final int mode;
    /**
     * Usually the receiver of the call. Its type depends on the mode; for example, mode 3 expects
     * an Integer and mode 4 a WindowInsets.
     */
    public final Object first;
    public final Object second;

    public ThreeArgSwitchTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                m6_2.a((m6_2) this.first, (Context) this.second);
                break;
            case 1:
                o1_2.a((o1_2) this.first, (InMobiAudio) this.second);
                break;
            case 2:
                pc_2.a((pc_2) this.first, this.second);
                break;
            case 3:
                // Modes 3, 4 and 5 all pass a Context in second. In modes 3 and 5, the cast of
                // first (Integer or LinkedHashMap) picks the overload of t3_2.a.
                t3_2.a((Integer) this.first, (Context) this.second);
                break;
            case 4:
                t3_2.b((WindowInsets) this.first, (Context) this.second);
                break;
            case 5:
                Context context = (Context) this.second;
                t3_2.a((LinkedHashMap) this.first, context);
                break;
            case 6:
                // Modes 6 to 10 all call overloads of tc_2.a, and the cast of second picks the
                // overload. Each mode must therefore receive exactly the type its case casts to.
                tc_2.a((tc_2) this.first, (n1_2) this.second);
                break;
            case 7:
                tc_2.a((tc_2) this.first, (Yb) this.second);
                break;
            case 8:
                tc_2.a((tc_2) this.first, (String) this.second);
                break;
            case 9:
                tc_2.a((tc_2) this.first, (byte[]) this.second);
                break;
            case 10:
                tc_2.a((tc_2) this.first, (AdMetaInfo) this.second);
                break;
            case 11:
                u0.a((x7_2) this.first, (C0) this.second);
                break;
            case 12:
                w5_2.a((w5_2) this.first, (q0) this.second);
                break;
            case 13:
                // This case reverses the usual order: the y7_2 instance sits in second, and first
                // is passed on as an untyped Object.
                y7_2.a(this.first, (y7_2) this.second);
                break;
            case 14:
                components.DeferredProvider deferredProvider = (components.DeferredProvider) this.first;
                providers.ProviderHolder providerHolder = (providers.ProviderHolder) this.second;
                // A provider may be resolved only while delegate still holds the NOT_PROVIDED
                // sentinel.
                if (deferredProvider.delegate == components.DeferredProvider.NOT_PROVIDED) {
                    providers.ProviderCallback callback;
                    // The callback is read and cleared under the same lock that sets delegate. The
                    // callback itself runs only after the lock is released.
                    synchronized (deferredProvider) {
                        callback = deferredProvider.callback;
                        deferredProvider.callback = null;
                        deferredProvider.delegate = providerHolder;
                    }
                    callback.onProvided(providerHolder);
                    break;
                } else {
                    // A second delivery finds delegate already replaced and throws, so each
                    // DeferredProvider accepts exactly one holder.
                    throw new IllegalStateException("provide() can be called only once.");
                }
            case 15:
                deliverToProvider();
                break;
            case 16:
                InMobiSdk.c((SdkInitializationListener) this.first, (String) this.second);
                break;
            case 17:
                // Configures the thread that is running this task, then runs the wrapped Runnable
                // on that same thread under those settings.
                executors.PriorityThreadFactory threadFactory = (executors.PriorityThreadFactory) this.first;
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                // A null policy leaves the thread's existing StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.second).run();
                break;
            case 18:
                // Runs the Callable synchronously and completes the bridge's future with its
                // result, or with the thrown Exception. An Error is not caught and propagates out
                // of run().
                Callable callable = (Callable) this.first;
                AbstractResolvableFuture abstractResolvableFuture = (executors.ResolvableTask) ((bridge.AnalyticsBridge) this.second).future;
                try {
                    abstractResolvableFuture.set(callable.call());
                    break;
                } catch (Exception e) {
                    abstractResolvableFuture.setException(e);
                    return;
                }
            case 19:
                Timer timer = AppStartTrace.x;
                AppStartTrace appStartTrace = (AppStartTrace) this.first;
                appStartTrace.getClass();
                perfmetrics.TraceData traceData = (perfmetrics.TraceData) ((perfmetrics.TraceDataBuilder) this.second).build();
                // The trace is always logged with FOREGROUND_BACKGROUND, whatever state the app is
                // actually in.
                perfmetrics.AppState appState = perfmetrics.AppState.FOREGROUND_BACKGROUND;
                appStartTrace.c.logTrace(traceData, appState);
                break;
            case 20:
                HashMap hashMap = (HashMap) this.second;
                handlers.MapConsumer.accept((handlers.MapConsumer) this.first, hashMap);
                break;
            case 21:
                ((TJCorePlacement) this.first).b((TJPlacement) this.second);
                break;
            case 22:
                ((TJCorePlacement) this.first).a((Intent) this.second);
                break;
            case 23:
                ((TJCurrency) this.first).a((TJGetCurrencyBalanceListener) this.second);
                break;
            case 24:
                ((TJOfferwallDiscoverView) this.first).a((String) this.second);
                break;
            case 25:
                TapjoyPluginAPI.a((Activity) this.first, (DisplayMetrics) this.second);
                break;
            case 26:
                ((com.tapjoy.c0_2) this.first).a((TJError) this.second);
                break;
            case 27:
                ((com.tapjoy.c0_2) this.first).a((TJTaskHandler) this.second);
                break;
            case 28:
                ((I) this.first).a((G) this.second);
                break;
            default:
                com.tapjoy.internal.g1_2.a((k2) this.first, (com.tapjoy.b0_2) this.second);
                break;
        }
    }

    // Adds the provider while values are still pending, otherwise adds its resolved value.
    private final void deliverToProvider() {
        components.LazyProviderSet holder = (components.LazyProviderSet) this.first;
        providers.ProviderHolder provider = (providers.ProviderHolder) this.second;
        // A null values list means the set is not filled yet, so the holder is queued as pending.
        // Once values exists, provider.get() runs while the holder's lock is held.
        synchronized (holder) {
            if (holder.values == null) {
                holder.pending.add(provider);
            } else {
                holder.values.add(provider.get());
            }
        }
    }
}
