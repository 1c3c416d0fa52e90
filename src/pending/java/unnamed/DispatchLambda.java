/*
 * Packs many small callbacks into one AuthCallback. The type byte picks which body invoke runs,
 * and the four Object fields state, callback, target and extra carry the captured values that each
 * body casts back to its own types. The bodies drive animation frames, scroll steps, auth flow
 * events, a sign-in launch, a channel read and a keyed list build, while types 12 through 24 and
 * every other value forward the fields and argument to static methods elsewhere. The local bodies
 * return Unit.INSTANCE except types 1, 2 and 8, which return a disposer object. Any Throwable from
 * a body leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.AuthException;

import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.json.JSONArray;

public final class DispatchLambda implements AuthCallback {
    // Selects which body invoke runs.
    public final byte type;
    /**
     * What state, target, callback and extra mean changes with type; each case casts them to what
     * it expects, so a wrong pairing fails with ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object state;
    public final Object target;
    public final Object callback;
    public final Object extra;

    /**
     * Builds the type 4 auth event router: stateCallback becomes the cancel handler,
     * immutableCallback the step handler, mutableCallback the back handler and realCallback the
     * fallback for any other event.
     */
    public DispatchLambda(DurationProvider stateCallback, final AuthCallback immutableCallback, final DurationProvider mutableCallback, final LinkedHashMap linkedMap, final AuthCallback realCallback) {
        this.type = 4;
        this.state = stateCallback;
        this.target = immutableCallback;
        this.callback = mutableCallback;
        this.extra = realCallback;
    }

    @Override
    public final Object invoke(final Object p1) {
        try {
            final byte type = this.type;
            // Used by type 10 as the cancellation result when the job lookup itself fails.
            final Object absent = null;
            final Unit unit = Unit.INSTANCE;
            final Object extra = this.extra;
            final Object target = this.target;
            final Object callback = this.callback;
            final Object state = this.state;
            switch (type) {
                case 0: {
                    final BoundedAnimation animation = (BoundedAnimation) state;
                    final AnimationSnapshot snapshot = (AnimationSnapshot) callback;
                    final AuthCallback authCallback = (AuthCallback) target;
                    final InitState initState = (InitState) extra;
                    final AnimationRun run = (AnimationRun) p1;
                    // syncState runs before the value is read, so the clamp below sees the run
                    // after that call.
                    ScopeHelper.syncState(run, animation.state);
                    final StateCell valueState = run.value;
                    final Object clamped = animation.clamp(valueState.getValue());
                    // When clamp returns something other than the current value, for example 100
                    // for a run value of 104, that value is written to both the animation state
                    // and the snapshot, the callback is told, the run is stopped and
                    // initState.value is set to true.
                    if (!Intrinsics.isEqual(clamped, valueState.getValue())) {
                        animation.state.valueState.setValue(clamped);
                        snapshot.valueState.setValue(clamped);
                        if (authCallback != null) {
                            authCallback.invoke(animation);
                        }
                        // The callback above is told before the run is stopped, so it is invoked
                        // while running is still set.
                        run.running.setValue(Boolean.FALSE);
                        run.onCancel.invoke();
                        initState.value = true;
                    } else if (authCallback != null) {
                        authCallback.invoke(animation);
                    }
                    return unit;
                }
                case 1: {
                    final ActivationEntry entry = (ActivationEntry) state;
                    final Registrar registrar = (Registrar) callback;
                    final ValueState responseSessionData = (ValueState) target;
                    final ItemListener itemClickListener = (ItemListener) extra;
                    // An inactive entry registers nothing, yet a disposer is still returned.
                    if (entry.isActive()) {
                        final RateUsFragmentBinding rateUsFragmentBinding = entry.binding;
                        final ActionHandler finishAppAction = entry.finishAction;
                        final ActionHandler readyForReviewAction = entry.readyAction;
                        // The holder is handed to the callback empty and filled with the
                        // registration once it exists, so the callback can reach a registration
                        // created after it.
                        final RefHolder holder = new RefHolder();
                        final ClassificationCallback classificationCallback = new ClassificationCallback(rateUsFragmentBinding, finishAppAction, holder, (byte) 23);
                        final EventSource source = registrar.source;
                        source.register(responseSessionData, itemClickListener, classificationCallback, readyForReviewAction);
                        final Registration registration = new Registration(registrar, source);
                        // The same registration is kept in three places: the registrar's current
                        // slot, the holder and the entry.
                        registrar.current.set(registration);
                        holder.value = registration;
                        entry.registration = registration;
                    }
                    return new EffectDisposer((byte) 1);
                }
                case 2: {
                    final Set set = (Set) state;
                    final Set otherSet = (Set) target;
                    final DerivedState derivedState = (DerivedState) extra;
                    // Adding a callback that is already in the set leaves the set unchanged; the
                    // returned disposer keeps the set, callback, otherSet and derivedState.
                    set.add(callback);
                    return new SetEntryDisposer(set, callback, otherSet, derivedState);
                }
                case 3: {
                    final FloatHolder previous = (FloatHolder) state;
                    final Scroller scroller = (Scroller) callback;
                    final FloatHolder velocity = (FloatHolder) target;
                    final AnimationRun run = (AnimationRun) p1;
                    // delta is how far the run moved since the last frame; previous is moved to
                    // the new value only after the scroller has taken its share.
                    final float delta = ((Number) run.value.getValue()).floatValue() - previous.value;
                    final float consumed = scroller.consume(delta);
                    previous.value = ((Number) run.value.getValue()).floatValue();
                    // The run's velocity goes through its converter and is stored as a float.
                    velocity.value = ((Number) run.converter.convert.invoke(run.velocity)).floatValue();
                    // Stops when more than 0.5 of the step was not consumed: with previous 10 and
                    // value 25, delta is 15; consuming 14.2 leaves 0.8 and stops the run, while
                    // consuming 14.6 leaves 0.4 and it goes on.
                    if (Math.abs(delta - consumed) > 0.5F) {
                        run.running.setValue(Boolean.FALSE);
                        run.onCancel.invoke();
                    }
                    return unit;
                }
                case 4: {
                    final DurationProvider onCancel = (DurationProvider) state;
                    final AuthCallback onStep = (AuthCallback) target;
                    final DurationProvider onBack = (DurationProvider) callback;
                    final AuthCallback onOther = (AuthCallback) extra;
                    final AuthEvent event = (AuthEvent) p1;
                    // Checks run in this order and stop at the first match; cancel, back and the
                    // fallback are skipped when null, but onStep is called without a null check,
                    // so a type 4 lambda needs a non-null step handler.
                    if (event instanceof CancelEvent) {
                        if (onCancel != null) {
                            onCancel.invoke();
                        }
                    } else if (event instanceof StartEvent) {
                        onStep.invoke(FlowStep.STARTED);
                    } else if (event instanceof CompleteEvent) {
                        onStep.invoke(FlowStep.COMPLETED);
                    } else if (event instanceof BackEvent) {
                        if (onBack != null) {
                            onBack.invoke();
                        }
                    } else if (onOther != null) {
                        onOther.invoke(event);
                    }
                    return unit;
                }
                case 5: {
                    final DerivedState derivedState = (DerivedState) state;
                    final AuthException.AccountLinkingRequiredException ex2 = (AuthException.AccountLinkingRequiredException) callback;
                    final Navigator navigator = (Navigator) target;
                    final DerivedState flowController = (DerivedState) extra;
                    // derivedState is updated before openLinking runs, and the navigation gets
                    // LinkingOptions built from null.
                    derivedState.setValue(ex2.e);
                    AuthNavigation.openLinking(navigator, flowController, new LinkingOptions(null), ex2.d);
                    return unit;
                }
                case 6: {
                    final CancellationSignal cancellationSignal = (CancellationSignal) state;
                    final SignInController controller = (SignInController) callback;
                    final Context context = controller.context;
                    final Executor executor = (Executor) target;
                    final CredentialCallback outcomeReceiver = (CredentialCallback) extra;
                    final SignInResult result = (SignInResult) p1;
                    CredentialProviderPlayServicesImpl.Companion.getClass();
                    // Nothing is launched once the signal is cancelled.
                    if (!CancellationChecks.isCancelled(cancellationSignal)) {
                        // The hidden activity gets the controller's result receiver under
                        // BEGIN_SIGN_IN and the result's pending intent.
                        final Intent intent = new Intent(context, HiddenActivity.class);
                        IntentExtras.attachReceiver(controller.resultReceiver, intent, "BEGIN_SIGN_IN");
                        intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.pendingIntent);
                        try {
                            context.startActivity(intent);
                        } catch (Exception ex) {
                            CredentialProviderPlayServicesImpl.Companion.getClass();
                            // Cancellation is checked again because it may have happened while the
                            // launch was attempted; only a request that is still live hears of the
                            // failure, through a CallbackTask run on the given executor.
                            if (!CancellationChecks.isCancelled(cancellationSignal)) {
                                executor.execute(new CallbackTask(outcomeReceiver, (byte) 7));
                            }
                        }
                    }
                    return unit;
                }
                case 7: {
                    final ReadableState timeState = (DerivedState) state;
                    final LoopingTransition transition = (LoopingTransition) callback;
                    final FloatHolder scaleHolder = (FloatHolder) target;
                    final ScopeOwner owner = (ScopeOwner) extra;
                    final long frameTime = (Long) p1;
                    // timeState may hold another readable state whose long value overrides the
                    // frame time; when it holds null, the frame time is used.
                    final ReadableState override = (ReadableState) timeState.getValue();
                    final long now = override != null ? ((Number) override.getValue()).longValue() : frameTime;
                    final long startTime = transition.startTime;
                    final ItemVector animations = transition.animations;
                    int i = 0;
                    // Long.MIN_VALUE marks a transition that has not started. On that first frame,
                    // or when the duration scale from the coroutine context differs from the
                    // stored one, the clock restarts at the real frame time even if an override is
                    // set, every animation is flagged to take a fresh start offset, and the new
                    // scale is stored.
                    if (startTime == Long.MIN_VALUE || scaleHolder.value != ScopeHelper.durationScale(owner.getCoroutineContext())) {
                        transition.startTime = frameTime;
                        final Object[] items = animations.items;
                        final int size = animations.size;
                        for (int k = 0; k < size; k++) {
                            ((LoopingAnimation) items[k]).needsReset = true;
                        }
                        scaleHolder.value = ScopeHelper.durationScale(owner.getCoroutineContext());
                    }
                    final float scale = scaleHolder.value;
                    // With a zero scale every animation jumps straight to its spec's target value
                    // and is flagged for reset, the division below is never reached, and running
                    // is left as it was.
                    if (scale == 0.0F) {
                        final Object[] items = animations.items;
                        final int size = animations.size;
                        for (; i < size; i++) {
                            final LoopingAnimation animation = (LoopingAnimation) items[i];
                            final Object endValue = animation.spec.targetValue;
                            animation.valueState.setValue(endValue);
                            animation.needsReset = true;
                        }
                    } else {
                        // Play time is the elapsed time divided by the scale, then truncated: now
                        // 1600, start 1000 and scale 2 give 300, so an animation whose startOffset
                        // is 100 is sampled at 200.
                        final long playTime = (long) ((now - transition.startTime) / scale);
                        final Object[] items = animations.items;
                        final int size = animations.size;
                        boolean allFinished = true;
                        for (int k = 0; k < size; k++) {
                            final LoopingAnimation animation = (LoopingAnimation) items[k];
                            boolean finished = animation.finished;
                            // Finished animations are skipped; every other one is sampled and
                            // rechecked, and a single unfinished animation keeps allFinished
                            // false.
                            if (!finished) {
                                animation.owner.refreshState.setValue(Boolean.FALSE);
                                if (animation.needsReset) {
                                    animation.needsReset = false;
                                    // A flagged animation starts its own clock at the current play
                                    // time, so its elapsed time begins at 0.
                                    animation.startOffset = playTime;
                                }
                                final long elapsed = playTime - animation.startOffset;
                                final Object value = animation.spec.valueAt(elapsed);
                                animation.valueState.setValue(value);
                                finished = animation.spec.isDone(elapsed);
                                animation.finished = finished;
                            }
                            if (!finished) {
                                allFinished = false;
                            }
                        }
                        // With no animations, allFinished stays true and running becomes false.
                        transition.running.setValue(!allFinished);
                    }
                    return unit;
                }
                case 8: {
                    final ContentHost host = (ContentHost) state;
                    final LayoutState layout = (LayoutState) callback;
                    final ItemSlots slots = (ItemSlots) target;
                    final RecomposeExecutor recomposeExecutor = (RecomposeExecutor) extra;
                    // Replaces any previous host content; the returned handle is built with the
                    // same host.
                    host.content = new HostContent(layout, slots, recomposeExecutor);
                    return new DisposeHandle(host, (byte) 8);
                }
                case 9: {
                    final FloatHolder consumedHolder = (FloatHolder) state;
                    final ScrollHandler handler = (ScrollHandler) callback;
                    final ScrollContext scrollContext = (ScrollContext) target;
                    final FloatPredicate stopCondition = (FloatPredicate) extra;
                    final AnimationRun run = (AnimationRun) p1;
                    final StateCell element = run.value;
                    final DurationProvider cancel = run.onCancel;
                    final StateCell element2 = run.running;
                    // n is the part of the run's value not yet passed to the handler.
                    final float n = ((Number) element.getValue()).floatValue() - consumedHolder.value;
                    if (!EcParams.isZero(n)) {
                        // If the amount the handler consumes differs from n, the run stops at once
                        // and consumedHolder is not advanced: with consumed 40 and value 55, n is
                        // 15; a scroll that takes 15 moves consumed to 55, and one that takes 9
                        // stops the run.
                        if (!EcParams.isZero(n - handler.scrollBy(scrollContext, n))) {
                            element2.setValue(Boolean.FALSE);
                            cancel.invoke();
                            return unit;
                        }
                        consumedHolder.value += n;
                    }
                    // After a step, or when there was nothing to scroll, stopCondition sees the
                    // consumed total and may end the run.
                    if ((Boolean) stopCondition.invoke(consumedHolder.value)) {
                        element2.setValue(Boolean.FALSE);
                        cancel.invoke();
                    }
                    return unit;
                }
                case 10: {
                    final IntHolder readCount = (IntHolder) state;
                    final ReadableByteChannel channel = (SourceChannel) callback;
                    final RequestData request = (RequestData) target;
                    final CompositionContext coroutineContext = (CompositionContext) extra;
                    final ByteBuffer buffer = (ByteBuffer) p1;
                    int read;
                    try {
                        // The count read goes into readCount, including -1 when the channel has
                        // reached end of stream.
                        read = channel.read(buffer);
                    } catch (Throwable error) {
                        Throwable failure = error;
                        Object cancellationException;
                        // On failure, a cancellation exception from the context's job replaces the
                        // read error. A lookup that itself throws is boxed in FailureBox and
                        // counts as no cancellation.
                        try {
                            cancellationException = JobLookup.jobOf(coroutineContext).getCancellationException();
                        } catch (Throwable lookupError) {
                            cancellationException = new FailureBox(lookupError);
                        }
                        final CancellationException cancellation = (CancellationException) (!(cancellationException instanceof FailureBox)
                                ? cancellationException : absent);
                        if (cancellation != null) {
                            failure = cancellation;
                        }
                        // A SocketTimeoutException that survives is passed with the request to
                        // TimeoutErrors.socketTimeout and the result is thrown; any other error is
                        // rethrown as it is.
                        throw failure instanceof SocketTimeoutException ? TimeoutErrors.socketTimeout(request, failure) : failure;
                    }
                    readCount.value = read;
                    return unit;
                }
                case 11: {
                    final KeyList keys = (KeyList) state;
                    final StateMap states = (StateMap) callback;
                    final ItemRenderer renderer = (ItemRenderer) target;
                    final ItemRenderer otherRenderer = (ItemRenderer) extra;
                    final ListBuilder builder = (ListBuilder) p1;
                    // The iterator is cast to KeyIterator, so keys must produce one. Keys are
                    // visited in list order, a key with no entry in states adds nothing, and an
                    // empty key list adds no items before the loop returns.
                    final ListIterator iterator = keys.listIterator();
                    while (true) {
                        final KeyIterator keyIterator = (KeyIterator) iterator;
                        if (!keyIterator.hasNext()) {
                            return unit;
                        }
                        final String key = (String) keyIterator.next();
                        final DerivedState itemState = (DerivedState) states.get(key);
                        if (itemState != null) {
                            final ItemContent content = new ItemContent(itemState, key, renderer, otherRenderer);
                            // Each item is added under its own key, with its content wrapped in a
                            // ComposableBlock.
                            ListBuilder.addItem(builder, key, new ComposableBlock(-297037726, content, true), 2);
                        }
                    }
                }
                case 12:
                    // Types 12 through 24 and the default pass the four fields, cast as shown,
                    // plus the argument to static methods and return their result; types 14 and 16
                    // unbox the argument, so a null argument fails there.
                    return yads.a61.a((yads.a61) state, (View) callback, (yads.wz1) target, (yads.nx0) extra, p1);
                case 13:
                    return yads.a61.a((yads.d61) state, (yads.sz1) callback, (yads.wz1) target, (yads.sz1) extra, p1);
                case 14:
                    return yads.ah1.a((yads.eh1) state, (ArrayList) callback, (yads.yg1) target, (yads.yt) extra, ((Integer) p1).intValue());
                case 15:
                    return yads.av0.a((yads.av0) state, (yads.bq0) callback, (ArrayList) target, extra, (yads.xb5) p1);
                case 16:
                    return yads.bd1.a((yads.ud1) state, (RefHolder) callback, (yads.bd1) target, (RecyclerView) extra,
                            ((Boolean) p1).booleanValue());
                case 17:
                    return yads.bl1.a((yads.bl1) state, (yads.hl1) callback, (yads.wz1) target, (yads.wk1) extra, p1);
                case 18:
                    return yads.cl1.a((yads.e31) state, (yads.p05) callback, (yads.wz1) target, (DisplayMetrics) extra, p1);
                case 19:
                    return yads.e71.a((yads.e71) state, (yads.cd1) callback, (yads.wz1) target, (yads.d71) extra, p1);
                case 20:
                    return yads.hu0.a((Integer) state, (yads.bq0) callback, (String) target, extra, (JSONArray) p1);
                case 21:
                    return yads.i51.a((yads.i51) state, (yads.ng1) callback, (yads.yt) target, (yads.f51) extra, p1);
                case 22:
                    return yads.jh1.a((yads.jh1) state, (yads.oh1) callback, (yads.hh1) target, (yads.wz1) extra, p1);
                case 23:
                    return yads.n61.a((yads.n61) state, (yads.a71) callback, (yads.yt) target, (yads.h61) extra, p1);
                case 24:
                    return yads.su0.a((yads.su0) state, callback, (yads.bq0) target, (String) extra, (yads.xb5) p1);
                default:
                    // Any type outside 0 to 24 lands here, including negative bytes.
                    return yads.z71.a((yads.u71) state, (yads.wz1) callback, (yads.g91) target, (yads.z71) extra, p1);
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from the channel read, leave invoke
            // unchanged even though invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parameters come as state, callback, target, extra, type, which is not the field declaration
     * order; each case's casts show which value it expects in which slot.
     */
    public DispatchLambda(Object state, Object callback, Object target, Object extra, byte type) {
        this.type = type;
        this.state = state;
        this.callback = callback;
        this.target = target;
        this.extra = extra;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
        // return type only lets callers write throw, and the method never returns.
        throw (T) thrown;
    }
}
