/*
 * Runs one of many small deferred actions on a target object, picked by a kind code fixed at
 * construction, so one Runnable class can be posted to views, handlers or threads for every kind.
 * Most kinds only pass the target to a static method of its own class. Others flush queued state
 * to preferences or storage, settle a side sheet, apply queued keyboard requests or detach a view.
 * Kind 15 supervises the tun2socks native process and starts a kind 16 instance on a daemon thread
 * to drain that process's output.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solrivia.mobile.ads.ViewabilityTracker;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ironsource.adapters.vungle.banner.VungleBannerAdapter;
import com.ironsource.adapters.vungle.interstitial.VungleInterstitialAdapter;
import com.ironsource.adapters.vungle.rewarded.VungleRewardedAdapter;
import com.ironsource.adapters.yandex.banner.YandexBannerAdapter;
import com.qonversion.android.sdk.internal.billing.QonversionBillingService;
import com.lordavex.fast.simplevpnpro.ui.login.RegistrationFragment;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;
import com.ysocorp.ysonetwork.webview.YNWebViewClient;
import com.ysocorp.ysonetwork.webview.YNWebViewFragment;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 28 have their own cases, and every other byte value,
     * negatives included, reaches the default branch.
     */
    public final byte kind;
    /**
     * Object the chosen branch works on; run casts it to the type that branch expects, so a kind
     * paired with the wrong target type throws ClassCastException.
     */
    public final Object target;

    /**
     * Builds the output-draining action (kind 16) for a newly started process; the manager
     * argument is not kept.
     */
    public ActionRunnable(VpnTunnelManager manager, Process process) {
        kind = 16;
        target = process;
    }

    public ActionRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final byte kind = this.kind;
        final Object target = this.target;

        switch (kind) {
            case 0: {
                // Branches like this one only hand the target to a static method of the target's
                // class and return.
                QonversionBillingService.b((AuthCallback) target);
                return;
            }

            case 1: {
                ObfuscatedHolder binding = ((RegistrationFragment) target).binding;
                // A binding that is still null is reported through the uninitialized-property
                // helper, and no focus request is made.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) binding.first).requestFocus();
                return;
            }

            case 2: {
                ((FocusableViewFixer) target).root.invalidate();
                return;
            }

            case 3: {
                EventHelper.handle((EventHelper) target);
                return;
            }

            case 4: {
                SessionHolder session = (SessionHolder) target;
                // compareAndSet runs before active is tested, so the first run sets startedFlag
                // even when no session was active; after that, no later run can launch the
                // coroutine.
                boolean active = session.activeCount > 0;
                if (session.startedFlag.compareAndSet(false, true) && active) {
                    CoroutineUtils2.launch(session.scopeProvider.getCoroutineScope(), session.context, null, new SessionHolderCoroutine(session, null, (byte) 0), 2);
                }
                return;
            }

            case 5: {
                SdkProperties.e((InitializationListener) target);
                return;
            }

            case 6: {
                IncludedLayoutBinding layout = (IncludedLayoutBinding) target;
                // Holding the queue's lock stops other writers changing it during serialisation;
                // each entry is followed by a comma, so entries A and B are stored as "A,B," with
                // a trailing comma, and apply writes the preference asynchronously.
                synchronized ((ArrayDeque) layout.operationQueue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) layout.preferences).edit();
                    StringBuilder operations = new StringBuilder();
                    for (Object entry : (ArrayDeque) layout.operationQueue) {
                        operations.append(entry);
                        operations.append(",");
                    }
                    editor.putString("topic_operation_queue", operations.toString()).apply();
                }
                return;
            }

            case 7: {
                SheetSettler settler = (SheetSettler) target;
                // The scheduled flag is cleared before any work, so the settler counts as no
                // longer queued, whichever branch follows.
                settler.scheduled = false;
                SideSheetBehavior sheet = (SideSheetBehavior) settler.sheet;
                DragHelper dragHelper = sheet.k;
                // While the drag helper is still dragging, settle is called again with the same
                // value; otherwise the value goes straight to the sheet's a method, but only when
                // its j field is 2.
                if (dragHelper != null && dragHelper.isDragging()) {
                    settler.settle(settler.value);
                } else if (sheet.j == 2) {
                    sheet.a(settler.value);
                }
                return;
            }

            case 8: {
                SurveyFragment fragment = (SurveyFragment) target;
                View pager = fragment.viewPager;
                // A pager that is not yet set fails at once; otherwise a further action is posted
                // to it with a 120 ms delay.
                if (pager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                pager.postDelayed(new PostedAction(fragment, 3, (byte) 3), 120L);
                return;
            }

            case 9: {
                View view = ((ViewRemover) target).view;
                ViewParent parent = view.getParent();
                // Only a ViewGroup parent can remove a child, so a detached view, or one under
                // another kind of parent, is left as it is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                return;
            }

            case 10: {
                // restartState records explicit input restarts, imeState the wanted keyboard visibility
                Boolean restartState = null;
                Boolean imeState = null;
                KeyboardRequest request = (KeyboardRequest) target;
                EntryNode entry = request.entry;
                // Clearing pending marks the request as consumed on both exit paths below.
                request.pending = null;
                rr6 actions = request.actions;
                View view = request.view;
                // If another text editor holds focus, g is called and the keyboard is neither
                // shown, hidden nor restarted.
                if (!view.isFocused()) {
                    View currentFocus = view.getRootView().findFocus();
                    if (currentFocus != null && currentFocus.onCheckIsTextEditor()) {
                        actions.g();
                        return;
                    }
                }
                // Reads the first e entries of c in order, and later entries override earlier
                // ones. Ordinals 0 and 1 set both states to TRUE or FALSE. Ordinals 2 and 3 change
                // only imeState (true for ShowKeyboard), and only while restartState is not FALSE.
                // Example: ordinal 1 followed by ShowKeyboard leaves imeState false, so the
                // keyboard is hidden.
                final int count = actions.e;
                Object[] elements = actions.c;
                int index = 0;
                while (true) {
                    if (index < count) {
                        KeyboardAction element = (KeyboardAction) elements[index];
                        switch (element.ordinal()) {
                            case 0: {
                                imeState = Boolean.TRUE;
                                restartState = imeState;
                                break;
                            }

                            case 1: {
                                imeState = Boolean.FALSE;
                                restartState = imeState;
                                break;
                            }

                            case 2:
                            case 3: {
                                if (!Intrinsics.areEqual(restartState, Boolean.FALSE)) {
                                    imeState = element == KeyboardAction.ShowKeyboard;
                                }
                                break;
                            }

                            default: {
                                // Any ordinal outside 0 to 3 goes to Unreachable.fail, and nothing
                                // is applied.
                                Unreachable.fail();
                                return;
                            }
                        }
                        index++;
                    } else {
                        // g is called only after every entry has been read. A TRUE restart comes
                        // before show or hide, and a FALSE restart after it. An empty list leaves
                        // both states null, so only g runs.
                        actions.g();
                        if (Intrinsics.areEqual(restartState, Boolean.TRUE)) {
                            ((InputMethodManager) ((Lazy) entry.inputManagerLazy).getValue()).restartInput((View) entry.hostView);
                        }
                        if (imeState != null) {
                            if (imeState) {
                                ((KeyboardController) ((TaggedHolder2) entry.holder).value).show();
                            } else {
                                ((KeyboardController) ((TaggedHolder2) entry.holder).value).hide();
                            }
                        }
                        if (Intrinsics.areEqual(restartState, Boolean.FALSE)) {
                            ((InputMethodManager) ((Lazy) entry.inputManagerLazy).getValue()).restartInput((View) entry.hostView);
                        }
                        return;
                    }
                }
            }

            case 11: {
                UnityAdsImplementation.a((InternalLoadListener) target);
                return;
            }

            case 12: {
                ComponentBundle2 bundle = (ComponentBundle2) target;
                String value = null;
                boolean pendingUpdate = false;
                // The mark means a value is waiting. It is read and unmarked under the lock, so
                // each queued value is written only once. The storage write happens outside the
                // lock. If several updates arrive before this runs, only the latest reference is
                // written.
                synchronized ((AtomicMarkableReference) bundle.pending) {
                    boolean marked = ((AtomicMarkableReference) bundle.pending).isMarked();
                    if (marked) {
                        value = (String) ((AtomicMarkableReference) bundle.pending).getReference();
                        pendingUpdate = true;
                        ((AtomicMarkableReference) bundle.pending).set(value, false);
                    }
                }
                if (pendingUpdate) {
                    ((Storage) bundle.storage).putString((String) bundle.key, value);
                }
                return;
            }

            case 13: {
                TypedHolder holder = (TypedHolder) target;
                ((AtomicReference) holder.lock).set(null);
                Map copy = null;
                boolean dirty = false;
                synchronized (holder) {
                    // A marked cache is copied into an unmodifiable HashMap snapshot while both
                    // the holder and the CachedValues locks are held, then unmarked with the same
                    // reference. putMap runs after both locks are released and gets the snapshot,
                    // so later edits to values do not change what is written.
                    if (((AtomicMarkableReference) holder.cache).isMarked()) {
                        CachedValues cached = (CachedValues) ((AtomicMarkableReference) holder.cache).getReference();
                        synchronized (cached) {
                            copy = Collections.unmodifiableMap(new HashMap<>(cached.values));
                            dirty = true;
                        }
                        AtomicMarkableReference ref = (AtomicMarkableReference) holder.cache;
                        ref.set((CachedValues) ref.getReference(), false);
                    }
                }
                if (dirty) {
                    ComponentBundle2 bundle2 = (ComponentBundle2) holder.callbackBundle;
                    ((Storage) bundle2.storage).putMap((String) bundle2.key, copy, holder.flag);
                }
                return;
            }

            case 14: {
                ViewabilityTracker.b((ViewabilityTracker) target);
                return;
            }

            case 15: {
                VpnTunnelManager manager = (VpnTunnelManager) target;
                // Each pass starts one tun2socks process, hands it the tunnel descriptor, waits
                // for it to exit and then decides whether to restart. The loop ends when stopping
                // is set, on an interrupt, on a failed descriptor send or after too many recent
                // exits.
                while (true) {
                    if (manager.stopping.get()) {
                        break;
                    }
                    boolean interrupted = false;
                    try {
                        // Only the binary path changes between runs, resolved in the app's native
                        // library directory; every other argument is a fixed literal.
                        ArrayList commandList = ListFactory.of(new String[]{
                                new File(manager.vpnService.getApplicationContext().getApplicationInfo().nativeLibraryDir, "libtun2socks.so").getAbsolutePath(),
                                "--netif-ipaddr", "26.26.26.2",
                                "--netif-netmask", "255.255.255.252",
                                "--socks-server-addr", "127.0.0.1:10808",
                                "--tunmtu", "1500",
                                "--sock-path", "sock_path",
                                "--enable-udprelay",
                                "--loglevel", "notice"
                        });
                        try {
                            // A process left from an earlier pass is destroyed first. A failure
                            // there is only logged and does not block the new start.
                            Process previous = manager.tun2socksProcess;
                            if (previous != null) {
                                previous.destroy();
                            }
                        } catch (Exception e) {
                            manager.eventLogger.logError(manager.logTag, "tun2socks_destroy", e);
                        }
                        ProcessBuilder pb = new ProcessBuilder(commandList);
                        // Merging stderr into stdout lets the one drain thread read all output, so
                        // the process does not stall on a full pipe.
                        pb.redirectErrorStream(true);
                        pb.directory(manager.vpnService.getApplicationContext().getFilesDir());
                        final Process proc = pb.start();
                        manager.tun2socksProcess = proc;
                        // stopping is checked again after start, because a stop may arrive while
                        // the process is launching; in that case the new process is destroyed and
                        // not left running.
                        if (manager.stopping.get()) {
                            proc.destroy();
                            break;
                        }
                        // A daemon drain thread does not keep the JVM alive after the other
                        // threads end.
                        Thread drainThr = new Thread(new ActionRunnable(manager, proc));
                        drainThr.setDaemon(true);
                        drainThr.start();
                        Log.d("V2RayVpnService", "libtun2socks.so started");
                        // sendFdAttempts counts starts and is reported as run in the started,
                        // exited and restarting events.
                        manager.sendFdAttempts++;
                        long startedAt = System.currentTimeMillis();
                        manager.eventLogger.logEvent(manager.logTag, "tun2socks_started", new Pair2("run", Integer.valueOf(manager.sendFdAttempts)));
                        boolean fdSent = manager.sendTunFd();
                        // If the descriptor cannot be sent, the manager stops with
                        // FD_TRANSFER_FAILED and the loop ends with no retry.
                        if (!fdSent) {
                            manager.stopWithReason(StopReason.FD_TRANSFER_FAILED);
                            break;
                        }
                        // tunnelScope is acquired here and again before each restart check, and
                        // released only after the 500 ms restart pause when not stopping.
                        manager.tunnelScope.acquire();
                        if (!manager.stopping.get()) {
                            manager.running = true;
                        }
                        // Blocks this thread until tun2socks exits. Uptime is whole seconds by
                        // integer division, so 125400 ms is reported as 125.
                        int exitCode = proc.waitFor();
                        manager.running = false;
                        Log.d("V2RayVpnService", "libtun2socks.so exited with code " + exitCode);
                        manager.eventLogger.logEvent(
                                manager.logTag,
                                "tun2socks_exited",
                                new Pair2("exit_code", Integer.valueOf(exitCode)),
                                new Pair2("uptime_sec", Long.valueOf((System.currentTimeMillis() - startedAt) / 1000)),
                                new Pair2("run", Integer.valueOf(manager.sendFdAttempts)),
                                new Pair2("is_stopping", Boolean.valueOf(manager.stopping.get()))
                        );
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop after this pass; it is logged as an event
                        // only when the manager is not already stopping.
                        Log.w("V2RayVpnService", "libtun2socks.so thread interrupted");
                        interrupted = true;
                        if (!manager.stopping.get()) {
                            manager.eventLogger.logBoolean(manager.logTag, "tun2socks_interrupted", true);
                        }
                    } catch (Exception e) {
                        // Any other failure, such as start throwing, is logged and then goes
                        // through the same restart check as a normal exit.
                        manager.eventLogger.logError(manager.logTag, "runTun2socksLoop", e);
                    }
                    if (manager.stopping.get() || interrupted) {
                        break;
                    }
                    manager.tunnelScope.acquire();
                    // give up after three exits within five minutes
                    RestartTracker tracker = manager.mutex;
                    long now = SystemClock.elapsedRealtime();
                    RingDeque timestamps = (RingDeque) tracker.timestamps;
                    // Entries 300000 ms old or older are dropped before this exit is added. Exits
                    // at 0 s, 100 s and 250 s leave three entries and stop with REPEATED_CRASHES.
                    // Exits at 0 s, 100 s and 320 s drop the 0 s entry first, leave two and
                    // restart. elapsedRealtime keeps counting through device sleep.
                    while (!timestamps.isEmpty() && now - ((Number) timestamps.first()).longValue() >= 300000L) {
                        timestamps.removeFirst();
                    }
                    timestamps.addLast(now);
                    if (timestamps.size >= 3) {
                        manager.stopWithReason(StopReason.REPEATED_CRASHES);
                        break;
                    }
                    Log.d("V2RayVpnService", "libtun2socks.so restarting...");
                    manager.eventLogger.logEvent(manager.logTag, "tun2socks_restarting", new Pair2("run", Integer.valueOf(manager.sendFdAttempts)));
                    try {
                        // The 500 ms pause spaces out restarts; an interrupt during it ends the
                        // loop.
                        Thread.sleep(500L);
                        if (!manager.stopping.get()) {
                            manager.tunnelScope.release();
                        }
                    } catch (InterruptedException e) {
                        Log.w("V2RayVpnService", "libtun2socks.so sleep interrupted");
                        break;
                    }
                }
                Log.d("V2RayVpnService", "libtun2socks.so loop ended");
                // If stopping is still unset here, the end is logged as unexpected and the manager
                // is stopped with WORKER_STOPPED.
                if (!manager.stopping.get()) {
                    manager.eventLogger.logEvent(manager.logTag, "tun2socks_loop_ended_unexpectedly", new Pair2("runs", Integer.valueOf(manager.sendFdAttempts)));
                }
                if (!manager.stopping.get()) {
                    manager.stopWithReason(StopReason.WORKER_STOPPED);
                }
                return;
            }

            case 16: {
                InputStream inputStream;
                try {
                    // If the stream cannot be obtained, the drain thread simply ends.
                    inputStream = ((Process) target).getInputStream();
                } catch (Throwable ignored) {
                    return;
                }

                try {
                    // Reads and discards output in 4096-byte chunks until end of stream.
                    byte[] buf = new byte[4096];
                    while (inputStream.read(buf) != -1) {
                        // drain
                    }
                } catch (Throwable operation) {
                    // A read failure is passed to closeFinally with the stream, and every
                    // throwable from here on, the rethrow included, is swallowed, so the drain
                    // thread ends quietly.
                    try {
                        throw operation;
                    } catch (Throwable closeable) {
                        try {
                            ThrowableUtils.closeFinally(inputStream, operation);
                            throw closeable;
                        } catch (Throwable ignored) {
                            return;
                        }
                    }
                }

                try {
                    // After a normal end of stream the stream is closed, and any error from
                    // closing is ignored.
                    ThrowableUtils.closeFinally(inputStream, null);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            }

            case 17: {
                VungleBannerAdapter.f((VungleBannerAdapter) target);
                return;
            }

            case 18: {
                VungleInterstitialAdapter.f((VungleInterstitialAdapter) target);
                return;
            }

            case 19: {
                VungleRewardedAdapter.f((VungleRewardedAdapter) target);
                return;
            }

            case 20: {
                WrappedTask wrapper = (WrappedTask) target;
                // Logs the intent's action, then completes the task with null so anything waiting
                // on it can continue.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + wrapper.intent.getAction() + " finishing.");
                wrapper.completionSource.trySetResult(null);
                return;
            }

            case 21: {
                ProviderBundle bundle = (ProviderBundle) target;
                ((Closeable2) bundle.closeable).register(new QueuedAction(bundle, (byte) 8));
                return;
            }

            case 22: {
                YNWebViewClient.b((YNWebViewClient) target);
                return;
            }

            case 23: {
                YNWebViewFragment.b((YNWebViewFragment) target);
                return;
            }

            case 24: {
                YandexBannerAdapter.g((YandexBannerAdapter) target);
                return;
            }

            case 25: {
                com.mbridge.msdk.config.manager.a.i((com.mbridge.msdk.config.manager.a) target);
                return;
            }

            case 26: {
                com.mbridge.msdk.config.component.info.provider.subprovider.b.h((com.mbridge.msdk.config.component.info.provider.subprovider.b) target);
                return;
            }

            case 27: {
                com.mbridge.msdk.config.component.status.b.d((com.mbridge.msdk.config.component.status.b) target);
                return;
            }

            case 28: {
                com.vungle.ads.internal.session.b.b((File) target);
                return;
            }

            default: {
                // Every kind without its own case ends here, including negative byte values, and
                // target must then be of this class.
                com.inmobi.media.b70.b((com.inmobi.media.b70) target);
                return;
            }
        }
    }
}
