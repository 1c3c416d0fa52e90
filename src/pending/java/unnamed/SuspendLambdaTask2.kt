/*
 * Runs one of thirty coroutine bodies (variants 0 to 28 plus a default) inside a single
 * suspend-lambda class, chosen by the variant byte that a constructor sets. A caller goes through
 * invoke, which calls create to get a fresh instance carrying the same captured object and a
 * value, then starts it with invokeSuspend(Unit). Each body works up to one suspending call and
 * passes the instance itself as the continuation. If that call suspends, a later invokeSuspend
 * with the outcome is routed by the resumed flag to the branch that only checks and finishes. The
 * value field holds either a captured input or the lambda's parameter, and several bodies clear
 * it, or reuse it, to carry state across the suspension.
 */
package unnamed

import android.net.Network
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import io.ktor.client.engine.ClientEngineClosedException
import java.io.IOException

/**
 * Several suspend lambdas merged into one class; [variant] selects which body
 * [create], [invoke] and [invokeSuspend] run.
 */
class SuspendLambdaTask2 : CoroutineLambda, SuspendBiFunction {
    /**
     * False until the first pass is about to call a suspending function; true sends a later
     * resumption to the branch that only checks the result.
     */
    var resumed = false
    /**
     * Fixed per instance, and create passes it on, so every instance built from this one runs the
     * same body.
     */
    val variant: Byte
    /**
     * Per-variant state: either a captured argument or the lambda's first parameter. Variant 3
     * also reuses it to keep its sink across a suspension.
     */
    var value: Any? = null
/**
 * Captured argument; create passes it unchanged to the new instance.
 */
val captured: Any?

    constructor(handle: ProducerHandle?, value: Any?, completion: CoroutineContinuation?) : super(2, completion) {
        // This constructor always builds variant 28.
        variant = 28
        // The handle whose channel variant 28 waits on with awaitReady and then delivers to.
        captured = handle
        // The item that variant 28 delivers once the channel is ready; create copies it forward
        // instead of taking the lambda parameter.
        this.value = value
    }

    /**
     * Used for the fragment-capturing variants such as 4 and 22. value stays null here and is
     * filled by create, or stays null when variant 23 builds a variant 22 block directly.
     */
    constructor(completion: CoroutineContinuation?, fragment: Fragment?, variant: Byte) : super(2, completion) {
        this.variant = variant
        captured = fragment
    }

    constructor(completion: CoroutineContinuation?, block: SuspendBlock?, pool: ConnectionPool?) : super(2, completion) {
        // Always builds variant 7, with the pool in value and the block in captured.
        variant = 7
        value = pool
        captured = block
    }

    constructor(fragment: HomeFragment?, completion: CoroutineContinuation?, target: HomeFragment?) : super(2, completion) {
        // Always builds variant 23. value is the fragment whose view lifecycle is used, and
        // captured is the fragment handed to the inner variant 22 block.
        variant = 23
        value = fragment
        captured = target
    }

    /**
     * For variants that capture one object at construction and get their second input later as the
     * lambda parameter; create sets value on the new instance after this constructor runs.
     */
    constructor(captured: Any?, completion: CoroutineContinuation?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * For variants whose two inputs are both fixed at construction; create rebuilds them from
     * this.value and captured, so the lambda parameter never reaches these bodies.
     */
    constructor(value: Any?, captured: Any?, completion: CoroutineContinuation?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.value = value
        this.captured = captured
    }

    /**
     * Returns a fresh instance, so each call runs with its own resumed flag and value. Variants 0,
     * 4, 6, 8, 10, 12, 13, 14, 16, 17, 22 and the default store the incoming value argument; the
     * others copy this.value and ignore it.
     */
    override fun create(value: Any?, completion: CoroutineContinuation
): CoroutineContinuation {
        // Read once into a local so that every branch below casts the same captured object to its
        // variant's expected type; a wrong type throws ClassCastException here rather than later
        // in invokeSuspend.
        val captured = this.captured
        when (variant.toInt()) {
            0 -> {
                // The new instance gets the captured source, and the incoming argument becomes its
                // value; invokeSuspend for variant 0 reads that value as the collector.
                val typedColl = SuspendLambdaTask2(captured as FlowSource?, completion, 0.toByte())
                typedColl.value = value
                return typedColl
            }
            // Both inputs come from this instance: the flow from value and the collector from
            // captured, so variant 1 ignores the lambda parameter.
            1 -> return SuspendLambdaTask2(this.value as ValueFlow?, captured as ForwardingCollector?, completion, 1.toByte())
            2 -> return SuspendLambdaTask2(this.value as SheetController?, captured as Runnable?, completion, 2.toByte())
            // Only the forwarder is passed on; value starts null and variant 3 fills it with the
            // sink on its first pass.
            3 -> return SuspendLambdaTask2(captured as ResultForwarder?, completion, 3.toByte())
            4 -> {
                val typedColl = SuspendLambdaTask2(completion, captured as ConnectInfoFragment?, 4.toByte())
                typedColl.value = value
                return typedColl
            }
            5 -> return SuspendLambdaTask2(this.value as InputScope?, captured as InputTarget?, completion, 5.toByte())
            6 -> {
                val typedColl = SuspendLambdaTask2(captured as ConfigurationSource?, completion, 6.toByte())
                typedColl.value = value
                return typedColl
            }
            7 -> {
                // Read from value because the variant 7 constructor takes the pool as its own
                // argument and puts it back into value.
                val pool = this.value as ConnectionPool?
                return SuspendLambdaTask2(completion, captured as SuspendBlock?, pool)
            }
            8 -> {
                val typedColl = SuspendLambdaTask2(captured as List<*>?, completion, 8.toByte())
                typedColl.value = value
                return typedColl
            }
            9 -> return SuspendLambdaTask2(this.value as SuspendBiFunction?, captured as ValueHolder?, completion, 9.toByte())
            10 -> {
                val typedColl = SuspendLambdaTask2(captured as TaskRunner?, completion, 10.toByte())
                typedColl.value = value
                return typedColl
            }
            11 -> return SuspendLambdaTask2(this.value as StoreOwner?, captured as Map<*, *>?, completion, 11.toByte())
            12 -> {
                val typedColl = SuspendLambdaTask2(captured as Network?, completion, 12.toByte())
                typedColl.value = value
                return typedColl
            }
            13 -> {
                val typedColl = SuspendLambdaTask2(captured as com.firebase.ui.auth.b?, completion, 13.toByte())
                typedColl.value = value
                return typedColl
            }
            14 -> {
                val typedColl = SuspendLambdaTask2(captured as SourceFlow?, completion, 14.toByte())
                typedColl.value = value
                return typedColl
            }
            15 -> return SuspendLambdaTask2(this.value as ValueSlot?, captured as ValueCollector?, completion, 15.toByte())
            16 -> {
                val typedColl = SuspendLambdaTask2(captured as EventFlow?, completion, 16.toByte())
                typedColl.value = value
                return typedColl
            }
            17 -> {
                val typedColl = SuspendLambdaTask2(captured as ValueFlow?, completion, 17.toByte())
                typedColl.value = value
                return typedColl
            }
            18 -> return SuspendLambdaTask2(this.value as MutexOwner?, captured as UpdatePayload?, completion, 18.toByte())
            19 -> return SuspendLambdaTask2(this.value as ProcessResultChannel?, captured as ProcessRunner?, completion, 19.toByte())
            20 -> return SuspendLambdaTask2(this.value as ErrorHandlerHolder?, captured as IOException?, completion, 20.toByte())
            21 -> return SuspendLambdaTask2(this.value as ProcessRunner?, captured as ProcessRequest?, completion, 21.toByte())
            22 -> {
                val typedColl = SuspendLambdaTask2(completion, captured as HomeFragment?, 22.toByte())
                typedColl.value = value
                return typedColl
            }
            // The argument order matches the variant 23 constructor, which puts its first argument
            // into value and its last into captured, so the two fragments keep their roles.
            23 -> return SuspendLambdaTask2(this.value as HomeFragment?, completion, captured as HomeFragment?)
            24 -> return SuspendLambdaTask2(this.value as ClientHandle?, captured as RequestData?, completion, 24.toByte())
            25 -> return SuspendLambdaTask2(this.value as EditGuard?, captured as SuspendBlock?, completion, 25.toByte())
            26 -> return SuspendLambdaTask2(this.value as ObserverTarget?, captured as ObserverCallback?, completion, 26.toByte())
            27 -> return SuspendLambdaTask2(this.value as LifecycleHolder?, captured as SuspendBiFunction?, completion, 27.toByte())
            // Variant 28 keeps this.value as the item to deliver and ignores the incoming
            // argument.
            28 -> return SuspendLambdaTask2(captured as ProducerHandle?, this.value, completion)
            else -> {
                // Any variant outside 0 to 28 is rebuilt as 29, which runs the default body.
                val typedColl = SuspendLambdaTask2(captured as FlowHolder?, completion, 29.toByte())
                // Whatever variant this instance had, the copy runs the default body with the
                // captured object cast to FlowHolder and the incoming argument as its scope.
                typedColl.value = value
                return typedColl
            }
        }
    }

    /**
     * p1 is the lambda parameter passed on to create, and p2 must be the continuation, because the
     * cast throws ClassCastException otherwise. Each call starts a new instance, so this
     * instance's resumed flag and value are never changed by invoke.
     */
    override fun invoke(p1: Any?, p2: Any?
): Any? {
        // Unit is passed as the starting result, so the first pass's throwOnFailure sees a plain
        // value rather than a failure.
        val unit = UnitValue.INSTANCE
        // Variant 26 ignores what its body returns and always reports suspension to the caller, so
        // completion arrives only through the continuation.
        if (variant.toInt() == 26) {
            (create(p1, p2 as CoroutineContinuation) as SuspendLambdaTask2).invokeSuspend(unit)
            // Whatever the body returned is discarded here; the caller sees only the suspension
            // marker.
            return CoroutineSuspension.COROUTINE_SUSPENDED
        }
        // Every other variant returns its body's result directly: Unit, a callee's value, or
        // COROUTINE_SUSPENDED.
        return (create(p1, p2 as CoroutineContinuation) as SuspendLambdaTask2).invokeSuspend(unit)
    }

    /**
     * The value this returns is Unit, the callee's own result for the value-returning variants (7,
     * 9, 11, 12, 24, 25), or COROUTINE_SUSPENDED, which callers recognise by identity.
     */
    override fun invokeSuspend(result: Any?
): Any? {
        // Each branch has the same shape: the first pass checks result, saves whatever is needed
        // after a resumption, sets resumed, then calls one suspending function. A resumption only
        // rethrows a failed result and finishes.
        val variant = this.variant
        // Always false; variant 24 relies on this so that a missing Job counts as closed.
        val flag = false
        // The Unit-returning bodies keep this unless their callee returns the suspension marker,
        // in which case they return the marker instead.
        var outcome: Any? = UnitValue.INSTANCE
        val captured = this.captured
        // Compared by identity with ===, the same test the callees' return values go through.
        val suspended = CoroutineSuspension.COROUTINE_SUSPENDED
        // Starts as the resumption result. The value-returning variants overwrite it with the
        // callee's direct return on the first pass, so one return statement covers both paths.
        var received = result
        when (variant.toInt()) {
            0 -> {
                // The collector is the lambda parameter that create stored in value; it is read
                // before the resumed check, but only the first pass uses it.
                val collector = value as ValueCollector?
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = captured as FlowSource
                    // The collector is already held in a local, so the field stops referring to it
                    // while suspended.
                    value = null
                    resumed = true
                    // This instance is the continuation, so if collection suspends, its later
                    // completion calls invokeSuspend again with resumed already true.
                    if (source.collectTo(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Both the flow and the collector were fixed at construction and copied by
                    // create; the lambda parameter plays no part.
                    val flow = value as ValueFlow
                    val collector = captured as ForwardingCollector?
                    resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                // Read before the resumed check because both the direct path and the resumed path
                // need the controller for the final two steps below.
                val controller = value as SheetController
                if (resumed) {
                    if (!resumed) {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val animator = controller.offsetAnimator
                    resumed = true
                    // The delta is the negative of the current offset: an offset of 120 gives
                    // animateBy(-120).
                    val animation = animator.animateBy(0.0f - animator.offset, this)
                    // The animation result is reduced to Unit or the marker; only the marker makes
                    // this pass stop here.
                    if ((if (animation !== suspended) outcome else animation) === suspended) {
                        return suspended
                    }
                }
                // This runs both when the animation finishes without suspending and after a
                // resumption.
                controller.uiState.isVisible.setValue(false)
                (captured as Runnable).run()
                return outcome
            }
            3 -> {
                val sink: ResultSink
                if (resumed) {
                    if (!resumed) {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sink = value as ResultSink
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val forwarder = captured as ResultForwarder
                    sink = forwarder.sink
                    // Read from the same forwarder as the sink; only the sink needs to survive a
                    // suspension, because the source is used once here.
                    val source = forwarder.source
                    // The sink is kept in value because the local does not survive a suspension;
                    // the resumed branch reads it back from there.
                    value = sink
                    resumed = true
                    val first = CoroutineUtils.awaitFirst(source, this)
                    if (first === suspended) {
                        return suspended
                    }
                    // Without suspension the first element comes back directly; after a resumption
                    // it arrives as result instead, and both paths complete the same sink.
                    received = first
                }
                // Example: if the first element of the source is 5, the direct path sets received
                // to 5 and the resumed path receives 5 as result, so both call complete(5).
                sink.complete(received)
                return outcome
            }
            4 -> {
                val fragment = captured as ConnectInfoFragment
                // The scope is the lambda parameter that create stored; it is read before value is
                // cleared so that it can go into the action.
                val scope = value as CoroutineScopeRef?
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // viewModel() is called on each first pass, and its connection flow is what
                    // collectLatest consumes.
                    val connectionFlow = fragment.viewModel().connectionFlow
                    // The action is given the fragment and the scope, so nothing else from this
                    // instance is needed once collection starts.
                    val action = FragmentLambda(fragment, scope, null, 14.toByte())
                    value = null
                    resumed = true
                    if (FlowUtils.collectLatest(connectionFlow, action, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            5 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Both scope and target were fixed at construction, so this body ignores the
                    // lambda parameter.
                    val scope = value as InputScope?
                    val target = captured as InputTarget?
                    val callback = InputCallback(target, 1.toByte())
                    resumed = true
                    // awaitInput receives the scope and a callback built around the target, with
                    // this instance as the continuation.
                    if (InputDetection.awaitInput(scope, callback, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            6 -> {
                val source = captured as ConfigurationSource
                // The producer is the lambda parameter; this body only reads it on the first pass.
                val producer = value as FlowProducer
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The current state is offered before the callbacks are registered, so
                    // collectors get a value even if nothing changes afterwards.
                    val current = ConfigState.read()
                    (producer as ProducerChannel).offer(current)
                    // The listener wraps the same producer that received the current state, so
                    // later changes reach it as well.
                    val callbacks = ComponentCallbacksListener(producer)
                    // Registration uses the source's context, and the cleanup below is given that
                    // same source and the same callbacks object.
                    source.context.registerComponentCallbacks(callbacks)
                    val cleanup = CleanupLambda(source, callbacks, 14.toByte())
                    value = null
                    resumed = true
                    // awaitClose is handed the producer and the cleanup together, and this pass
                    // returns the marker if that call suspends.
                    if (ProducerUtils.awaitClose(producer, cleanup, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            7 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        received = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The pool comes from value, where the variant 7 constructor put it.
                    val pool = value as ConnectionPool
                    // The block handed to the pool wraps both the pool and the captured block, so
                    // the pool's connection work runs the captured block.
                    val block = ConnectionLambda(pool, null, captured as SuspendBlock?, 1.toByte())
                    resumed = true
                    // This body returns the pool's result rather than Unit.
                    received = pool.useConnection(false, block, this)
                    if (received === suspended) {
                        received = suspended
                    }
                }
                return received
            }
            8 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The target is the lambda parameter and the list was captured; both go to the
                    // shared processor instance together with this continuation.
                    val target = value as ProcessTarget?
                    val processor = ProcessorRegistry.instance
                    val list = captured as List<*>?
                    resumed = true
                    if (processor.process(list, target, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            9 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        received = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The function was fixed at construction; its own continuation is this
                    // instance, so a suspension inside it resumes this body.
                    val function = value as SuspendBiFunction
                    val held = (captured as ValueHolder).value
                    resumed = true
                    // The holder's value is read once here and passed on. The function's result is
                    // returned rather than Unit.
                    received = function.invoke(held, this)
                    if (received === suspended) {
                        received = suspended
                    }
                }
                return received
            }
            10 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The input is the lambda parameter and the runner was captured; only the
                    // marker from run is passed on, otherwise Unit is returned.
                    val input = value as TaskInput?
                    val runner = captured as TaskRunner
                    resumed = true
                    if (runner.run(input, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            11 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        received = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The store is taken from the owner on each first pass, and the update action
                    // is built around the captured map.
                    val store = (value as StoreOwner).store
                    val action = ActionLambda(captured as Map<*, *>?, null, 16.toByte())
                    resumed = true
                    // This body returns the result of the update rather than Unit.
                    received = CoroutineUtils.applyUpdate(store, action, this)
                    if (received === suspended) {
                        received = suspended
                    }
                }
                return received
            }
            12 -> {
                // The address is the lambda parameter, read before value is cleared; the local
                // keeps it for the action built below.
                val address = value as String?
                if (resumed) {
                    if (!resumed) {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val networkDispatchers = NetworkDispatchers.INSTANCE
                    // The captured network and the address are both handed to the action that runs
                    // on the network dispatcher.
                    val network = captured as Network?
                    value = null
                    resumed = true
                    // Runs the action on the network dispatcher and returns its result.
                    received = CoroutineUtils.withContext(
                        NetworkDispatchers.dispatcherLazy.value as CoroutineContextRef,
                        ActionLambda(network, address, null, 17.toByte()),
                        this
                    )
                    if (received === suspended) {
                        return suspended
                    }
                }
                return received
            }
            13 -> {
                val owner = captured as com.firebase.ui.auth.b
                // The auth instance is taken from the captured owner once per pass, before the
                // resumed check.
                val auth: FirebaseAuth = owner.a_4
                // The producer is the lambda parameter that create stored in value; listeners and
                // the cleanup are built around it.
                val producer = value as FlowProducer
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The current user is read once here; this value decides the first state
                    // offered, before any listener can report a change.
                    val user = auth.b()
                    // With no current user SIGNED_OUT is offered, so collectors always get a
                    // starting state before any listener fires.
                    val state = if (user != null) SessionStates.fromUser(user, null, false) else SessionState.SIGNED_OUT
                    (producer as ProducerChannel).offer(state)
                    // Both listeners wrap the same producer; only the user listener also receives
                    // the owner.
                    val userListener = UserChangeListener(owner, producer)
                    val stateListener = StateChangeListener(producer)
                    // Each listener is added first, then a notify task for it is posted on the
                    // auth executor; the initial state has already been offered above.
                    auth.c.add(userListener)
                    val userTask = ListenerNotifyTask(auth, userListener, false, 20.toByte())
                    auth.y.execute(userTask)
                    auth.b.add(stateListener)
                    val stateTask = StateNotifyTask(auth, stateListener, false, 24.toByte())
                    auth.y.execute(stateTask)
                    // The cleanup receives the owner and both listeners registered above.
                    val cleanup = ListenerCleanup(owner, userListener, stateListener, 11.toByte())
                    // Cleared before suspending; the producer stays reachable through the
                    // listeners and the cleanup.
                    value = null
                    resumed = true
                    if (ProducerUtils.awaitClose(producer, cleanup, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            14 -> {
                val producer = value as FlowProducer?
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = captured as SourceFlow
                    // The forwarder wraps the producer and is passed as the collector of the
                    // captured source, so collected elements go to it.
                    val forwarder = ProducerForwarder(producer, 0.toByte())
                    value = null
                    resumed = true
                    if (source.collect(forwarder, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            15 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The slot was fixed at construction; its pending field is read, cleared and
                    // emitted only on the first pass.
                    val slot = value as ValueSlot
                    // The pending value is cleared before emitting, so it is emitted at most once.
                    // When it is null, nothing is emitted and Unit is returned.
                    val pending = slot.pending
                    if (pending != null) {
                        slot.pending = null
                        val collector = captured as ValueCollector
                        // The sentinel stands for a null value.
                        val emitted = if (pending !== Sentinels.NULL_VALUE) pending else null
                        // resumed is set only when something is emitted; with a null pending value
                        // the body returns Unit without ever setting it.
                        resumed = true
                        if (collector.emit(emitted, this) === suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            16 -> {
                // The same shape as variant 14, but the captured source is an EventFlow and the
                // forwarder is built with a different variant byte.
                val producer = value as FlowProducer?
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = captured as EventFlow
                    val forwarder = ProducerForwarder(producer, 1.toByte())
                    value = null
                    resumed = true
                    if (source.collect(forwarder, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            17 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The handle is the lambda parameter; it is wrapped in an adapter that becomes
                    // the collector of the captured flow.
                    val handle = value as ProducerHandle?
                    val flow = captured as ValueFlow
                    // Passed as the collector, so each element the flow emits goes through the
                    // adapter rather than to the handle directly.
                    val adapter = CollectorAdapter(handle, 9.toByte())
                    resumed = true
                    if (flow.collect(adapter, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            18 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        received = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The guard is taken from the owner, and the action wraps the captured
                    // payload; the result of applyUpdate is returned as the body's value.
                    val guard = (value as MutexOwner).guard
                    val action = ActionLambda(captured as UpdatePayload?, null, 20.toByte())
                    resumed = true
                    received = CoroutineUtils.applyUpdate(guard, action, this)
                    if (received === suspended) {
                        received = suspended
                    }
                }
                return received
            }
            19 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The channel and the process runner were both fixed at construction; the
                    // process object is read from the runner on each first pass.
                    val channel: ResultChannel = value as ProcessResultChannel
                    val process = (captured as ProcessRunner).process as Process
                    // This blocks the current thread until the process exits, before any
                    // suspension, and throws InterruptedException if that thread is interrupted
                    // while waiting.
                    val exitCode = process.waitFor()
                    resumed = true
                    // The exit code from waitFor is sent as the result. Example: a process that
                    // exits with code 1 sends 1, and a suspension in sendResult returns the
                    // marker.
                    if (channel.sendResult(this, exitCode) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            20 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The handler is read from the holder on each first pass and is called with
                    // the captured exception, which may be null.
                    val handler = (value as ErrorHandlerHolder).onError
                    val error = captured as IOException?
                    resumed = true
                    // Only suspension of the handler is reported; otherwise this body returns Unit.
                    if (handler.invoke(error, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            21 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The runner and the request were fixed at construction; the runner handles
                    // the request with this instance as its continuation.
                    val runner = value as ProcessRunner
                    val request = captured as ProcessRequest?
                    resumed = true
                    if (runner.handle(request, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            22 -> {
                // Read before the resumed check as every pass casts it, but only the first pass
                // uses the fragment.
                val fragment = captured as HomeFragment
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The adapter built with the same fragment becomes the collector of its view
                    // model's state flow.
                    val stateFlow = fragment.viewModel().stateFlow
                    val adapter = CollectorAdapter(fragment, 10.toByte())
                    // Clears any lambda parameter that create stored, since this body never reads
                    // value.
                    value = null
                    resumed = true
                    if (stateFlow.collect(adapter, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            23 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The lifecycle comes from the fragment's view lifecycle owner, so the
                    // repeated block follows the view rather than the fragment itself.
                    val lifecycle = (value as HomeFragment).viewLifecycleOwner.lifecycle
                    // Built with a null completion. Variant 22 collects the view model state flow
                    // of the captured fragment, and it is passed with the RESUMED stage.
                    val block = SuspendLambdaTask2(null, captured as HomeFragment?, 22.toByte())
                    resumed = true
                    // repeatOnState receives the lifecycle, the RESUMED stage and the variant 22
                    // block, with this instance as continuation.
                    if (LifecycleUtils.repeatOnState(lifecycle, LifecycleStage.RESUMED, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            24 -> {
                // Cast before the resumed check, so a value that is not a ClientHandle throws on
                // either pass.
                val client = value as ClientHandle
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        received = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The Job is looked up in the client's coroutine context and is null when that
                    // context has none.
                    val job = client.coroutineContext.get(JobKeys.KEY) as JobRef?
                    if (if (job != null) !job.isActive else !flag) {
                        throw ClientEngineClosedException("Client already closed")
                    }
                    val request = captured as RequestData?
                    resumed = true
                    // The request runs only after the Job check; its direct result or the
                    // resumption result becomes the body's return value.
                    received = client.execute(request, this)
                    if (received === suspended) {
                        received = suspended
                    }
                }
                return received
            }
            25 -> {
                // Read before the resumed check, so the resumed path clears the same flag that the
                // first pass set.
                val guard = value as EditGuard
                // The flag belongs to the guard, so it is shared by every edit running against
                // that guard.
                val inEdit = guard.inEdit
                if (resumed) {
                    if (!resumed) {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // A failure delivered on resumption clears the flag before rethrowing, so
                        // later edits on this guard are not refused.
                        inEdit.set(false)
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // current is compared against true below; a false reading lets the edit
                    // proceed.
                    val current = inEdit.get()
                    val editing = true
                    // A nested edit on the same guard is refused and returns null without touching
                    // the flag, so the outer edit still owns it.
                    if (current == editing) {
                        ErrorLog.fail("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        return null
                    }
                    // The flag is set before the edit starts, and every exit below, normal or
                    // thrown, sets it back to false.
                    inEdit.set(editing)
                    try {
                        val store = guard.store
                        // The edit lambda wraps the captured block, and the edit runs against the
                        // guard's store with this instance as continuation.
                        val edit = EditLambda(captured as SuspendBlock?, null, 2.toByte())
                        resumed = true
                        // If edit throws, the catch below clears the flag; if it suspends, the
                        // flag stays set until the resumed pass clears it.
                        received = PreferenceEditing.edit(store, edit, this)
                        if (received === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        inEdit.set(false)
                        throw e
                    }
                }
                val edited: Any?
                try {
                    // received is either the direct result of edit or the resumption result; both
                    // paths reach this cast and then clear the flag.
                    edited = received as EditedPreferences?
                } catch (e: Throwable) {
                    inEdit.set(false)
                    throw e
                }
                // The flag is cleared only after the cast succeeds; if the cast throws, the catch
                // above resets it instead.
                inEdit.set(false)
                return edited
            }
            26 -> {
                // The first pass always returns COROUTINE_SUSPENDED, whatever observeForever
                // returns.
                var pending: Any? = suspended
                if (resumed) {
                    if (resumed) {
                        // Any resumption of this body throws what unexpectedResume builds from the
                        // result.
                        throw ResultErrors.unexpectedResume(result)
                    }
                    ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                    pending = null
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The target and callback were fixed at construction; the lambda parameter is
                    // not used.
                    val target = value as ObserverTarget?
                    val callback = captured as ObserverCallback?
                    resumed = true
                    // The return value of observeForever is discarded; the marker set above is
                    // what this pass returns.
                    ObserverUtils.observeForever(target, callback, this)
                }
                return pending
            }
            27 -> {
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The lifecycle is read from the holder and, together with the captured block,
                    // goes into the lambda that runs on the main dispatcher.
                    val lifecycle = (value as LifecycleHolder).lifecycle
                    val block = captured as SuspendBiFunction?
                    resumed = true
                    val mainDispatcher = MainDispatchers.main
                    // The lifecycle block runs on the immediate main dispatcher, and only
                    // suspension of that call is reported back.
                    if (CoroutineUtils.withContext(MainDispatcherHolder.dispatcher.immediate, LifecycleLambda(lifecycle, block, null, 18.toByte()), this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            28 -> {
                // Cast before the resumed check, so both passes use the same handle to reach the
                // channel.
                val handle = captured as ProducerHandle
                if (resumed) {
                    if (!resumed) {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Read once for awaitReady; the delivery below reads the channel from the
                    // handle again.
                    val channel = handle.channel
                    resumed = true
                    if (channel.awaitReady(this) === suspended) {
                        return suspended
                    }
                }
                // The stored value is delivered only after awaitReady, either on the first pass or
                // after a resumption.
                handle.channel.deliver(value)
                return outcome
            }
            else -> {
                // The scope is the lambda parameter that create stored; it is read before value is
                // cleared so it can reach the updater.
                val scope = value as CoroutineScopeRef?
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    // Unlike the other bodies, the first pass does not call throwOnFailure; the
                    // raw result is turned into the slot.
                    val slot = ValueSlots.fromResult(result)
                    val holder = captured as FlowHolder
                    // The holder's source is wrapped twice: first by the transform, then by the
                    // wrapped flow that is collected.
                    val source = holder.source
                    val transform = FlowTransform(source, 18.toByte())
                    val wrapped = WrappedFlow(transform, 8.toByte())
                    // The updater gets the slot, the scope read from value and the holder, all
                    // before value is cleared.
                    val updater = SlotUpdater(slot, scope, holder, 8.toByte())
                    value = null
                    resumed = true
                    // The updater is wrapped in a collector wrapper, so each collected element
                    // goes through the updater with the slot, scope and holder.
                    val collected = wrapped.collect(CollectorWrapper(updater, 8.toByte()), this)
                    // The collect result is reduced to Unit or the marker; only the marker is
                    // passed back to the caller.
                    if ((if (collected !== suspended) outcome else collected) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
