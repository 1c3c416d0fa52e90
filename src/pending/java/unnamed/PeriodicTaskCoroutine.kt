/*
 * Coroutine state machine driven by an integer mode taken from create's value. In mode 0 it waits
 * owner.delayMillis, resets owner.state, and runs a TickAction with flag 1 on
 * DispatcherHolder.background. In mode 1 it stores owner.currentValue() in state and runs a
 * TickAction with flag 0 on the same dispatcher. Any other mode returns Unit at once. The step
 * field records where to resume after each suspension.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PeriodicTaskCoroutine(
    private val matcher: ActionMatcher,
    completion: Continuation<Unit>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * 0 means not started, 1 means after the mode-1 withContext, 2 means after the delay, and 3
   * means after the final withContext; any other value reaches the failure branch.
   */
  private var step: Byte = 0
  private var mode = 0

  override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
    val coroutine = PeriodicTaskCoroutine(matcher, completion as Continuation<Unit>?)
    // value must be a Number, otherwise the cast throws; for example 1.0 becomes mode 1.
    coroutine.mode = (value as Number).toInt()
    return coroutine
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    return (create(value.run { (value as Number) }.toInt(), completion as Continuation<Unit>?)
            as PeriodicTaskCoroutine)
        .invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val owner = matcher
    val state = owner.state
    val mode = mode
    val step = step
    val suspended = COROUTINE_SUSPENDED
    if (step == 0.toByte()) {
      ResultKt.throwOnFailure(result)
      if (mode != 0) {
        if (mode == 1) {
          state.set(owner.currentValue())
          val context = DispatcherHolder.background
          val action = TickAction(owner, null, 0)
          // Mode and step are saved before suspending so that the next invokeSuspend call restores
          // them from the fields.
          this.mode = mode
          this.step = 1
          if (CoroutineUtils2.withContext(context, action, this) == suspended) {
            return suspended
          }
        }
        return Unit
      }
      val delayMillis = owner.delayMillis
      this.mode = mode
      this.step = 2
      if (CoroutineHelpers.delay(delayMillis, this) == suspended) return suspended
    } else if (step == 1.toByte()) {
      ResultKt.throwOnFailure(result)
      return Unit
    } else if (step == 2.toByte()) {
      ResultKt.throwOnFailure(result)
    } else if (step == 3.toByte()) {
      ResultKt.throwOnFailure(result)
      return Unit
    } else {
      ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
      return null
    }
    // Reached either when mode 0's delay finished without suspending or when resuming at step 2;
    // both cases go on to reset and the final tick.
    state.reset()
    val context = DispatcherHolder.background
    val action = TickAction(owner, null, 1)
    this.mode = mode
    this.step = 3
    return if (CoroutineUtils2.withContext(context, action, this) == suspended) suspended else Unit
  }
}
