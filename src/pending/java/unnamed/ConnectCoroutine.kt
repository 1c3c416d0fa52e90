/*
 * Implements three hand-written suspend state machines in one class, chosen by the mode byte that
 * the constructor used sets. invoke casts the receiver, create copies the captured fields into a
 * fresh instance and stores the receiver, and invokeSuspend then runs the chosen machine from its
 * resume label. The untyped fields are shared slots whose meaning depends on mode, and several are
 * overwritten before each suspension so that the next resume can find its locals again.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Shared suspend lambda body; [mode] selects which coroutine it runs:
 * 0 waits for a first pointer down and hands it to [Flow3.connect],
 * 1 yields a running fold over a [SettingsCollector],
 * 2 tracks a press from down to up or cancellation and reports the tap position.
 */
class ConnectCoroutine : SuspendLambda, BinaryFunction {
    /**
     * Holds the pointer scope in modes 0 and 2 until the first await resumes, the running
     * accumulator in mode 1, and the reset job in mode 2 after the down event.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Resume label: 0 on the first run, then 1 and 2 for each suspension point; any other value
     * makes invokeSuspend report an illegal resume.
     */
    @JvmField
    var state: Byte = 0

    @JvmField
    val mode: Byte

    /**
     * Mode 0 keeps the DefaultValueSupplier here, mode 1 the fold iterator between yields, and
     * mode 2 the reset job while waiting for the down event.
     */
    @JvmField
    var connector: Any? = null

    /**
     * Mode 0 keeps the DispatcherHolder here, mode 2 the TaskScope used for launches, and mode 1
     * the Pair2 receiver assigned in create.
     */
    @JvmField
    var session: Any? = null

    @JvmField
    val config: Any?

    @JvmField
    val listener: Any?

    @JvmField
    val scope: Any?

    constructor(
        supplier: DefaultValueSupplier,
        holder: DispatcherHolder,
        dispatch: DispatchLambda2,
        callback: SwitchingCallback,
        switchLambda: SwitchLambda,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Mode 0 fills all five captured slots; payload stays null until create stores the pointer
        // scope.
        mode = 0
        connector = supplier
        session = holder
        config = dispatch
        listener = callback
        scope = switchLambda
    }

    constructor(
        launchScope: TaskScope,
        pressHandler: PressHandler,
        tapHandler: TapHandler,
        pressScope: PressScope,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // connector is left free here because the reset job launched on the first run is stored in
        // it.
        mode = 2
        session = launchScope
        config = pressHandler
        listener = tapHandler
        scope = pressScope
    }

    constructor(
        seed: FoldSeed,
        source: SettingsCollector,
        operation: FoldOperation,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Mode 1 leaves session empty; create puts the Pair2 receiver there instead of in payload.
        mode = 1
        config = seed
        listener = source
        scope = operation
    }

    /**
     * Each call builds a new instance with the same captured values, so one template can back many
     * independent runs; only the slot for the receiver differs by mode.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (mode.toInt()) {
            0 -> {
                val coroutine = ConnectCoroutine(
                    connector as DefaultValueSupplier,
                    session as DispatcherHolder,
                    config as DispatchLambda2,
                    listener as SwitchingCallback,
                    scope as SwitchLambda,
                    completion,
                )
                coroutine.payload = value
                return coroutine
            }
            1 -> {
                val coroutine = ConnectCoroutine(
                    config as FoldSeed,
                    listener as SettingsCollector,
                    scope as FoldOperation,
                    completion,
                )
                coroutine.session = value
                return coroutine
            }
            else -> {
                val coroutine = ConnectCoroutine(
                    session as TaskScope,
                    config as PressHandler,
                    listener as TapHandler,
                    scope as PressScope,
                    completion,
                )
                coroutine.payload = value
                return coroutine
            }
        }
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        when (mode.toInt()) {
            0 -> return (create(receiver as PointerInputScope, completion as Continuation<Any?>) as ConnectCoroutine)
                .invokeSuspend(Unit)
            1 -> return (create(receiver as Pair2, completion as Continuation<Any?>) as ConnectCoroutine)
                .invokeSuspend(Unit)
            else -> return (create(receiver as PointerInputScope, completion as Continuation<Any?>) as ConnectCoroutine)
                .invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                // Mode 0: label 0 waits for a down event, label 1 resumes with it, and label 2
                // resumes after connect has finished.
                val label = this.state
                val pointerScope: PointerInputScope
                val downResult: Any?
                if (label.toInt() != 0) {
                    if (label.toInt() != 1) {
                        if (label.toInt() == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pointerScope = payload as PointerInputScope
                    ResultChecks.throwOnFailure(result)
                    downResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    pointerScope = payload as PointerInputScope
                    // The scope is saved and the label advanced before the await, so a suspended
                    // await can resume at label 1 with the scope restored.
                    payload = pointerScope
                    state = 1
                    downResult = ResultUtils.awaitState(pointerScope, false, Track.Initial, this)
                    if (downResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val change = downResult as PointerChange
                val supplier = connector as DefaultValueSupplier
                val holder = session as DispatcherHolder
                val dispatch = config as DispatchLambda2
                val callback = listener as SwitchingCallback
                val switchLambda = scope as SwitchLambda
                // The scope is no longer needed, so payload is cleared before control passes to
                // Flow3.connect.
                payload = null
                state = 2
                if (Flow3.connect(pointerScope, change, supplier, holder, dispatch, callback, switchLambda, this)
                    !== COROUTINE_SUSPENDED
                ) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            1 -> {
                // At labels 0 and 1 the accumulator is the seed; at label 2 it is read back from
                // payload.
                var accumulator: Any? = config as FoldSeed
                val collector = session as Pair2
                val label = this.state
                if (label.toInt() != 0) {
                    val iterator: Iterator<*>
                    if (label.toInt() != 1) {
                        if (label.toInt() != 2) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        iterator = connector as Iterator<*>
                        accumulator = payload
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // Resuming after the seed was yielded: the iterator is created here, so
                        // the first element is folded with the seed.
                        iterator = (listener as SettingsCollector).iterator()
                    }
                    if (!iterator.hasNext()) {
                        return Unit
                    }
                    // Example with seed 0, elements 1, 2, 3 and addition: the yields are 0, then
                    // 1, 3 and 6, after which hasNext is false and the machine returns Unit.
                    val element = iterator.next()
                    val next = (scope as FoldOperation).invoke(accumulator, element)
                    // Iterator and accumulator go into connector and payload so the label 2 resume
                    // can continue the fold.
                    session = collector
                    payload = next
                    connector = iterator
                    state = 2
                    collector.yieldValue(this, next)
                } else {
                    ResultChecks.throwOnFailure(result)
                    session = collector
                    state = 1
                    collector.yieldValue(this, accumulator)
                }
                // Both yield paths return COROUTINE_SUSPENDED without looking at what yieldValue
                // returned.
                return COROUTINE_SUSPENDED
            }
            else -> {
                val launchScope = session as TaskScope
                val pressScope = scope as PressScope
                val label = this.state
                val upResult: Any?
                val resetJob: WorkJob
                // Mode 2: label 0 starts the reset job and waits for a down event, label 1 resumes
                // with it, and label 2 resumes with the up event or null.
                if (label.toInt() == 2) {
                    resetJob = payload as WorkJob
                    ResultChecks.throwOnFailure(result)
                    upResult = result
                } else {
                    val pointerScope: PointerInputScope
                    val downResult: Any?
                    if (label.toInt() != 0) {
                        if (label.toInt() != 1) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        resetJob = connector as ActiveJob
                        pointerScope = payload as PointerInputScope
                        ResultChecks.throwOnFailure(result)
                        downResult = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        pointerScope = payload as PointerInputScope
                        val resetBlock = PressResetLambda(pressScope, null, 0)
                        // The reset job is launched undispatched, so it starts running in this
                        // thread before the down event is awaited; it is kept in connector for the
                        // label 1 resume.
                        resetJob = CoroutineHelpers.launch(launchScope, null, LaunchMode.UNDISPATCHED, resetBlock, 1)
                        payload = pointerScope
                        connector = resetJob
                        state = 1
                        downResult = ResultUtils.awaitHandle(pointerScope, this, 3)
                        if (downResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    val down = downResult as PointerChange
                    down.close()
                    val pressHandler = config as PressHandler
                    // The press gesture job is skipped when the handler is the NO_PRESS_GESTURE
                    // marker; otherwise it is launched together with resetJob.
                    if (pressHandler !== ResultUtils.NO_PRESS_GESTURE) {
                        ResultUtils.launchAwaitingReset(
                            launchScope,
                            resetJob,
                            GestureLambda(pressHandler, pressScope, down, null, 17),
                        )
                    }
                    // resetJob moves to payload because connector is cleared; the label 2 resume
                    // reads it back from there.
                    payload = resetJob
                    connector = null
                    state = 2
                    upResult = ResultUtils.awaitMain(pointerScope, Track.Main, this)
                    if (upResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Both outcomes launch a PressFinishLambda through launchAwaitingReset with
                // resetJob; they differ in the variant passed and in whether a tap is reported.
                val up = upResult as PointerChange?
                if (up == null) {
                    // Pointer was cancelled before it went up.
                    ResultUtils.launchAwaitingReset(launchScope, resetJob, PressFinishLambda(pressScope, null, 0))
                    return Unit
                }
                up.close()
                // On a normal release, finish variant 1 is launched and then tapHandler receives
                // the position of the up event.
                ResultUtils.launchAwaitingReset(launchScope, resetJob, PressFinishLambda(pressScope, null, 1))
                val tapHandler = listener as TapHandler
                val position = up.position
                tapHandler.invoke(TapPosition(position))
                return Unit
            }
        }
    }
}
