/*
 * Bundles a mode with three untyped argument slots. When run, it casts the slots to the types that
 * mode expects and hands them to one of 27 branches spread across ad, video, crash-reporting and
 * performance classes. Most branches make a single forwarding call. Mode 7 writes a non-fatal
 * crash event itself, and modes 8 to 10 wrap a metric payload in a new envelope before dispatching
 * it. Nothing is checked at construction, so a slot holding the wrong type only shows up as a
 * ClassCastException inside run(), on whichever thread executes it.
 */
package app.tasks;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.c3_2;
import com.chartboost.sdk.impl.h7_2;
import com.chartboost.sdk.impl.i7_2;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.Ba;
import com.inmobi.media.C0;
import com.inmobi.media.jd_2;
import com.inmobi.media.tc_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.wc;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.dravivan.sdk.video.exo.M;
import com.dravivan.sdk.video.exo.source.p_2;
import com.dravivan.sdk.video.exo.video.w_2;
import com.dravivan.sdk.video.guava.Z;
import com.my.target.bb_2;
import com.my.target.common.MyTargetConfig;
import com.my.target.d3_2;
import com.my.target.h0_2;
import com.my.target.h6_2;
import com.my.target.i8_2;
import com.my.target.j7_2;
import com.my.target.lb_2;
import com.my.target.m3_2;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.s7_2;
import com.my.target.z1_2;

import java.util.Map;

import org.json.JSONObject;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

import crashes.CrashReporter;

import perftransport.MetricDispatcher;

public final class MultiArgSwitchTask implements Runnable {

    /**
     * Picks the branch in run(). Values 0 to 25 each have their own case; any other value,
     * negatives included, takes the default branch.
     */
    public final int mode;
    /**
     * Usually the receiver or first argument of the forwarded call. Modes 4, 17 and 18 expect a
     * String here instead.
     */
    public final Object primary;
    /**
     * Despite its name, this slot holds a Context only for some modes. Others put an
     * InMobiAdRequestStatus, an Error, a String, a Map, an AppState, an Exception or a library
     * object here.
     */
    public final Object context;
    /**
     * Usually the second argument. Mode 7 expects the Throwable to record, and modes 8 to 10
     * expect the metric payload.
     */
    public final Object secondary;

    /**
     * Takes a typed Context as the second parameter, which suits modes whose context slot must be
     * a Context.
     */
    public MultiArgSwitchTask(Object primary, Context context, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.context = context;
        this.secondary = secondary;
    }

    /**
     * Fills the same fields, but the order is primary, secondary, context and the context is
     * untyped. Swapping the two middle arguments between constructors makes the casts in run()
     * fail.
     */
    public MultiArgSwitchTask(Object primary, Object secondary, Object context, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
    }

    @Override
    public final void run() {
        // Every case casts its slots and then returns or breaks after its work, so no case falls
        // through into the next one.
        switch (this.mode) {
            case 0:
                final jd_2 cacheHandler = (jd_2) this.secondary;
                final Context context = (Context) this.context;
                jd_2.a((AdConfig.WebAssetCacheConfig) this.primary, cacheHandler, context);
                return;
            case 1:
                final tc_2 adUnit = (tc_2) this.secondary;
                final InMobiAdRequestStatus inMobiAdRequestStatus = (InMobiAdRequestStatus) this.context;
                tc_2.a((C0) this.primary, adUnit, inMobiAdRequestStatus);
                return;
            case 2:
                final Ba ba = (Ba) this.secondary;
                final Context context2 = (Context) this.context;
                w5_2.a((w5_2) this.primary, ba, context2);
                return;
            case 3:
                final JSONObject jsonObject = (JSONObject) this.secondary;
                final Error error = (Error) this.context;
                wc.b((InMobiUnifiedIdInterface) this.primary, jsonObject, error);
                return;
            // Mode 4 takes the String from primary, the fragment from secondary and the reset URL
            // from the context slot.
            case 4:
                final String resetUrl = (String) this.context;
                ThreeDsDialogFragment.ThreeDsJavaScriptInterface.a((String) this.primary, (ThreeDsDialogFragment) this.secondary, resetUrl);
                return;
            case 5:
                final PerfSession appSession = (PerfSession) this.secondary;
                SessionManager.b((SessionManager) this.primary, (Context) this.context, appSession);
                return;
            case 6:
                final M media = (M) this.secondary;
                final com.dravivan.sdk.video.exo.decoder.k decoderInfo = (com.dravivan.sdk.video.exo.decoder.k) this.context;
                ((w_2) this.primary).b(media, decoderInfo);
                return;
            case 7:
                // Mode 7 records the Throwable in secondary as a non-fatal event. The event is
                // stamped with the current thread and time, and the Map in the context slot is
                // attached as its data.
                final crashes.ReportController controller = ((CrashReporter) ((CrashReporter) this.primary)).controller;
                final Thread currentThread = Thread.currentThread();
                // Calling getClass() throws NullPointerException here if controller is null,
                // before any other work runs.
                controller.getClass();
                // The time is read once, before the handling check, so the event carries the
                // moment run() started rather than the moment it is persisted.
                final long currentTimeMillis = System.currentTimeMillis();
                final crashes.UncaughtHandler handler = controller.uncaughtHandler;
                // The event is written only when there is no uncaught handler, or that handler is
                // not currently handling a crash. Otherwise the branch returns and the event is
                // dropped without a log.
                if (handler == null || !((crashes.UncaughtHandler) handler).isHandling.get()) {
                    // Integer division truncates to whole seconds; for example, 12999 ms becomes
                    // 12 s.
                    final long timestampSeconds = currentTimeMillis / 1000L;
                    final String sessionId = controller.currentSessionId();
                    // With no open session there is nowhere to attach the event, so a warning is
                    // logged and nothing is persisted.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", (Throwable) null);
                        return;
                    }
                    final crashevents.EventInfo eventInfo = new crashevents.EventInfo(sessionId, timestampSeconds, (Map) this.context);
                    final crashreports.AnnotationCollector collector = controller.collector;
                    collector.getClass();
                    final String message = "Persisting non-fatal event for session ".concat(sessionId);
                    // Level 2 is Log.VERBOSE, so the message is always built but logged only when
                    // verbose logging is enabled for this tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", message, (Throwable) null);
                    }
                    // The event is persisted under the type "error", with false passed as the last
                    // flag.
                    collector.persistEvent((Throwable) this.secondary, currentThread, "error", eventInfo, false);
                    return;
                } else {
                    return;
                }
            case 8:
                // Modes 8, 9 and 10 share one shape: build a fresh envelope, set exactly one
                // payload kind from secondary (gauge, trace or network request), and dispatch it
                // with the AppState taken from the context slot.
                final MetricDispatcher gaugeDispatcher = (MetricDispatcher) this.primary;
                gaugeDispatcher.getClass();
                final perfmetrics.MetricEnvelopeBuilder gaugeBuilder = perfmetrics.MetricEnvelope.newBuilder();
                gaugeBuilder.setGaugeData((perfmetrics.GaugeData) this.secondary);
                gaugeDispatcher.dispatch(gaugeBuilder, (perfmetrics.AppState) this.context);
                break;
            case 9:
                final MetricDispatcher traceDispatcher = (MetricDispatcher) this.primary;
                traceDispatcher.getClass();
                final perfmetrics.MetricEnvelopeBuilder traceBuilder = perfmetrics.MetricEnvelope.newBuilder();
                traceBuilder.setTraceData((perfmetrics.TraceData) this.secondary);
                traceDispatcher.dispatch(traceBuilder, (perfmetrics.AppState) this.context);
                break;
            case 10:
                final MetricDispatcher networkDispatcher = (MetricDispatcher) this.primary;
                networkDispatcher.getClass();
                final perfmetrics.MetricEnvelopeBuilder networkBuilder = perfmetrics.MetricEnvelope.newBuilder();
                networkBuilder.setNetworkRequestData((perfmetrics.NetworkRequestData) this.secondary);
                networkDispatcher.dispatch(networkBuilder, (perfmetrics.AppState) this.context);
                break;
            case 11:
                // Modes 11 to 13 call instance methods on primary. Modes 12 and 13 share a
                // receiver type, and the cast of the context slot (a p_2 or an Exception) picks
                // which overload of a runs.
                final Z items = (Z) this.secondary;
                final com.dravivan.sdk.video.exo.source.u_2 sourceInfo = (com.dravivan.sdk.video.exo.source.u_2) this.context;
                ((com.dravivan.sdk.video.exo.m0_2) this.primary).a(items, sourceInfo);
                return;
            case 12:
                final Pair pair = (Pair) this.secondary;
                final p_2 sourceEvent = (p_2) this.context;
                ((com.dravivan.sdk.video.exo.o0) this.primary).a(pair, sourceEvent);
                return;
            case 13:
                final Pair pair2 = (Pair) this.secondary;
                final Exception ex = (Exception) this.context;
                ((com.dravivan.sdk.video.exo.o0) this.primary).a(pair2, ex);
                return;
            // Modes 14 to 23 target my.target classes. All except mode 19 pair their payload with
            // a Context taken from the context slot.
            case 14:
                final String s = (String) this.secondary;
                final Context context3 = (Context) this.context;
                ((bb_2) this.primary).a(s, context3);
                return;
            case 15:
                final h6_2 adData = (h6_2) this.secondary;
                final Context context4 = (Context) this.context;
                ((d3_2) this.primary).c(adData, context4);
                return;
            case 16:
                final s7_2 payload = (s7_2) this.secondary;
                final Context context5 = (Context) this.context;
                ((i8_2) this.primary).a(payload, context5);
                return;
            // Modes 17 and 18 both call j7_2.a with the String in primary; the cast of secondary,
            // NativeBanner or NativePromoBanner, selects the overload.
            case 17:
                final NativeBanner nativeBanner = (NativeBanner) this.secondary;
                final Context context6 = (Context) this.context;
                j7_2.a((String) this.primary, nativeBanner, context6);
                return;
            case 18:
                final NativePromoBanner nativePromoBanner = (NativePromoBanner) this.secondary;
                final Context context7 = (Context) this.context;
                j7_2.a((String) this.primary, nativePromoBanner, context7);
                return;
            case 19:
                final com.my.target.t_2 adItem = (com.my.target.t_2) this.secondary;
                final com.my.target.m_2 adParams = (com.my.target.m_2) this.context;
                ((com.my.target.l) this.primary).a(adItem, adParams);
                return;
            case 20:
                final h6_2 bannerData = (h6_2) this.secondary;
                final Context context8 = (Context) this.context;
                ((com.my.target.l) this.primary).b(bannerData, context8);
                return;
            case 21:
                final Context context9 = (Context) this.context;
                final h0_2 adInfo = (h0_2) this.secondary;
                ((lb_2) this.primary).a(context9, adInfo);
                return;
            case 22:
                final Context context10 = (Context) this.context;
                m3_2.c((m3_2) this.primary, (h6_2) this.secondary, context10);
                return;
            case 23:
                final MyTargetConfig myTargetConfig = (MyTargetConfig) this.secondary;
                final Context context11 = (Context) this.context;
                ((z1_2) this.primary).c(myTargetConfig, context11);
                return;
            // Mode 24, mode 25 and the default branch go to chartboost classes. Mode 24 takes the
            // location String from the context slot.
            case 24:
                final Ad ad = (Ad) this.secondary;
                final String location = (String) this.context;
                com.chartboost.sdk.impl.b.a((AdCallback) this.primary, ad, location);
                return;
            case 25:
                final i7_2 result = (i7_2) this.context;
                c3_2.a((c3_2) this.primary, (h7_2) this.secondary, result);
                return;
            // Any mode not matched above lands here, so an out-of-range mode fails with a
            // ClassCastException unless its slots happen to hold these types.
            default:
                final com.chartboost.sdk.impl.y_2 item = (com.chartboost.sdk.impl.y_2) this.secondary;
                final com.chartboost.sdk.impl.o0 callback = (com.chartboost.sdk.impl.o0) this.context;
                com.chartboost.sdk.impl.y_2.a((com.chartboost.sdk.internal.Model.a_2) this.primary, item, callback);
        }
    }
}
