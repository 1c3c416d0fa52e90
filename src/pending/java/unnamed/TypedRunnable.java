/*
 * Packs many unrelated deferred actions into one Runnable. The type byte picks a switch case, and
 * that case casts target to the class it expects, so an instance works only when its target
 * matches its type; otherwise run throws ClassCastException. The cases cover recreating an
 * activity, Compose layout, semantics and content-capture checks, a spring-animation frame step,
 * reference counting, tearing down ad objects, reporting credential UI errors and moving focus.
 * Some cases schedule more work: the animation case posts another frame callback while animations
 * remain, and case 17 builds new instances of types 18 to 20 for each ad object it releases. Any
 * type without its own case falls to the default, which treats target as an auth fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.View;
import android.widget.EditText;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.ComposeView;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.GetCredentialUnknownException;

import com.solrivia.ads.adapter.applovin.SolriviaMediationAdapter;
import com.solrivia.mobile.SolriviaMobile;
import com.solrivia.mobile.ads.BaseMraidJsInterface;
import com.solrivia.mobile.ads.BaseMraidJsInterface$2;
import com.solrivia.mobile.ads.SolriviaJsInterface;
import com.solrivia.mobile.bannerads.BannerView;
import com.solrivia.mobile.interstitialads.InterstitialAd;
import com.solrivia.mobile.logger.LogSource;
import com.solrivia.mobile.rewardedads.RewardedAd;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.ironsource.adapters.bigo.banner.BigoBannerAdapter;
import com.ironsource.mediationsdk.adquality.AdQualityBridge;
import com.qonversion.android.sdk.internal.billing.BillingClientHolder;
import com.lordavex.fast.simplevpnpro.AppRestartActivity;
import com.lordavex.fast.simplevpnpro.ui.login.CustomAuthFragment;

import io.appmetrica.analytics.impl.B0;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TypedRunnable implements Runnable {
    public final Object target;
    public final byte type;

    public TypedRunnable(Object target, byte b) {
        this.type = b;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (type) {
            case 0:
            {
                int i = AbstractComposeView.l;
                ((AbstractComposeView)target).b();
            }
            break;
            case 1:
                Activity activity = (Activity) target;
                // A finishing activity is left alone, so nothing restarts it while it is being
                // torn down.
                if (activity.isFinishing()) return;

                Handler handler = ActivityRelauncher.mainHandler;
                Method method = ActivityRelauncher.relaunchMethod;

                int sdk = Build.VERSION.SDK_INT;
                // API 28 and newer always use the platform recreate.
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }

                // The flag is false only on API 26 or 27 without the reflective relaunch method.
                // For example, API 26 with a null method gives false and falls back to recreate,
                // while API 25 gives true whatever the method is.
                boolean safe = (sdk != 26 && sdk != 27) || method != null;
                // The manual path also needs at least one of the two stop methods held by
                // ActivityRelauncher; with neither, plain recreate is used.
                if (!safe || (ActivityRelauncher.performStopMethod == null && ActivityRelauncher.performStopLegacyMethod == null)) {
                    activity.recreate();
                    return;
                }

                // Any failure in the manual path is swallowed by the catch, and control reaches
                // the plain recreate after the try.
                try {
                    // The token and the activity-thread object are read reflectively; a null for
                    // either skips the manual path and ends at the plain recreate below.
                    Object mActivityToken = ActivityRelauncher.tokenField.get(activity);
                    if (mActivityToken != null) {
                        Object instance = ActivityRelauncher.mainThreadField.get(activity);
                        if (instance != null) {
                            Application application = activity.getApplication();
                            // The lifecycle callbacks are registered and the PairedTask is posted
                            // to the main handler before the relaunch starts, so both already
                            // exist when it happens.
                            RecreateLifecycleCallbacks mCallback = new RecreateLifecycleCallbacks(activity);
                            application.registerActivityLifecycleCallbacks(mCallback);
                            PairedTask mRelaunchCallback = new PairedTask(mCallback, mActivityToken, (byte) 2);
                            handler.post(mRelaunchCallback);
                            // Only API 26 and 27 call the reflective relaunch; other versions that
                            // reach here still use recreate, after the callbacks have been set up.
                            boolean relaunchForRecreate = sdk == 26 || sdk == 27;
                            try {
                                if (!relaunchForRecreate) activity.recreate();
                                else {
                                    // Relaunch the activity through the activity thread via reflection
                                    method.invoke(instance,
                                            mActivityToken,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                    );
                                }
                            } finally {
                                // Cleanup is posted in finally, so it is queued even when recreate
                                // or the reflective call throws; in that case the outer catch then
                                // also runs the plain recreate.
                                PairedAction cleanup = new PairedAction(
                                        application,
                                        mCallback,
                                        (byte) 2


                                );
                                handler.post(cleanup);
                            }
                            // Returning skips the fallback recreate after the manual relaunch has
                            // run.
                            return;
                        }
                    }
                } catch (Throwable ignore) {}

                // Reached when a reflected field is null or the manual path threw.
                activity.recreate();
                break;
            case 2: AdQualityBridge.a((AdQualityBridge)target);
            break;
            case 3:
                SemanticsAccessibilityDelegate accessibilityDelegate = (SemanticsAccessibilityDelegate)target;
                // Layout runs before the semantics check so the check sees current positions. Each
                // step has its own trace section, closed in finally even if the step throws.
                Trace.beginSection("measureAndLayout");
                try {
                    accessibilityDelegate.view.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }

                Trace.beginSection("checkForSemanticsChanges");
                try {
                    accessibilityDelegate.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Cleared only after both steps return; if either throws, the pending flag stays
                // set.
                accessibilityDelegate.semanticsCheckPending = false;
                break;

            case 4:
                ContentCaptureManager captureManager = (ContentCaptureManager)target;
                // When content capture is disabled, the whole case does nothing and leaves
                // checkPending as it is.
                boolean e = captureManager.isEnabled();
                AndroidComposeView androidComposeView$Container = captureManager.view;
                if (e) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        // Layout is brought up to date before nodes are compared, as in the
                        // semantics case.
                        androidComposeView$Container.measureAndLayout(true);
                        IntNodeMap previousNodes = captureManager.previousNodes;
                        int[] keys = previousNodes.keys;
                        long[] metadata = previousNodes.metadata;
                        // Each metadata long packs marker bytes for eight slots, so group g covers
                        // keys g*8 to g*8+7. A metadata array with fewer than two longs is not
                        // walked.
                        int lastGroup = metadata.length - 2;
                        // Walk the occupied slots of the packed hash table
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // Groups that fail this mask test are skipped without reading
                                // their slots.
                                if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                    // Eight slots per group except the last group, which reads
                                    // seven. For a group below lastGroup the shifted sign bit is
                                    // 0; for the group equal to lastGroup it is 1, giving 8 - 1 =
                                    // 7.
                                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A marker byte below 128 marks a slot holding a key, read
                                        // at keys[group*8+slot]; for example, group 2, slot 3
                                        // reads keys[19].
                                        if ((word & 255) < 128) {
                                            int nodeId = keys[(group << 3) + slot];
                                            // A previously known node missing from the current set
                                            // produces a disappear event stamped with the
                                            // manager's timestamp, and the signal is sent once per
                                            // such node.
                                            if (!captureManager.currentNodes().contains(nodeId)) {
                                                captureManager.events.add(new CaptureEvent(nodeId, captureManager.timestamp, ViewVisibilityEvent.VIEW_DISAPPEAR, null));
                                                captureManager.eventSignal.send(Unit.INSTANCE);
                                            }
                                        }
                                        // Shifts the next slot's marker byte into the low eight
                                        // bits.
                                        word >>= 8;
                                    }
                                    // A group scanned with fewer than eight slots is the last
                                    // group, so the walk ends here.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events are generated from the semantics owner's root together
                            // with rootSnapshot, after all disappear events are queued.
                            captureManager.sendAppearEvents(androidComposeView$Container.getSemanticsOwner().a(), captureManager.rootSnapshot);
                        } finally {
                            Trace.endSection();
                        }
                        // The current nodes replace the stored set only after both kinds of event
                        // are queued, so the next run compares against this one.
                        captureManager.updateNodes(captureManager.currentNodes());
                        captureManager.dispatchEvents();
                        // Cleared only when every step above returned without throwing.
                        captureManager.checkPending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                break;
            case 5:
                // A null action mode means none is active, and the case does nothing.
                ActionMode actionMode = ((ActionModeToolbar)this.target).actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    break;
                }
                break;
            case 14:
            {
                RequestHolder requestHolder = (RequestHolder)target;
                Dispatchers drawableRetry = requestHolder.request;
                if (drawableRetry != null) {
                    RequestState requestState = (RequestState)drawableRetry.state;
                    boolean completed = requestState.completed;
                    // Cancels only a request that has neither completed nor been cancelled; the
                    // callback is dropped in every case, even when there is no request.
                    if (!completed && !requestState.cancelled) {
                        drawableRetry.cancel();
                    }
                }
                requestHolder.callback = null;
            }
            break;
            // Types 6 and 7 both just invoke the ViewCallback target.
            case 6:
            {
                ViewCallback callback = (ViewCallback)target;
                callback.invoke();
            }
            break;
            case 7:
            {
                ViewCallback callback = (ViewCallback)target;
                callback.invoke();
            }
            break;
            case 8:
            {
                // The coordinator is reached through the target's dispatcher owner, and its
                // callbacks list holds the running animations.
                AnimationCoordinator coordinator = (AnimationCoordinator) ((AnimationCoordinator) target).dispatcher.owner;

                ArrayList arrayList = coordinator.callbacks;
                // Two clock reads: the first is the frame time given to every animation, and the
                // second decides whether a delayed start is due.
                long uptimeMillis = SystemClock.uptimeMillis();

                long uptimeMillisAgain = SystemClock.uptimeMillis();

                for (int i = 0; i < arrayList.size(); i++) {
                    SpringAnimator animation = (SpringAnimator) arrayList.get(i);
                    // Null entries are animations that finished earlier and await removal.
                    if (animation != null) {
                        DelayMap delays = coordinator.delayedStartTimes;
                        Long l = (Long) delays.get(animation);
                        // A delayed animation whose start time has passed is removed from the
                        // delay map and stepped this frame; one still waiting is skipped.
                        if (l != null) {
                            if (l < uptimeMillisAgain) {
                                delays.remove(animation);
                            } else {
                                continue;
                            }
                        }

                        long lastFrame = animation.lastFrameTime;
                        // The first frame after a start only records the time and applies the
                        // current value without moving, so the first real step has a measured
                        // elapsed time.
                        if (lastFrame == 0) {
                            animation.lastFrameTime = uptimeMillis;
                            animation.applyValue(animation.value);
                        } else {
                            animation.lastFrameTime = uptimeMillis;
                            AnimationCoordinator instance = AnimationCoordinator.getInstance();
                            float scale = instance.durationScale;
                            long deltaTime;
                            // A zero duration scale gives a step of Integer.MAX_VALUE ms instead
                            // of dividing; otherwise elapsed time is divided by the scale, so 16
                            // ms at scale 0.5 becomes 32 ms.
                            if (scale == 0.0f) {
                                deltaTime = 2147483647L;
                            } else {
                                deltaTime = (long) ((uptimeMillis - lastFrame) / scale);
                            }
                            boolean endRequested = animation.endRequested;
                            float pendingPosition = animation.pendingFinalPosition;
                            boolean finished = true;
                            // An end request skips the physics: any pending final position is
                            // applied first, then the value jumps to the final position with zero
                            // velocity.
                            if (endRequested) {
                                // Float.MAX_VALUE marks that no new final position is pending.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pendingPosition;
                                    animation.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0f;
                                animation.endRequested = false;
                            } else {
                                SpringModel spring = animation.spring;
                                float startValue = animation.value;
                                float startVelocity = animation.velocity;
                                float newValue = startValue;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // A pending final position splits the step in two, the first
                                    // half toward the old final position and the second toward the
                                    // new one. Integer halving drops an odd millisecond, so 33 ms
                                    // runs as two 16 ms steps.
                                    long halfDelta = deltaTime / 2;
                                    MotionState firstHalf = spring.update(startValue, startVelocity, halfDelta);
                                    SpringModel nextSpring = animation.spring;
                                    nextSpring.finalPosition = animation.pendingFinalPosition;
                                    animation.pendingFinalPosition = Float.MAX_VALUE;
                                    MotionState secondHalf = nextSpring.update(firstHalf.value, firstHalf.velocity, halfDelta);
                                    newValue = secondHalf.value;
                                    animation.value = newValue;
                                    animation.velocity = secondHalf.velocity;
                                } else {
                                    MotionState state = spring.update(startValue, startVelocity, deltaTime);
                                    newValue = state.value;
                                    animation.value = newValue;
                                    animation.velocity = state.velocity;
                                }
                                // The value is clamped to the min and max range before the rest
                                // test.
                                float max = Math.max(newValue, animation.minValue);
                                float clamped = Math.min(max, animation.maxValue);
                                animation.value = clamped;
                                SpringModel currentSpring = animation.spring;
                                // The animation counts as finished only when both speed and
                                // distance to the final position are below the spring's
                                // thresholds; it then snaps exactly onto the final position with
                                // zero velocity.
                                if (!(Math.abs(animation.velocity) < currentSpring.velocityThreshold) || !(Math.abs(clamped - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    float restValue = (float) animation.spring.finalPosition;
                                    animation.value = restValue;
                                    animation.velocity = 0.0f;
                                }
                            }
                            float current = animation.value;
                            float min = current;
                            // Clamped again so the end-request and snap paths also stay inside min
                            // to max before the value is applied.
                            animation.value = Math.min(min, animation.maxValue);
                            float bounded = Math.max(animation.value, animation.minValue);
                            animation.value = bounded;
                            animation.applyValue(bounded);
                            // On finishing, the animation's slot in the shared coordinator's
                            // callbacks list is set to null rather than removed, leaving the
                            // indices of other entries unchanged, and listDirty requests
                            // compaction.
                            if (finished) {
                                ArrayList<Object> listeners = animation.endListeners;
                                animation.running = false;
                                AnimationCoordinator shared = AnimationCoordinator.getInstance();
                                shared.delayedStartTimes.remove(animation);
                                ArrayList activeCallbacks = shared.callbacks;
                                int indexOf = activeCallbacks.indexOf(animation);
                                if (indexOf >= 0) {
                                    activeCallbacks.set(indexOf, null);
                                    shared.listDirty = true;
                                }
                                // Resetting lastFrameTime and started sends a later start through
                                // the first-frame path again.
                                animation.lastFrameTime = 0L;
                                animation.started = false;
                                for (int j = 0; j < listeners.size(); j++) {
                                    if (listeners.get(j) != null) {
                                        SeekEndListener listener = (SeekEndListener) listeners.get(j);
                                        float endValue = animation.value;
                                        SeekController animator = listener.controller;

                                        MultiModeDispatcher multiModeDispatcher = TransitionEventTypes.completionEvent;
                                        TransitionValue transition = animator.transition;
                                        // An end value of 1 or more, or NaN, only notifies
                                        // completion listeners; a lower value first seeks the
                                        // transition to its total duration.
                                        if (!(endValue < 1.0f)) {
                                            transition.notifyListeners(multiModeDispatcher, false);
                                        } else {
                                            long totalDurationMillis = transition.getTotalDurationMillis();

                                            // The first child's clone parent is taken and cleared
                                            // before seeking, then notified of completion after
                                            // the end action runs and the animator list is
                                            // cleared.
                                            TransitionValue firstChild = ((TransitionGroup) transition).getChildAt(0);
                                            TransitionValue cloneParent = firstChild.mCloneParent;
                                            firstChild.mCloneParent = null;
                                            transition.setCurrentPlayTimeMillis(-1L, animator.playTime);
                                            transition.setCurrentPlayTimeMillis(totalDurationMillis, -1L);
                                            animator.playTime = totalDurationMillis;
                                            DispatchRunnable dispatchRunnable = animator.endAction;
                                            if (dispatchRunnable != null) {
                                                dispatchRunnable.run();
                                            }
                                            transition.mAnimators.clear();
                                            if (cloneParent != null) {
                                                cloneParent.notifyListeners(multiModeDispatcher, true);
                                            }
                                        }
                                    }
                                }
                                // Null listeners are removed back to front so removals don't shift
                                // entries not yet checked.
                                int index = listeners.size() - 1;
                                while (index >= 0) {
                                    if (listeners.get(index) == null) {
                                        listeners.remove(index);
                                    }
                                    index += -1;
                                }
                            }
                        }
                    }
                }

                if (coordinator.listDirty) {
                    // Compaction runs after the loop; if the list is then empty on API 33 or
                    // newer, the scale observer is stopped too.
                    for (int index = arrayList.size() - 1; index >= 0; index += -1) {
                        if (arrayList.get(index) == null) {
                            arrayList.remove(index);
                        }
                    }
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        coordinator.scaleObserver.stop();
                    }
                    coordinator.listDirty = false;
                }

                // Another frame callback is posted only while animations remain, so the frame loop
                // stops once every animation has finished.
                if (arrayList.size() > 0) {
                    ConnectInfoItemBinding connectInfoItemBinding = coordinator.frameScheduler;
                    TypedRunnable frameRunnable = coordinator.frameRunnable;
                    ((Choreographer) connectInfoItemBinding.choreographer).postFrameCallback(new FrameCallbackTask(frameRunnable, (byte) 0));
                }
            }
            break;
            case 9:
                AppRestartActivity appRestartActivity = (AppRestartActivity)this.target;
                int i = AppRestartActivity.status;
                appRestartActivity.restart();
                break;
            case 10:
                RefCounter refCounter = (RefCounter)this.target;
                Object lock = refCounter.lock;
                // The decrement and the completion check happen under the lock, and a counter
                // already finished is left untouched.
                synchronized (lock) {
                    if (!refCounter.finished) {
                        long remaining = refCounter.pendingCount - 1;
                        refCounter.pendingCount = remaining;
                        // Reaching exactly zero completes; going below zero records an
                        // IllegalStateException as the failure instead. For example, pendingCount
                        // 1 becomes 0 and completes, while 0 becomes -1 and fails.
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (refCounter.lock) {
                                    refCounter.failure = illegalStateException;
                                }
                            } else {
                                refCounter.complete();
                            }
                        }
                    }
                }

                break;
            case 11:
                ComposeView composeView = (ComposeView)this.target;
                View childAt = composeView.getChildAt(0);
                // Without a first child nothing changes; otherwise it becomes focusable and gets
                // fixed up and left focus neighbours passed as view ids.
                if (childAt != null) {
                    childAt.setFocusable(true);
                    childAt.setFocusableInTouchMode(true);
                    childAt.setNextFocusUpId(2131362104);
                    childAt.setNextFocusLeftId(2131362105);
                }
                break;
            case 16:
                 SolriviaJsInterface.b((SolriviaJsInterface)target);
            break;
            case 15:
                BaseMraidJsInterface$2.a((BaseMraidJsInterface)target);
            break;
            case 19:
                ((InterstitialAd) target).destroy();
            break;
            case 20:
                ((RewardedAd) target).destroy();
            break;
            // Types 18, 19 and 20 each destroy one banner, interstitial or rewarded ad object;
            // case 17 creates them.
            case 18:
                ((BannerView)target).destroy();
            break;
            case 17:
                SolriviaMediationAdapter solriviaMediationAdapter = (SolriviaMediationAdapter)target;
                boolean adapterFlag = SolriviaMediationAdapter.e;
                // Each banner, interstitial and rewarded ad in the adapter's three maps is wrapped
                // in a destroy action of type 18, 19 or 20 and handed with its label to the
                // adapter's static c. Each map is cleared after its loop.
                Iterator bannerIterator = solriviaMediationAdapter.a.entrySet().iterator();
                while (true) {

                    if (!bannerIterator.hasNext()) {
                        break;
                    }

                    BannerView bannerView = (BannerView)((Map.Entry) bannerIterator.next()).getValue();
                    // A null map value throws here, leaving that map and the ones after it
                    // uncleared.
                    Objects.requireNonNull(bannerView);
                    SolriviaMediationAdapter.c(new TypedRunnable(bannerView, (byte) 18), "BannerView");
                }
                solriviaMediationAdapter.a.clear();

                Iterator interstitialIterator = solriviaMediationAdapter.b.entrySet().iterator();
                while (true)
                {
                    if (!interstitialIterator.hasNext()) {
                        break;
                    }

                    InterstitialAd interstitialAd = (InterstitialAd)((Map.Entry) interstitialIterator.next()).getValue();

                    Objects.requireNonNull(interstitialAd);
                    SolriviaMediationAdapter.c(new TypedRunnable(interstitialAd, (byte) 19), "InterstitialAd");
                }
                solriviaMediationAdapter.b.clear();

                Iterator rewardedIterator = solriviaMediationAdapter.c.entrySet().iterator();
                while (true) {
                    if (!rewardedIterator.hasNext()) {
                        break;
                    }
                    RewardedAd rewardedAd = (RewardedAd)((Map.Entry) rewardedIterator.next()).getValue();
                    Objects.requireNonNull(rewardedAd);
                    SolriviaMediationAdapter.c(new TypedRunnable(rewardedAd, (byte) 20), "RewardedAd");
                }
                solriviaMediationAdapter.c.clear();

            break;

            case 13:
                  HashMap hashMap = (HashMap)target;
                try {
                    // Any throwable from sending the event is swallowed, so a reporting failure
                    // never reaches the caller of run.
                    SolriviaMobile.sendEvent(AdapterEventTypes.trackedEvent, hashMap, LogSource.APPLOVIN_ADAPTER);
                } catch (Throwable ignored) {
                }
            break;
            case 12:
                ((B0)target).o();
                break;
            case 21:
                BigoBannerAdapter.f((BigoBannerAdapter) target);
                break;
            case 22:
                BillingClientHolder.a((BillingClientHolder) target);
                break;
            case 23:
                ((CarouselLayoutManager) target).requestLayout();
                break;
            case 24:
                PendingRunnableHolder runnableHolder = (PendingRunnableHolder) target;
                Runnable runnable = runnableHolder.pending;
                // The pending runnable runs once and is then cleared; if it throws, it stays set.
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.pending = null;
                    break;
                }
                break;
            case 25:
                ScheduledTask.fire((ScheduledTask) target);
                break;
            case 26:
                RefCountedResource resource = (RefCountedResource) target;
                int remainingRefs = resource.refCount - 1;
                resource.refCount = remainingRefs;
                // Reaching zero releases the resource; going below zero reports the negative count
                // as text instead, for example 0 becomes -1 and "-1" is reported.
                if (remainingRefs <= 0) {
                    if (remainingRefs >= 0) {
                        resource.releaser.release();
                        break;
                    } else {
                        ErrorLog.report(String.valueOf(remainingRefs));
                        break;
                    }
                }
                break;
            // Types 27 and 28 report an unknown-credential exception with the same hint message to
            // the controller's callback.
            case 27:
                ((CredentialGetController) this.target).getCallback().onError(
                        new GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.")
                );
                break;
            case 28:
                CredentialCreateController createController = (CredentialCreateController) this.target;
                CreateCredentialCallback createCallback = createController.callback;
                // A null callback is treated as uninitialized and raises an error instead of being
                // skipped.
                if (createCallback != null) {
                    createCallback.onError(new CreateCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                    break;
                } else {
                    Intrinsics.throwUninitialized("callback");
                    throw null;
                }
            default:
                CustomAuthFragment customAuthFragment = (CustomAuthFragment) target;
                PlansBinding plansBinding = customAuthFragment.binding;
                // A null binding raises the uninitialized error; otherwise focus moves to the
                // input view.
                if (plansBinding != null) {
                    ((EditText) plansBinding.inputView).requestFocus();
                    break;
                } else {
                    Intrinsics.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
