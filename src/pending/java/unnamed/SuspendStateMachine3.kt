/*
 * Holds suspending helpers that each carry out one step of a larger coroutine flow. These steps
 * include view updates around a purchase unlock, storing sign-in failures, flow operators for
 * pending values, take-while and sharing, collection bound to a lifecycle, and handing transaction
 * or HTTP results to a waiting continuation. Many of them log analytics events. No top-level state
 * is declared here; values that outlive a suspension travel through Ref holders, MutableValueState
 * or AtomicInteger objects that the caller passes in and reads afterwards. Helpers that resume a
 * continuation expect the caller to already be suspended on it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.firebase.ui.auth.AuthException
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

// Runs the event loop in its own scope; it never returns normally.
suspend fun EventScope.runEventLoop(
    handler: EventHandler,
    state: EventState,
    callback: EventCallback,
): Nothing = CoreFunctions.runScoped(ScopedTask(this, handler, state, callback, null, 0))

suspend fun animateToTarget(
    target: Any?,
    animatable: AnimatedValue,
    specState: MutableValueState<AnimationSpec>,
    listenerState: MutableValueState<((Any?) -> Unit)?>,
) {
    // When the animation already heads to this target, the function returns without animating and
    // without calling the listener.
    if (target == animatable.targetValue) {
        return
    }
    // The spec is read at this moment, so a spec changed before this point still applies. If
    // animateTo throws, for example on cancellation, the listener is not invoked.
    animatable.animateTo(target, specState.value)
    listenerState.value?.invoke(animatable.value)
}

suspend fun AppUnlockDialog.runUnlockByPurchase(
    binding: UnlockBinding,
    offer: Offer?,
    activity: FragmentActivity,
) {
    val tag = logTag
    logService.logEvent(tag, "show_unlock_by_purchase_billing", true)
    (binding.contentLayout as ConstraintLayout).visibility = View.INVISIBLE
    (binding.progressBar as ProgressBar).visibility = View.VISIBLE

    val model = viewModel
    // The purchase runs on the view model's IO context. This coroutine stays suspended until it
    // finishes, with the content hidden and the progress bar shown.
    val purchaseResult = withContext(model.ioContext, ViewModelTask(model, offer, activity, null, 9))
    // Only data that is exactly true counts as success. Null, false or an error result all take
    // the branch that shows the content again.
    if (purchaseResult.dataOrNull() == true) {
        logService.logEvent(tag, "unlock_by_purchase_success", true)
        dismissUnlock()
    } else {
        logService.logEvent(tag, "unlock_by_purchase_failed", true)
        (binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
        (binding.progressBar as ProgressBar).visibility = View.GONE
        // A toast appears only for a ResourceError with a non-null message, and only while the
        // dialog still has a context. Other failures just restore the layout.
        if (purchaseResult is ResourceError) {
            purchaseResult.exception.message?.let { message ->
                context?.let { ctx ->
                    Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}

suspend fun ApiService.callWith(request: ApiRequest, first: String, second: String): Any? =
    call(request, first, second)

suspend fun fetchWithinLimit(
    channel: DataChannel,
    key: String,
    stamp: Timestamp,
    handler: ResponseHandler,
): Any? {
    // The millis are read once, before the task is built, so the task gets that Long value rather
    // than the stamp.
    val millis = stamp.millis
    return LimitedRunner.run(Limits.of(3), FetchTask(channel, key, handler, millis, null))
}

suspend fun applyByDpiStrategy(
    strategy: String,
    switcher: ByDpiYoutubeSwitcher,
    network: NetworkInfo,
    applyStrategy: suspend (String, String) -> Any?,
) {
    // The event is logged before the strategy is applied, so it is recorded even if applyStrategy
    // throws.
    switcher.analytics.logEvent(
        "ByDpiYoutubeSwitcher",
        "bydpi_strategy_applied",
        "strategy" to strategy,
        "networkType" to network.networkType,
    )
    applyStrategy(strategy, network.networkType)
}

// Records why constraints stopped being met, then cancels the running work.
suspend fun awaitConstraintsAndCancel(
    tracker: ConstraintsTracker,
    workSpec: WorkSpecification,
    stopReason: AtomicInteger,
    future: CancellableFuture,
) {
    // Suspends until the awaiter returns a reason. The reason is stored before the cancel, so code
    // reacting to the cancellation can already read it from stopReason.
    val reason = ConstraintAwaiter.awaitUnmet(tracker, workSpec)
    stopReason.set(reason.toInt())
    future.cancel(true)
}

suspend fun ConstraintTrackingWorker.runTracked(
    delegate: DelegateWorker,
    tracker: ConstraintsTracker,
    workSpec: WorkSpecification,
): Any? = a(delegate, tracker, workSpec)

suspend fun RequestSender.sendPayload(first: String, second: String, third: String): Any? =
    send(RequestPayload(first, second, third))

// Reports progress until the transfer completes or fails.
suspend fun collectProgress(
    onProgress: (ProgressState) -> Unit,
    stateRef: Ref.ObjectRef<TransferState?>,
    source: StateSource,
) {
    // The loop first checks whatever stateRef already holds. A state stored before the call is
    // therefore reported, or ends the loop, without waiting for the channel.
    while (true) {
        val state = stateRef.element
        if (state is CompletedState || state is FailedState) {
            break
        }
        (state as? ProgressState)?.let { onProgress(it) }
        // Suspends on the channel until the next state arrives. That state replaces the one
        // checked at the top of the loop.
        stateRef.element = source.updates?.receive()
    }
}

suspend fun handleDebouncedValue(
    result: ChannelResult<Any?>,
    lastValue: Ref.ObjectRef<Any?>,
    downstream: FlowCollector<Any?>,
) {
    // A successful receive only replaces the pending value and emits nothing.
    if (result.isSuccess) {
        lastValue.element = result.getOrThrow()
        return
    }
    // A channel closed with a cause rethrows that cause, and the pending value is dropped.
    result.exceptionOrNull()?.let { throw it }
    // On close, emit the pending value before finishing.
    val last = lastValue.element
    // Null here means nothing is pending. NULL_VALUE is emitted as null, which keeps a real null
    // apart from an empty slot.
    if (last != null) {
        downstream.emit(if (last === FlowMarkers.NULL_VALUE) null else last)
    }
    // After a normal close, DONE is left in lastValue for whoever reads it next.
    lastValue.element = FlowMarkers.DONE
}

suspend fun FlowCollector<Any?>.collectWhileAllowed(
    upstream: Flow<Any?>,
    predicate: (Any?, Any?, Any?) -> Any?,
) {
    val collector = WhileCollector(predicate, this, 13)
    try {
        // Returns normally when upstream ends. An AbortFlowException ends collection early.
        upstream.collect(collector)
    } catch (e: AbortFlowException) {
        // Only the abort raised by this collector is swallowed.
        if (e.c !== collector) {
            throw e
        }
        // After this collector's own abort is swallowed, ensureActive rethrows if the coroutine
        // was cancelled in the meantime. A cancellation therefore does not turn into a normal
        // return.
        coroutineContext.ensureActive()
    }
}

suspend fun ShareCommand.applySharing(
    upstream: Flow<Any?>,
    shared: MutableSharedFlow<Any?>,
    initialValue: Any?,
) {
    // Ordinal 0 forwards every upstream value into shared and suspends until upstream completes.
    // Ordinal 1 does nothing. Ordinal 2 resets the replay cache when there is no initial value;
    // otherwise it calls tryEmit, which does not suspend.
    when (ordinal) {
        0 -> upstream.collect(shared)
        1 -> Unit
        2 -> if (initialValue === SharingMarkers.NO_VALUE) {
            shared.resetReplayCache()
        } else {
            shared.tryEmit(initialValue)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

suspend fun AuthController.startSignIn(
    context: Context,
    request: SignInRequest,
    onError: (AuthException) -> Unit,
) {
    // Both catch branches store the failure in the view model state before any callback. A
    // cancelled sign-in is stored but not passed to onError.
    try {
        SignInFlow.start(this, context, request, ResultCallback(26), StatusCallback(26))
    } catch (e: AuthException) {
        (viewModel.state as com.firebase.ui.auth.b).b.value = AuthFailure(e)
        if (e !is AuthException.AuthCancelledException) {
            onError(e)
        }
    } catch (e: Exception) {
        // Other exceptions are turned into an AuthException by a.b using options.messages. The
        // resulting error is then checked for cancellation in the same way.
        val error = com.firebase.ui.auth.a.b(e, options.messages)
        (viewModel.state as com.firebase.ui.auth.b).b.value = AuthFailure(error)
        if (error !is AuthException.AuthCancelledException) {
            onError(error)
        }
    }
}

suspend fun ProducerScope<Any?>.forwardSources(
    owner: FlowOwner,
    first: Flow<Any?>,
    second: ValueSource,
) {
    // Both jobs run on the owner's dispatcher as children of this producer scope.
    val dispatcher = owner.dispatcher
    val firstJob = launch(dispatcher, block = CollectTask(first, null, 1))
    val secondJob = launch(dispatcher, block = ForwardTask(second, this, null, 6))
    // Suspends until the channel is closed. CloseTask then runs with both jobs, and the producer
    // completes after it.
    awaitClose(CloseTask(firstJob, secondJob, 4))
}

suspend fun endNewUserAdBlock(
    stateRef: Ref.ObjectRef<AdPolicyState>,
    endReason: String,
    policy: NewUserAdPolicy,
    source: String,
) {
    // The copy receives 0L for two Long values plus the end reason. stateRef is updated before
    // saving, so the caller holds the new state even if saving throws.
    val updated = AdPolicyState.copyWith(stateRef.element, 0L, 0L, endReason, 6)
    stateRef.element = updated
    policy.saveState(updated)
    policy.analytics.logEvent("NewUserAdPolicy", "new_user_ad_block_ended", source)
    // The active flag is cleared last, after the state is saved and the event is logged.
    policy.adBlockActive.value = false
}

suspend fun logLoadingOffers(
    loading: ResourceLoading,
    metrics: PaywallMetrics,
    requiredCount: Int?,
) {
    // Loading without data logs nothing. Data that is not a List makes the cast throw.
    val offers = loading.data as List<*>? ?: return
    val bundle: Bundle = metrics.createBundle()
    // A mismatch is logged only when a required count is given and exceeds the size. For example,
    // required 3 with 2 offers logs a mismatch with both counts. Four offers, or a null required
    // count, logs fetched with offers_count only.
    if (requiredCount != null && offers.size < requiredCount) {
        bundle.putInt("requeriedCount", requiredCount)
        bundle.putInt("offers_count", offers.size)
        metrics.tracker.logEvent("PaywallMetrics", bundle, "paywall_loading_offers_count_mismatch")
    } else {
        bundle.putInt("offers_count", offers.size)
        metrics.tracker.logEvent("PaywallMetrics", bundle, "paywall_loading_offers_fetched")
    }
}

suspend fun logSuccessOffers(
    success: ResourceSuccess,
    metrics: PaywallMetrics,
    requiredCount: Int?,
) {
    // Unlike the loading case, null data throws on this cast instead of returning.
    val offers = success.data as List<*>
    val bundle: Bundle = metrics.createBundle()
    if (requiredCount != null && offers.size < requiredCount) {
        bundle.putInt("requeriedCount", requiredCount)
        bundle.putInt("offers_count", offers.size)
        metrics.tracker.logEvent("PaywallMetrics", bundle, "paywall_success_offers_count_mismatch")
    } else {
        bundle.putInt("offers_count", offers.size)
        metrics.tracker.logEvent("PaywallMetrics", bundle, "paywall_success_offers_fetched")
    }
}

suspend fun observeScreenWhileResumed(
    key: String?,
    owner: LifecycleOwner,
    screenViewModel: ScreenViewModel,
    args: ScreenArgs,
) {
    // A null key skips observing entirely. Otherwise repeatOnLifecycle suspends until the
    // lifecycle is destroyed, starting the task on each resume and cancelling it on each pause.
    if (key != null) {
        owner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            ScreenTask(screenViewModel, key, args, null, 22),
        )
    }
}

suspend fun collectScreenEvents(
    screenViewModel: ScreenViewModel,
    owner: LifecycleOwner,
    onShow: () -> Any?,
    onEvent: (Any?) -> Any?,
) {
    // Suspends for as long as events keeps emitting. Each event goes to the ViewCollector built
    // from owner and both callbacks.
    screenViewModel.events.collect(ViewCollector(owner, onShow, onEvent, 11))
}

suspend fun AuthController.signInWithActivity(
    method: AuthMethod,
    activity: Activity,
    provider: String,
) {
    try {
        ActivitySignIn.start(this, method, activity, provider)
    } catch (e: CancellationException) {
        throw e
    } catch (e: AuthException) {
        (viewModel.state as com.firebase.ui.auth.b).b.value = AuthFailure(e)
    } catch (e: Exception) {
        // Sign-in failures are stored in the state as an AuthException.
        val error = com.firebase.ui.auth.a.b(e, options.messages)
        (viewModel.state as com.firebase.ui.auth.b).b.value = AuthFailure(error)
    }
}

suspend fun RecomendedAppsFragment.observeRecommended(
    view: View,
    textView: TextView,
) {
    viewModel.recommendedApps.collect(ViewCollector(view, textView, this, 13))
}

suspend fun RecomendedAppsFragment.observeLifecycleRecommended(
    fragment: Fragment,
    view: View,
    textView: TextView,
) {
    // The inner collection is cancelled when the view lifecycle drops below RESUMED and starts
    // again on the next resume.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        observeRecommended(view, textView)
    }
}

suspend fun CoroutineScope.runAtLeastInState(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Any?,
) {
    // The gate runs on Main.immediate, which skips an extra dispatch when the caller is already on
    // the main thread.
    withContext(Dispatchers.Main.immediate, StateGateTask(lifecycle, minState, this, block, null, 7))
}

// Runs the block on the transaction dispatcher and hands its result to the waiting continuation.
suspend fun CoroutineScope.runInTransaction(
    database: AppDatabase,
    continuation: CancellableContinuation<Any?>,
    block: suspend CoroutineScope.() -> Any?,
) {
    // The current dispatcher becomes the transaction dispatcher. The call fails on !! when there
    // is no interceptor, and on the cast when the interceptor is not a CoroutineDispatcher.
    val dispatcher = coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
    val transactionContext = dispatcher + TransactionElement(dispatcher)
    val context = transactionContext +
        ThreadLocalElement(transactionContext, database.suspendingTransactionContext)
    // The continuation is resumed only on success. An exception from block propagates out of this
    // function and does not fail the continuation.
    continuation.resumeWith(Result.success(withContext(context, block)))
}

suspend fun RemoteClient.postMapWith(body: Map<*, *>, first: String, second: String): Any? =
    postMap(body, first, second)

suspend fun RemoteClient.postPayloadWith(payload: Payload, first: String, second: String): Any? =
    postPayload(payload, first, second)

suspend fun CoroutineScope.trackGestures(
    input: GestureInput,
    onStart: (Any?, Any?, Any?) -> Any?,
    onEnd: (Any?) -> Any?,
) {
    // The tracker is built from input once, before waiting starts, and is handed to the handler
    // together with both callbacks.
    val tracker = GestureTracker(input)
    Gestures.awaitEach(input, GestureHandler(this, tracker, null, null, onStart, onEnd, null))
}

suspend fun resumeWithConnection(
    continuation: CancellableContinuation<Any?>,
    request: suspend (HttpURLConnection) -> Any?,
    connection: HttpURLConnection,
) {
    try {
        // Any Throwable from request, cancellation included, fails the continuation instead of
        // escaping, so the waiting caller is resumed in either case.
        continuation.resumeWith(Result.success(request(connection)))
    } catch (e: Throwable) {
        continuation.resumeWith(Result.failure(e))
    }
}

suspend fun runSession(
    holderRef: Ref.ObjectRef<PlayerHolder?>,
    session: SessionController,
    owner: LifecycleOwner,
    observer: SessionObserver,
) {
    // The holder's state is set before the session starts. A null holder skips this step.
    holderRef.element?.state = CoreFunctions.wrap(session.initialState)
    try {
        withContext(
            session.workContext,
            ScopedTask(
                session,
                SessionStartTask(session, null),
                ContextLookup.handleOf(coroutineContext),
                null,
                16,
            ),
        )
    } finally {
        // The observer is removed whether the session ends normally, throws or is cancelled.
        owner.lifecycle.removeObserver(observer)
    }
}
