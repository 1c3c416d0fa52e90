/*
 * Packs thirty unrelated coroutine bodies into one suspend lambda class, with caseIndex choosing
 * the body and three loosely typed slots carrying its captured values. invoke calls create to
 * build a fresh copy with the same caseIndex, bound to the new completion and usually to the
 * receiver scope. It then runs that copy at once through invokeSuspend, which routes to runCaseN.
 * Most bodies follow one pattern: on the first call started is false, so they save what they need
 * later into firstArg or thirdArg, set started, and call a suspending function. If that call
 * returns COROUTINE_SUSPENDED they return the marker, and the next invokeSuspend call arrives with
 * started true and the suspended call's outcome in result. The bodies cover snapshot signal
 * draining, lifecycle-bound flow collection, request timeouts, future completion, support API
 * calls, table invalidation, network constraints, paywall analytics and scrolling, purchases, and
 * protocol disconnects.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.InputEvent
import android.view.MenuItem
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog
import com.lordavex.support.api.MessageRepository.RateLimitedException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs
 * and [firstArg], [secondArg] and [thirdArg] hold the values that body captured.
 */
class DispatchingSuspendLambda private constructor(
    @JvmField val caseIndex: Byte,
    @JvmField var firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField var thirdArg: Any?,
    completion: ResumableCallback?,
) : CoroutineLambda(2, completion), TwoArgFunction {
    /**
     * Set to true just before a body's first suspending call. Afterwards, invokeSuspend treats the
     * call as a resumption and reads saved state from firstArg or thirdArg instead of the
     * constructor arguments. A copy made by create starts false, so each invoke runs from the
     * beginning.
     */
    @JvmField var started = false

    /**
     * Every secondary constructor forwards to the primary one. They differ only in parameter order
     * and in whether firstArg is filled, and create picks the one that matches each case group.
     * This one keeps the first argument as firstArg.
     */
    constructor(first: Any?, completion: ResumableCallback?, second: Any?, third: Any?, caseIndex: Byte) :
        this(caseIndex, first, second, third, completion)

    /**
     * Fixes caseIndex at 19. firstArg starts null, and create fills it with the receiver scope
     * right after construction.
     */
    constructor(completion: ResumableCallback?, fragment: PaywallBroFragment?) :
        this(19.toByte(), null, fragment, null, completion)

    /**
     * Leaves firstArg null. For cases 1, 3 and 8, create then sets it to the receiver value; the
     * lifecycle cases 2 and 4 build their inner lambdas through this constructor with a null
     * completion.
     */
    constructor(completion: ResumableCallback?, second: Any?, third: Any?, caseIndex: Byte) :
        this(caseIndex, null, second, third, completion)

    /**
     * Case 0 needs only the event channel, which is held in secondArg until the first run moves it
     * into firstArg.
     */
    constructor(channel: EventChannel?, completion: ResumableCallback?) :
        this(0.toByte(), null, channel, null, completion)

    /**
     * Also leaves firstArg null. Cases 7, 10, 13, 14, 17, 18, 25–28 and the default case receive
     * the receiver value in firstArg afterwards; cases 15, 20 and 21 keep it null, because they
     * use it only as a save slot.
     */
    constructor(second: Any?, third: Any?, completion: ResumableCallback?, caseIndex: Byte) :
        this(caseIndex, null, second, third, completion)

    /**
     * Keeps all three captured values unchanged. It is used for cases whose firstArg is a captured
     * object (an activity, model, bridge or delay length) rather than the receiver scope.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: ResumableCallback?, caseIndex: Byte) :
        this(caseIndex, first, second, third, completion)

    /**
     * Copies the captured arguments into a new instance with the same caseIndex, bound to the
     * given completion. Example: for caseIndex 10 the copy gets secondArg and thirdArg, and then
     * firstArg becomes the CoroutineScope3 passed as value. runCase10 later reads that as its
     * scope. For caseIndex 9 the captured firstArg (the activity) is kept instead, and value is
     * ignored.
     */
    override fun create(value: Any?, completion: ResumableCallback?): ResumableCallback =
        when (caseIndex.toInt()) {
            // The channel is cast back to EventChannel so the dedicated case-0 constructor can be
            // used.
            0 -> DispatchingSuspendLambda(secondArg as EventChannel?, completion)
            1, 3, 8 -> DispatchingSuspendLambda(completion, secondArg, thirdArg, caseIndex).also { it.firstArg = value }
            2, 4, 9 -> DispatchingSuspendLambda(firstArg, completion, secondArg, thirdArg, caseIndex)
            5, 6, 11, 12, 16, 22, 23, 24 -> DispatchingSuspendLambda(firstArg, secondArg, thirdArg, completion, caseIndex)
            7, 10, 13, 14, 17, 18, 25, 26, 27, 28 ->
                DispatchingSuspendLambda(secondArg, thirdArg, completion, caseIndex).also { it.firstArg = value }
            15, 20, 21 -> DispatchingSuspendLambda(secondArg, thirdArg, completion, caseIndex)
            // runCase19 reads firstArg as the scope it checks with ScopeState.isActive, so it must
            // be set here, after construction.
            19 -> DispatchingSuspendLambda(completion, secondArg as PaywallBroFragment?).also { it.firstArg = value }
            else -> DispatchingSuspendLambda(secondArg, thirdArg, completion, 29.toByte()).also { it.firstArg = value }
        }

    /**
     * Two-argument entry point: p1 is the receiver and p2 the completion. It builds a fresh copy
     * and runs it straight away with Unit as the result, so the return value is either the body's
     * own result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (caseIndex.toInt()) {
            // Case 17 runs as a producer, so its receiver is cast to ProducingScope rather than
            // CoroutineScope3. Both branches then go through the same create.
            17 -> (create(p1 as ProducingScope?, p2 as ResumableCallback?) as DispatchingSuspendLambda).invokeSuspend(unit)
            else -> (create(p1 as CoroutineScope3?, p2 as ResumableCallback?) as DispatchingSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * Called once for the first run with Unit and again after each suspension with the suspended
     * call's outcome. Any caseIndex from 29 upward falls to runCase29.
     */
    override fun invokeSuspend(result: Any?): Any? = when (caseIndex.toInt()) {
        0 -> runCase0(result)
        1 -> runCase1(result)
        2 -> runCase2(result)
        3 -> runCase3(result)
        4 -> runCase4(result)
        5 -> runCase5(result)
        6 -> runCase6(result)
        7 -> runCase7(result)
        8 -> runCase8(result)
        9 -> runCase9(result)
        10 -> runCase10(result)
        11 -> runCase11(result)
        12 -> runCase12(result)
        13 -> runCase13(result)
        14 -> runCase14(result)
        15 -> runCase15(result)
        16 -> runCase16(result)
        17 -> runCase17(result)
        18 -> runCase18(result)
        19 -> runCase19(result)
        20 -> runCase20(result)
        21 -> runCase21(result)
        22 -> runCase22(result)
        23 -> runCase23(result)
        24 -> runCase24(result)
        25 -> runCase25(result)
        26 -> runCase26(result)
        27 -> runCase27(result)
        28 -> runCase28(result)
        else -> runCase29(result)
    }

    /**
     * Consumes a channel of signals. For each element received, it resets the pending flag and
     * advances the global snapshot if that snapshot has modified state. hasNext is the only
     * suspension point: on resumption, the cursor saved in thirdArg is reused, and result carries
     * the hasNext answer. A normal end cancels the channel with no cause; any throwable cancels it
     * with a cause first and is then rethrown.
     */
    private fun runCase0(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val wasStarted = started
        val channel: EventChannel
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            // Resumption path: the channel was moved into firstArg before the earlier suspension,
            // and secondArg is not read again.
            channel = firstArg as EventChannel
        } else {
            ResultChecks.throwOnFailure(result)
            channel = secondArg as EventChannel
        }
        try {
            val cursor: ChannelCursor
            var hasNext: Any?
            if (wasStarted) {
                cursor = thirdArg as ChannelCursor
                ResultChecks.throwOnFailure(result)
                hasNext = result
            } else {
                // First run: wrap the channel in a cursor, and save both so that a resumed call
                // can continue the same loop.
                cursor = ChannelCursor(channel)
                firstArg = channel
                thirdArg = cursor
                started = true
                hasNext = cursor.hasNext(this)
                if (hasNext === suspended) return suspended
            }
            // Drain the channel, pushing pending snapshot changes for each received signal.
            while (hasNext as Boolean) {
                cursor.next()
                // The flag is reset before the modified set is read. hasChanges is true only when
                // that set exists and is non-empty; a null or empty set skips the advance.
                SnapshotSignals.pending.set(false)
                val hasChanges = synchronized(SnapshotRegistry.lock) {
                    val modified = SnapshotRegistry.globalSnapshot.modified
                    modified != null && modified.isNotEmpty()
                }
                if (hasChanges) {
                    SnapshotRegistry.advanceGlobalSnapshot()
                }
                // State is saved again before every hasNext, because each call can suspend in the
                // middle of the loop.
                firstArg = channel
                thirdArg = cursor
                started = true
                hasNext = cursor.hasNext(this)
                if (hasNext === suspended) return suspended
            }
        } catch (e: Throwable) {
            // A CancellationException is used directly as the cause. Any other error is wrapped
            // with a message, so the channel is cancelled either way before the original throwable
            // propagates.
            val cause = e as? CancellationException
                ?: Cancellations.withCause("Channel was consumed, consumer had failed", e)
            channel.cancel(cause)
            throw e
        }
        // Reached when hasNext returns false. The channel is cancelled without a cause to release
        // it.
        channel.cancel(null)
        return UnitValue.INSTANCE
    }

    /**
     * Collects the home view model's status flow into a TextUpdateCollector bound to the text
     * view. Unit comes back only when collect finishes; until then the body stays suspended inside
     * collect.
     */
    private fun runCase1(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val statusFlow = (secondArg as HomeFragment).homeViewModel().statusFlow
            val textView = thirdArg as TextView
            val collector = TextUpdateCollector(textView, 0.toByte())
            // Drops the receiver scope that create stored in firstArg, because nothing after this
            // point reads it.
            firstArg = null
            started = true
            if (statusFlow.collect(collector, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Hands a fresh case-1 lambda, holding the HomeFragment and text view, to repeatOnLifecycle
     * with RESUMED. firstArg supplies the fragment whose viewLifecycleOwner lifecycle is watched.
     */
    private fun runCase2(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val lifecycle = (firstArg as Fragment).viewLifecycleOwner.lifecycle
            val stage = LifecycleStage.RESUMED
            val fragment = secondArg as HomeFragment
            val textView = thirdArg as TextView
            val block = DispatchingSuspendLambda(null, fragment, textView, 1.toByte())
            started = true
            if (LifecycleRepeat.repeatOnLifecycle(lifecycle, stage, block, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Collects connectionState's upstream into a StateCollector for the view and the fragment. The
     * return value of collect is not checked: the first run returns COROUTINE_SUSPENDED
     * unconditionally, and only a later resumption yields Unit.
     */
    private fun runCase3(result: Any?): Any? {
        val fragment = secondArg as HomeFragment
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val outcome: Any?
        if (started) {
            if (started) {
                ResultChecks.throwOnFailure(result)
                outcome = UnitValue.INSTANCE
            } else {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                outcome = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val connectionState = fragment.homeViewModel().connectionState
            val view = thirdArg as View
            val collector = StateCollector(view, fragment, 15.toByte())
            firstArg = null
            started = true
            // The upstream flow never completes, so this coroutine stays suspended.
            connectionState.upstream.collect(collector, this)
            outcome = suspended
        }
        return outcome
    }

    /**
     * Same shape as case 2, but the inner lambda is case 3 with the view, so connection-state
     * collection runs under repeatOnLifecycle with RESUMED.
     */
    private fun runCase4(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val lifecycle = (firstArg as Fragment).viewLifecycleOwner.lifecycle
            val stage = LifecycleStage.RESUMED
            val fragment = secondArg as HomeFragment
            val view = thirdArg as View
            val block = DispatchingSuspendLambda(null, fragment, view, 3.toByte())
            started = true
            if (LifecycleRepeat.repeatOnLifecycle(lifecycle, stage, block, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Shows a prompt through ActivityPrompts and suspends on a cancellable continuation until one
     * of the callbacks resumes it. The result callback also gets the handler from thirdArg; the
     * three resume callbacks get only the continuation. getResult returns either a value that was
     * already supplied or the suspend marker. On resumption, result is the value passed to resume,
     * and it is returned as is.
     */
    private fun runCase5(result: Any?): Any? {
        val value: Any?
        if (started) {
            if (started) {
                ResultChecks.throwOnFailure(result)
                value = result
            } else {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                value = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val activity = firstArg as FragmentActivity
            val key = secondArg as String
            val handler = thirdArg
            started = true
            // Suspend until one of the prompt callbacks resumes the continuation.
            val continuation = CancellableResume(1, Continuations.intercepted(this))
            // Cancellability is set up before the continuation is handed to any callback, the same
            // order suspendCancellableCoroutine uses.
            continuation.initCancellability()
            ActivityPrompts.show(
                activity,
                key,
                PromptResultCallback(handler, continuation, 4.toByte()),
                PromptResumeCallback(continuation, 0.toByte()),
                PromptResumeCallback(continuation, 1.toByte()),
                PromptResumeCallback(continuation, 2.toByte()),
            )
            value = continuation.getResult()
        }
        return value
    }

    /**
     * Request timeout watchdog. It waits firstArg milliseconds, then builds an
     * HttpRequestTimeoutException from the request URL and its configured timeout, logs it, and
     * cancels the job in thirdArg with it. If this coroutine is cancelled during the delay, the
     * failure surfaces from delay or throwOnFailure and nothing below runs.
     */
    private fun runCase6(result: Any?): Any? {
        val request = secondArg as RequestDraft
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val timeoutMillis = firstArg as Long
            started = true
            if (Delays.delay(timeoutMillis, this) === suspended) return suspended
        }
        val url = request.url
        // The URL builder is prepared before its text is appended, so urlText reflects the
        // request's current URL parts.
        url.prepare()
        val builder = StringBuilder(256)
        UrlText.appendTo(url, builder)
        val urlText = builder.toString()
        val feature = TimeoutFeature.key
        // The timeout setting comes from the engine capabilities attribute. A missing map or a
        // missing entry leaves configuredTimeout null, and that null is passed to the exception as
        // it is.
        val capabilities = request.attributes.getOrNull(EngineKeys.capabilities) as Map<*, *>?
        val settings = (if (capabilities != null) capabilities[feature] else null) as TimeoutSettings?
        val configuredTimeout: Long? = settings?.requestTimeoutMillis
        val cause: Throwable = HttpRequestTimeoutException(urlText, configuredTimeout, null)
        TimeoutLog.logger.trace("Request timeout: $url")
        val job = thirdArg as JobHandle
        val message = cause.message
        // The job is cancelled with the exception's message as text and the exception itself as
        // cause; the !! throws if the message is null.
        JobCancel.cancel(job, message!!, cause)
        return UnitValue.INSTANCE
    }

    /**
     * Bridges a suspend block to a CallbackToFutureAdapter.Completer. The block in secondArg is
     * invoked with the scope in firstArg, and its value, its cancellation or its failure is
     * forwarded to the completer. If the block suspends, its value arrives later as result and
     * goes to completer.set.
     */
    private fun runCase7(result: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val completer = thirdArg as CallbackToFutureAdapter.Completer<Any?>
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val wasStarted = started
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        } else {
            ResultChecks.throwOnFailure(result)
        }
        try {
            val value: Any?
            if (wasStarted) {
                ResultChecks.throwOnFailure(result)
                value = result
            } else {
                val scope = firstArg
                val block = secondArg as TwoArgFunction
                started = true
                // The block runs with this lambda as its continuation, so a suspended block
                // resumes this body rather than returning to the caller.
                value = block.invoke(scope, this)
                if (value === suspended) return suspended
            }
            completer.set(value)
        } catch (e: CancellationException) {
            // Mark the completer as cancelled and drop its references once the future is cancelled.
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        } catch (e: Throwable) {
            // Any other throwable, including one rethrown by throwOnFailure on resumption,
            // completes the future exceptionally.
            completer.setException(e)
        }
        return UnitValue.INSTANCE
    }

    /**
     * Collects the main view model's menu item flow into a MenuStateCollector for the menu item in
     * thirdArg.
     */
    private fun runCase8(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val activity = secondArg as MainActivity
            val menuFlow = activity.mainViewModel().menuItemFlow
            val item = thirdArg as MenuItem
            val collector = MenuStateCollector(item, 13.toByte())
            firstArg = null
            started = true
            if (menuFlow.collect(collector, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Uses repeatOnOwnerLifecycle on the activity in firstArg with RESUMED to run case 8 for the
     * activity and menu item.
     */
    private fun runCase9(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val owner = firstArg as MainActivity
            val stage = LifecycleStage.RESUMED
            val activity = secondArg as MainActivity
            val item = thirdArg as MenuItem
            val block = DispatchingSuspendLambda(null, activity, item, 8.toByte())
            started = true
            if (LifecycleRepeat.repeatOnOwnerLifecycle(owner, stage, block, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Collects the boolean setting hide_always_notify, with default false, into a StateCollector
     * that holds the scope and the switch. The scope is read from firstArg before that slot is
     * cleared, so the collector keeps it.
     */
    private fun runCase10(result: Any?): Any? {
        val scope = firstArg as CoroutineScope3?
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val repository = (secondArg as MainActivity).settingRepository
            val hideFlag = repository.booleanFlow("hide_always_notify", false)
            val toggle = thirdArg as Switch
            val collector = StateCollector(scope, toggle, 19.toByte())
            firstArg = null
            started = true
            if (hideFlag.collect(collector, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Runs to completion without a suspending call. It hides the item's action view when there is
     * one, and it hides the navigation menu item with the given id.
     */
    private fun runCase11(result: Any?): Any? {
        val unit: Any = UnitValue.INSTANCE
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val navigationView = secondArg as NavigationView
            val item = thirdArg as MenuItem
            started = true
            val actionView = item.actionView
            if (actionView != null) {
                actionView.visibility = View.GONE
            }
            val hiddenItem = navigationView.menu.findItem(2131363042)
            hiddenItem.isVisible = false
            if (unit === suspended) return suspended
        }
        return unit
    }

    private fun runCase12(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // Registers a measurement source with the bridge's manager for the URI and input
            // event, suspending until registerSource completes. Whatever registerSource returns is
            // discarded, and Unit is returned.
            val manager = (firstArg as MeasurementBridge).manager
            val uri = secondArg as Uri
            val event = thirdArg as InputEvent
            started = true
            if (manager.registerSource(uri, event, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Fetches support messages for the query in thirdArg, which may be null, and returns the
     * MessageBatch. The catch covers every Throwable, CancellationException included, from the API
     * call or from a failed resumption. Only the throwOnFailure on the first run sits outside the
     * try.
     */
    private fun runCase13(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val wasStarted = started
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        } else {
            ResultChecks.throwOnFailure(result)
        }
        val outcome: Any? = try {
            val fetched: Any?
            if (wasStarted) {
                ResultChecks.throwOnFailure(result)
                fetched = result
            } else {
                val repository = secondArg as SupportMessages
                val query = thirdArg as String?
                val api = repository.api
                firstArg = null
                started = true
                fetched = api.fetchMessages(query, this)
                if (fetched === suspended) return suspended
            }
            // The cast happens inside the try, so a value of the wrong type also ends up as a
            // ResultFailure.
            fetched as MessageBatch?
        } catch (e: Throwable) {
            ResultFailure(e)
        }
        // Failures yield null.
        return if (outcome !is ResultFailure) outcome else null
    }

    /**
     * Calls the support API's initialize under a limiter keyed "init". A denied tryAcquire throws
     * RateLimitedException before any call is made. Example: if initialize times out, outcome
     * becomes a ResultFailure, release("init") runs, and throwOnFailure rethrows the timeout. A
     * success returns the InitResult, which may be null.
     */
    private fun runCase14(result: Any?): Any? {
        val repository = secondArg as SupportMessages
        val limiter = repository.rateLimiter
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val wasStarted = started
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            // Checked only on the first run; a resumption skips it, because the slot was taken
            // before suspending.
            if (!limiter.tryAcquire("init")) {
                throw RateLimitedException()
            }
        }
        val outcome: Any? = try {
            val response: Any?
            if (wasStarted) {
                ResultChecks.throwOnFailure(result)
                response = result
            } else {
                val request = thirdArg as InitRequest
                val api = repository.api
                firstArg = null
                started = true
                response = api.initialize(request, this)
                if (response === suspended) return suspended
            }
            response as InitResult?
        } catch (e: Throwable) {
            ResultFailure(e)
        }
        // A failed attempt gives its slot back to the limiter before the failure is rethrown.
        if (Results.exceptionOrNull(outcome) != null) {
            limiter.release("init")
        }
        ResultChecks.throwOnFailure(outcome)
        return outcome
    }

    /**
     * Emits the changed table names to tableChanges, then notifies local observers. The names set
     * is saved in firstArg so it survives the emit suspension. Observers are copied to a list
     * under the registry lock and called only after unlocking, so onInvalidated runs without that
     * lock held.
     */
    private fun runCase15(result: Any?): Any? {
        val notifier = thirdArg as InvalidationNotifier
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val names: Set<String>
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            @Suppress("UNCHECKED_CAST")
            names = firstArg as Set<String>
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val tables = secondArg as Array<String>
            // Copying the array into a set drops duplicates: ["a", "a", "b"] becomes {a, b}.
            names = ArrayOps.toSet(Arrays.copyOf(tables, tables.size))
            val changes = notifier.tableChanges
            firstArg = names
            started = true
            if (changes.emit(names, this) === suspended) return suspended
        }
        val registry = notifier.observerMap
        val lock = registry.lock
        lock.lock()
        val entries: List<ObserverEntry>
        try {
            entries = CollectionOps.toList(registry.observers.values)
        } finally {
            lock.unlock()
        }
        // Notify each local observer about the changed tables it watches.
        for (entry in entries) {
            val observer = entry.observer
            // RemoteObserver entries are skipped by this loop.
            if (observer !is RemoteObserver) {
                // An entry with no table names keeps this empty set and is never notified.
                var invalidated: Set<String> = EmptySets.EMPTY
                val tableNames = entry.tableNames
                val length = tableNames.size
                if (length != 0) {
                    // Multi-table entries collect each watched name, in the entry's own casing,
                    // that equals a changed name when case is ignored. Example: watched [User,
                    // Post] with changed {user} gives {User}.
                    if (length != 1) {
                        val collector = SetCollector()
                        for (table in names) {
                            for (name in tableNames) {
                                if (TextMatch.equals(name, table, true)) {
                                    collector.add(name)
                                    break
                                }
                            }
                        }
                        invalidated = SetBuilders.build(collector)
                    } else if (names.any { TextMatch.equals(it, tableNames[0], true) }) {
                        invalidated = entry.singleTableSet
                    }
                }
                // An observer is called only when at least one of its watched tables changed.
                if (!invalidated.isEmpty()) {
                    entry.observer.onInvalidated(invalidated)
                }
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Builds a flow from a StateReader over firstArg. It collects that flow through an adapter
     * into a ChangeDispatcher that also holds secondArg and thirdArg, and returns Unit when
     * collection ends.
     */
    private fun runCase16(result: Any?): Any? {
        val unit: Any = UnitValue.INSTANCE
        val source = firstArg
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val flow = FlowBuilders.fromSource(StateReader(source, 0.toByte()))
            val dispatcher = ChangeDispatcher(source, secondArg, thirdArg, 9.toByte())
            started = true
            val collected = flow.collect(CollectorAdapter(dispatcher, 13.toByte()), this)
            if (collected === suspended) return suspended
        }
        return unit
    }

    /**
     * Producer for network constraint state, with firstArg being the producer scope set by create.
     * Without a network request it closes the channel at once and returns. Otherwise it launches a
     * NetworkEventForwarder, registers a NetworkCallbackBridge with the ConnectivityManager, and
     * waits in awaitClose; when the channel closes, the CallbackRemoval block runs.
     */
    private fun runCase17(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val controller = thirdArg as NetworkConstraintController
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val producer = firstArg as ProducingScope
            val request = (secondArg as ConstraintSet).networkRequirement.request
            if (request == null) {
                // No network requirement: close the channel right away.
                val channel = producer as ProducingChannel
                channel.close(null)
            } else {
                val job = CoroutineBuilders.launch(
                    producer, null, null, NetworkEventForwarder(controller, producer, null, 13.toByte()), 3,
                )
                val callback = NetworkCallbackBridge(job, producer)
                WorkLog.get().debug(ConstraintTags.NETWORK, "NetworkRequestConstraintController register callback")
                // Registration happens before awaitClose, so the removal block paired with it
                // always has a registered callback to act on.
                controller.connectivityManager.registerNetworkCallback(request, callback)
                val removal = CallbackRemoval(controller, callback, 27.toByte())
                started = true
                if (ChannelAwait.awaitClose(producer, removal, this) === suspended) return suspended
            }
        }
        return unit
    }

    /**
     * Runs the block in thirdArg on a PausingExecutor through withContext. A LifecycleGate is
     * built from the LifecycleRef, the executor's dispatch queue and the parent job. The gate is
     * finished after a normal result, when withContext throws, and when a resumption carries a
     * failure. A suspended first run returns without finishing it, so the finish happens on
     * resumption.
     */
    private fun runCase18(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val gate: LifecycleGate
        val value: Any?
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            gate = firstArg as LifecycleGate
            value = try {
                ResultChecks.throwOnFailure(result)
                result
            } catch (e: Throwable) {
                gate.finish()
                throw e
            }
        } else {
            ResultChecks.throwOnFailure(result)
            // The scope's context must contain a parent Job. Without one, illegalState is called
            // and null is returned before anything is built.
            val parentJob = (firstArg as CoroutineScope3).coroutineContext.get(JobKeys.JOB) as ParentJob?
            if (parentJob == null) {
                Failures.illegalState("when[State] methods should have a parent job")
                return null
            }
            val executor = PausingExecutor()
            val lifecycle = secondArg as LifecycleRef
            val queue = executor.dispatchQueue
            gate = LifecycleGate(lifecycle, queue, parentJob)
            val outcome: Any? = try {
                val block = thirdArg as TwoArgFunction
                // The gate is stored in firstArg before the call, so the resumed path can finish
                // it.
                firstArg = gate
                started = true
                CoroutineBuilders.withContext(executor, block, this)
            } catch (e: Throwable) {
                gate.finish()
                throw e
            }
            if (outcome === suspended) return suspended
            value = outcome
        }
        gate.finish()
        return value
    }

    /**
     * Auto-scrolls the reviews list while the scope from firstArg is active, advancing one
     * position after each 3000 ms delay. The scope is moved to thirdArg before each suspension
     * because firstArg is cleared. When delay returns without suspending, the loop goes on
     * directly. When delay suspends, the marker is returned, and the next resumption re-enters at
     * the loop.
     */
    private fun runCase19(result: Any?): Any? {
        val fragment = secondArg as PaywallBroFragment
        var scope = firstArg as CoroutineScope3?
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            scope = thirdArg as CoroutineScope3?
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            if (!ScopeState.isActive(scope)) {
                return UnitValue.INSTANCE
            }
            firstArg = null
            thirdArg = scope
            started = true
            if (Delays.delay(3000L, this) === suspended) return suspended
        }
        // Every three seconds move the reviews list one item forward, wrapping back to the start.
        do {
            val next = fragment.layoutManager.findFirstVisibleItemPosition() + 1
            val size = fragment.reviewsAdapter.items.size
            val binding = fragment.binding
            // Example: if the first visible position is 4 and there are 5 items, next is 5, which
            // equals size, so the list jumps to position 0; any other next value gets a smooth
            // scroll to that position.
            if (next == size) {
                ((binding.reviewsSection as ReviewsSectionBinding).reviewsList as RecyclerView).scrollToPosition(0)
            } else {
                val context = ((binding.reviewsSection as ReviewsSectionBinding).reviewsList as RecyclerView).context
                val scroller = ReviewsSmoothScroller(Objects.requireNonNull(context))
                scroller.targetPosition = next
                fragment.layoutManager.startSmoothScroll(scroller)
            }
            // Checked after each scroll. An inactive scope ends the body with Unit instead of
            // scheduling another delay.
            if (!ScopeState.isActive(scope)) {
                return UnitValue.INSTANCE
            }
            firstArg = null
            thirdArg = scope
            started = true
        } while (Delays.delay(3000L, this) !== suspended)
        return suspended
    }

    /**
     * Logs paywall_click_buy with an offer string built from the product and offer ids.
     * createBundle may suspend, so offerId is kept in firstArg for the resumed path. A null
     * product gives a null productId, and a product that is not an OfferProduct gives a null
     * offerId; both are passed to join as they are.
     */
    private fun runCase20(result: Any?): Any? {
        val analytics = thirdArg as PaywallAnalytics
        val product = secondArg as PaywallProduct?
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val bundleResult: Any?
        val offerId: String?
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            offerId = firstArg as String?
            ResultChecks.throwOnFailure(result)
            bundleResult = result
        } else {
            ResultChecks.throwOnFailure(result)
            offerId = if (product is OfferProduct) product.offerId else null
            firstArg = offerId
            started = true
            bundleResult = analytics.createBundle(this)
            if (bundleResult === suspended) return suspended
        }
        val bundle = bundleResult as Bundle
        var productId: String? = null
        if (product != null) {
            productId = product.productId
        }
        bundle.putString("offer", TextConcat.join("pr_id:", productId, ";of_id:", offerId))
        analytics.tracker.logEvent("PaywallMetrics", bundle, "paywall_click_buy")
        return UnitValue.INSTANCE
    }

    /**
     * Logs paywall_offer_prepare_error with the error's simple class name and message. The error
     * is saved in firstArg across the createBundle suspension.
     */
    private fun runCase21(result: Any?): Any? {
        val analytics = thirdArg as PaywallAnalytics
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val bundleResult: Any?
        val error: Throwable
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            error = firstArg as Throwable
            ResultChecks.throwOnFailure(result)
            bundleResult = result
        } else {
            ResultChecks.throwOnFailure(result)
            error = (secondArg as OfferPrepareFailure).error
            firstArg = error
            started = true
            bundleResult = analytics.createBundle(this)
            if (bundleResult === suspended) return suspended
        }
        val bundle = bundleResult as Bundle
        bundle.putString("error_type", error.javaClass.simpleName)
        bundle.putString("error_msg", error.message)
        analytics.tracker.logEvent("PaywallMetrics", bundle, "paywall_offer_prepare_error")
        return UnitValue.INSTANCE
    }

    /**
     * Runs an OfferPurchaseTask for the plan and plan id on the model's dispatcher through
     * withContext. Unit is returned when it finishes, and the task's own result is not used.
     */
    private fun runCase22(result: Any?): Any? {
        val unit: Any = UnitValue.INSTANCE
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val model = firstArg as OfferPurchaseModel
            val planId = secondArg as String
            val plan = thirdArg as OfferPlan
            started = true
            val outcome = CoroutineBuilders.withContext(
                model.dispatcher, OfferPurchaseTask(model, planId, true, plan, null), this,
            )
            if (outcome === suspended) return suspended
        }
        return unit
    }

    /**
     * Runs a PlanSelectionTask, built from secondArg and thirdArg, under repeatOnLifecycle with
     * RESUMED on the dialog's view lifecycle.
     */
    private fun runCase23(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val lifecycle = (firstArg as PaywallQuickOfferAllPlansDialog).viewLifecycleOwner.lifecycle
            val stage = LifecycleStage.RESUMED
            val block = PlanSelectionTask(secondArg, thirdArg, null, 4.toByte())
            started = true
            if (LifecycleRepeat.repeatOnLifecycle(lifecycle, stage, block, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Launches a purchase and returns Unit. Any Exception, including a cast failure or the failure
     * carried by a resumption, is dropped; an Error still propagates, and so does a failure passed
     * to the very first call.
     */
    private fun runCase24(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: Exception) {
                // Failures are ignored here.
            }
        } else {
            ResultChecks.throwOnFailure(result)
            try {
                val host = firstArg as BillingHost
                val context = secondArg as Context
                val request = thirdArg as PurchaseRequest
                started = true
                if (PurchaseLauncher.launch(host, context, request, this) === suspended) return suspended
            } catch (e: Exception) {
                // Failures are ignored here.
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Disconnects the protocol from inside a coroutine exception handler. A failing disconnect is
     * caught into ResultFailure, and the log line then records the handler's cause from thirdArg,
     * not the disconnect error. Unit is returned in every case.
     */
    private fun runCase25(result: Any?): Any? {
        val protocol = secondArg as ByeDpiProtocol
        val unit: Any = UnitValue.INSTANCE
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        val wasStarted = started
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        } else {
            ResultChecks.throwOnFailure(result)
        }
        val outcome: Any = try {
            if (wasStarted) {
                ResultChecks.throwOnFailure(result)
            } else {
                firstArg = null
                started = true
                if (protocol.disconnect("CoroutineExceptionHandler", false, this) === suspended) return suspended
            }
            unit
        } catch (e: Throwable) {
            ResultFailure(e)
        }
        val cause = thirdArg as Throwable?
        if (Results.exceptionOrNull(outcome) != null) {
            protocol.logger.error("ProtocolByeDPI", "CoroutineExceptionHandler_internalDisconnect", cause)
        }
        return unit
    }

    /**
     * Same flow as case 25 for a ProtocolSession, logging under the session's own tag instead of a
     * fixed one.
     */
    private fun runCase26(result: Any?): Any? {
        val session = secondArg as ProtocolSession
        val unit: Any = UnitValue.INSTANCE
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        val wasStarted = started
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        } else {
            ResultChecks.throwOnFailure(result)
        }
        val outcome: Any = try {
            if (wasStarted) {
                ResultChecks.throwOnFailure(result)
            } else {
                firstArg = null
                started = true
                if (session.disconnect("CoroutineExceptionHandler", false, this) === suspended) return suspended
            }
            unit
        } catch (e: Throwable) {
            ResultFailure(e)
        }
        val cause = thirdArg as Throwable?
        if (Results.exceptionOrNull(outcome) != null) {
            session.logger.error(session.tag, "CoroutineExceptionHandler_internalDisconnect", cause)
        }
        return unit
    }

    /**
     * Same flow as case 25 for a ShadowsocksProtocol, whose disconnect takes no boolean argument.
     */
    private fun runCase27(result: Any?): Any? {
        val unit: Any = UnitValue.INSTANCE
        val protocol = secondArg as ShadowsocksProtocol
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        val wasStarted = started
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        } else {
            ResultChecks.throwOnFailure(result)
        }
        val outcome: Any = try {
            if (wasStarted) {
                ResultChecks.throwOnFailure(result)
            } else {
                firstArg = null
                started = true
                if (protocol.disconnect("CoroutineExceptionHandler", this) === suspended) return suspended
            }
            unit
        } catch (e: Throwable) {
            ResultFailure(e)
        }
        val cause = thirdArg as Throwable?
        if (Results.exceptionOrNull(outcome) != null) {
            protocol.logger.error("ProtocolSS", "CoroutineExceptionHandler_internalDisconnect", cause)
        }
        return unit
    }

    /**
     * Same flow as case 25 for a WireGuardProtocol, logging under ProtocolWG.
     */
    private fun runCase28(result: Any?): Any? {
        val protocol = secondArg as WireGuardProtocol
        val unit: Any = UnitValue.INSTANCE
        val suspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        val wasStarted = started
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        } else {
            ResultChecks.throwOnFailure(result)
        }
        val outcome: Any = try {
            if (wasStarted) {
                ResultChecks.throwOnFailure(result)
            } else {
                firstArg = null
                started = true
                if (protocol.disconnect("CoroutineExceptionHandler", false, this) === suspended) return suspended
            }
            unit
        } catch (e: Throwable) {
            ResultFailure(e)
        }
        val cause = thirdArg as Throwable?
        if (Results.exceptionOrNull(outcome) != null) {
            protocol.logger.error("ProtocolWG", "CoroutineExceptionHandler_internalDisconnect", cause)
        }
        return unit
    }

    /**
     * Runs a WireGuardStateUpdate under the protocol's stateMutex with withLock. The update
     * receives the protocol, the nullable Int code from thirdArg, and the scope, which is read
     * from firstArg before that slot is cleared. Every caseIndex from 29 upward reaches this body,
     * and create copies such instances with 29.
     */
    private fun runCase29(result: Any?): Any? {
        val scope = firstArg as CoroutineScope3?
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val protocol = secondArg as WireGuardProtocol
            val mutex = protocol.stateMutex
            val code = thirdArg as Int?
            val update = WireGuardStateUpdate(protocol, code, scope, null)
            firstArg = null
            started = true
            if (MutexOps.withLock(mutex, update, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    private companion object {
        /**
         * Message passed to Failures.illegalState by the resumption guard in each body.
         */
        const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"
    }
}
