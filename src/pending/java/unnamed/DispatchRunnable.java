/*
 * Runs one of many deferred actions, each selected by a kind byte and acting on an untyped target
 * and payload. Branches cover fragment effect updates, completing futures and Task sources from
 * callables, loading shared preferences, enqueueing into a serial runner, delivering
 * host-resolution results or failures, applying player playback updates, passing messages and
 * results to a JavaScript engine, unbinding services, finishing jobs and driving a progress
 * button. Each branch casts both fields to the types it expects, so the kind passed to the
 * constructor must match the objects supplied. Kinds 0 to 28 each have their own branch, and every
 * other value falls through to the default.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.javascriptengine.EvaluationResultSizeLimitExceededException;
import androidx.javascriptengine.JavaScriptException;
import androidx.javascriptengine.common.LengthLimitExceededException;

import com.solrivia.mobile.js.AndroidJavaScriptEngine;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.InMobiBanner;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.mbridge.msdk.out.strategy.component.NativeComponentStrategy;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment;
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity;
import com.vungle.ads.internal.persistence.FilePreferences;

import io.appmetrica.analytics.impl.Ag;
import io.appmetrica.analytics.impl.M9;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.chromium.net.impl.JavaUploadDataSinkBase;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public DispatchRunnable(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // A mismatched kind surfaces as a ClassCastException in the selected branch.
        switch (kind) {
            case 0:
                androidx.fragment.app.g controller = (androidx.fragment.app.g) target;
                ViewGroup container = (ViewGroup) payload;
                // Applies operation.a.d to the fragment view of every effect's operation;
                // operations whose fragment has no view are skipped.
                Iterator<EffectInfo> iterator = controller.c.iterator();
                while (iterator.hasNext()) {
                    androidx.fragment.app.a0 operation = iterator.next().operation;
                    View currentView = operation.c.getView();
                    if (currentView != null) {
                        operation.a.d(currentView, container);
                    }
                }
                break;
            case 1:
                Callable<?> callable = (Callable) target;
                ResultFuture task = (PendingResultFuture) ((TaggedHolder2) payload).value;
                // The callable's value or its Exception is stored in the future, so any waiting
                // caller gets one outcome; an Error is not caught and escapes run.
                try {
                    task.set(callable.call());
                    break;
                } catch (Exception e) {
                    task.setError(e);
                    break;
                }
            case 2:
                PerfPrefsHolder prefsHolder = (PerfPrefsHolder) target;
                Context context = (Context) payload;
                // Preferences are opened at most once and only when a context is given; later runs
                // leave the existing instance unchanged.
                if (prefsHolder.preferences == null && context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    // Reading any key waits for the preference file to load, so the load finishes
                    // on this thread and not at the first later read.
                    prefs.contains("");
                    prefsHolder.preferences = prefs;
                    break;
                }
                break;
            case 3:
                SerialRunner runner = (SerialRunner) target;
                Runnable runnable = (Runnable) payload;
                // A successful offer triggers scheduling of the next queued runnable; a refused
                // one is only logged and the runnable is dropped.
                if (((ArrayDeque) runner.queue).offer(runnable)) {
                    runner.scheduleNext();
                    break;
                } else {
                    ErrorLog.error("cannot enqueue any more runnables");
                    break;
                }
            case 4:
                HostResolveTask resolveTask = (HostResolveTask) target;
                ((Flows) resolveTask.listener).onResult((ResolutionResult) payload);
                break;
            case 5:
                HostResolveTask resolveTask2 = (HostResolveTask) target;
                Flows flows = (Flows) resolveTask2.listener;
                IOException ioException = (IOException) payload;
                // A failed lookup still reaches the listener as a ResolutionResult, built from a
                // fresh builder that carries only the error status.
                IncludedLayoutBinding builder = ResolutionResult.builder();
                // The status names the unresolved host and keeps the IOException as its cause.
                StatusFactory status = StatusFactory.unavailable.withDescription("Unable to resolve host " + ((ResolverTarget) resolveTask2.resolverTarget).host).withCause(ioException);
                StatusResult statusResult = new StatusResult(status, null);
                // Guards the rule that an error result never carries an OK status.
                jve.i(status, "cannot use OK status: %s", !status.isOk());
                builder.error = statusResult;
                // Addresses and attributes come from the fresh builder, not from any earlier
                // resolution.
                flows.onResult(new ResolutionResult(statusResult, (AddressList) builder.addresses, (ConfigHolder) builder.attributes));
                break;
            case 6:
                ServiceHolder holder = (ServiceHolder) target;
                ((StateEventSink) payload).accept((StateEvent) holder.value);
                break;
            case 7:
                PlayerController player = (PlayerController) target;
                PlaybackUpdate update = (PlaybackUpdate) payload;
                boolean discontinuity = true;
                // Stays at this value unless a discontinuity position is computed below.
                long discontinuityPositionUs = -9223372036854775807L;
                // Updates are applied only once all pending acknowledgements are consumed; for
                // example, 3 pending minus an update acking 2 leaves 1 and nothing is applied, and
                // a later update acking 1 brings it to 0 and applies that update.
                player.pendingAcks -= update.ackCount;
                if (update.hasDiscontinuity) {
                    // The reason is kept across updates that arrive before the count reaches zero.
                    player.pendingReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (player.pendingAcks == 0) {
                    bt7 playbackInfo = (bt7) update.playbackInfo;
                    MediaTimeline timeline = playbackInfo.a;
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset.
                    if (!player.playbackInfo.a.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0;
                    }
                    if (!timeline.isEmpty()) {
                        List<MediaTimeline> asList = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        // The composite timeline must have one child per source holder; each
                        // holder receives the child at its own index.
                        EmptyHolder.check(asList.size() == player.sourceHolders.size());
                        for (int i2 = 0; i2 < asList.size(); i2++) {
                            ((SourceHolder) player.sourceHolders.get(i2)).timeline = asList.get(i2);
                        }
                    }
                    if (player.pendingDiscontinuity) {
                        // No discontinuity is reported when the period key and position both match
                        // the current playback info.
                        if (playbackInfo.b.equals(player.playbackInfo.b) && playbackInfo.d == player.playbackInfo.s) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // For a non-ad period in a non-empty timeline, the position is shifted
                            // by the period's offset, so a position of 5000000 with an offset of
                            // 1000000 gives 6000000; otherwise the raw position is used.
                            if (!timeline.isEmpty() && !playbackInfo.b.isAd()) {
                                bt7 playbackInfo2 = (bt7) update.playbackInfo;
                                PeriodKey periodKey = playbackInfo2.b;
                                long positionUs = playbackInfo2.d;
                                Object periodUid = periodKey.uid;
                                PeriodInfo period = player.period;
                                timeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = positionUs + period.offsetUs;
                            } else {
                                discontinuityPositionUs = playbackInfo.d;
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    // Cleared before the update is applied, so the next batch starts without a
                    // pending discontinuity.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo((bt7) update.playbackInfo, 1, discontinuity, player.pendingReason, discontinuityPositionUs, -1);
                    break;
                }
                break;
            case 8:
                ((IntentHandler) target).handle((Intent) payload);
                break;
            case 9:
                FilePreferences.a((File) target, (HashMap) payload);
                break;
            case 10:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) payload;
                try {
                    // The Task is completed with either the value or the thrown exception, never
                    // left pending.
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    break;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    break;
                }
            case 11:
                ContinuationHolder continuation = ((ContinuationHolder) target);
                continuation.resumeOn((DispatcherProvider) payload, uva.a);
                break;
            case 12:
                IdProvider idProvider = (IdProvider) target;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) payload;
                try {
                    // Same pattern as the messaging branch: the fetched value or its exception
                    // completes the Task.
                    taskCompletionSource2.setResult(idProvider.fetchValue());
                    break;
                } catch (Exception e3) {
                    taskCompletionSource2.setException(e3);
                    break;
                }
            case 13:
                InMobiBanner.a((InMobiBanner) target, (DurationProvider) payload);
                break;
            case 14:
                InlineStoreActivity.c((Map) target, (com.ironsource.y5) payload);
                break;
            case 15:
                InvoicesFragment invoicesFragment = (InvoicesFragment) target;
                LoadState loadState = (LoadState) payload;
                InvoiceListAdapter adapter = invoicesFragment.adapter;
                // The adapter's items are replaced as a whole and the entire list is redrawn; an
                // unset adapter ends the branch in z15.X with the field name.
                if (adapter != null) {
                    InvoicesResponse invoices = (InvoicesResponse) ((LoadedState) loadState).data;
                    // Throws NullPointerException when the loaded state carries no data.
                    invoices.getClass();
                    adapter.items = invoices.items;
                    adapter.notifyDataSetChanged();
                    break;
                } else {
                    z15.X("listAdapter");
                    throw null;
                }
            case 16:
                IronSourceThreadManager.p((Runnable) target, (CountDownLatch) payload);
                break;
            case 17:
                ((StateEventHandler) target).accept((StateEvent) payload);
                break;
            case 18:
                EngineCallback engineCallback = (EngineCallback) target;
                // String and byte-array payloads are both wrapped as a ScriptMessage and delivered
                // through the same engine call.
                ScriptMessage message = new ScriptMessage((String) payload);
                AndroidJavaScriptEngine.l((AndroidJavaScriptEngine) engineCallback.engine, message);
                break;
            case 19:
                EngineCallback engineCallback2 = (EngineCallback) target;
                ScriptMessage message2 = new ScriptMessage((byte[]) payload);
                AndroidJavaScriptEngine.l((AndroidJavaScriptEngine) engineCallback2.engine, message2);
                break;
            case 20:
                ScriptEvaluation evaluation = (ScriptEvaluation) target;
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) payload;
                FragmentConnectInfoBinding fragmentConnectInfoBinding = evaluation.binding;
                androidx.concurrent.futures.b completer = evaluation.completer;
                // The completer is attached before reading, so the outcome of every path below is
                // reported through it.
                fragmentConnectInfoBinding.attach(completer);
                String resultText;
                try {
                    // makes the checked exceptions catchable below
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (LengthLimitExceededException) null;
                    }
                    // The whole descriptor is read as one string; the result is reported only when
                    // the read completes without an exception.
                    resultText = ViewRootHelper.readString(assetFileDescriptor, false);
                } catch (IOException | UnsupportedOperationException e4) {
                    completer.b(new JavaScriptException(ErrorMessages.append(e4, new StringBuilder("Retrieving result failed: "))));
                    break;
                } catch (LengthLimitExceededException e5) {
                    // An oversized result becomes a size-limit exception, keeping the original
                    // message when one exists.
                    if (e5.getMessage() != null) {
                        completer.b(new EvaluationResultSizeLimitExceededException(e5.getMessage()));
                        break;
                    } else {
                        completer.b(new EvaluationResultSizeLimitExceededException());
                        break;
                    }
                }
                completer.a(resultText);
                break;
            case 21:
                ((Context) target).unbindService((BoundConnection) payload);
                break;
            case 22:
                JavaUploadDataSinkBase.c((Runnable) payload, (String) target);
                break;
            case 23:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                // Passing false tells the scheduler the job does not need to be rescheduled.
                jobInfoSchedulerService.jobFinished((JobParameters) payload, false);
                break;
            case 24:
                LevelPlayNativeAd.f((LevelPlayNativeAd) target, (IronSourceError) payload);
                break;
            case 25:
                Runnable runnable2 = (Runnable) target;
                QueryLogger logger = (QueryLogger) payload;
                try {
                    runnable2.run();
                    break;
                } catch (Throwable th) {
                    // Any failure of the query runnable is logged with its class and message,
                    // recorded as an exception, then rethrown so the caller still sees it.
                    CrashGuard.check(logger.crashlytics);
                    logger.crashlytics.log("RoomQuery_Exception: " + th.getClass().getSimpleName() + ": " + th.getMessage());
                    logger.crashlytics.recordException(th);
                    throw th;
                }
            case 26:
                M9.a((io.appmetrica.analytics.impl.sg_2) target, (Ag) payload);
                break;
            case 27:
                M9.a((M9) target, (io.appmetrica.analytics.impl.sg_2) payload);
                break;
            case 28:
                MessagesFragment messagesFragment = (MessagesFragment) target;
                FragmentActivity activity = (FragmentActivity) payload;
                // Any throwable in this branch, including a missing binding, is swallowed, so the
                // button update is best effort.
                try {
                    MessagesViewBinding binding = messagesFragment.binding;
                    if (binding == null) {
                        z15.X("binding");
                        throw null;
                    }
                    CircularProgressButton sendButton = (CircularProgressButton) binding.sendButton;
                    // A new MultiAction is installed on the send button before its state is
                    // driven.
                    sendButton.p = new MultiAction(messagesFragment, activity, (byte) 8);
                    ButtonStateMachine stateMachine = sendButton.q;
                    CircularProgressButton button = stateMachine.button;
                    // By state ordinal: 2 calls e then d, 5 calls f then d, 6, 7 and 9 call only
                    // d, and any other state leaves the button untouched.
                    int ordinal = stateMachine.state.ordinal();
                    if (ordinal != 2) {
                        if (ordinal != 9) {
                            if (ordinal == 5) {
                                button.f();
                                button.d();
                                break;
                            }
                            if (ordinal != 6 && ordinal != 7) {
                                break;
                            }
                        }
                        button.d();
                    } else {
                        button.e();
                        button.d();
                    }
                } catch (Throwable ignored) {
                }
                break;
            default:
                NativeComponentStrategy.j((NativeComponentStrategy) target, (Exception) payload);
                break;
        }
    }
}
