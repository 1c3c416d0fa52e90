/*
 * Restricted coroutine over a PointerInputScope with two kinds. Kind 0 makes a single
 * ObserveState.awaitEvent call with an AppState target and returns its outcome. Kind 1 loops over
 * awaitPointerEvent in the AppState.Initial pass and writes into holder.node.pressed whether each
 * event is unfinished. The scope field carries the receiver across suspensions, and started marks
 * a resumption, where result is the awaited value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateCollector(
    private val target: Any,
    completion: Continuation<Unit>?,
    private val kind: Byte,
) : RestrictedSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  private var started = false
  private var scope: Any? = null

  override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
    return when (kind) {
      0.toByte() -> {
        val collector = StateCollector(target as AppState, completion as Continuation<Unit>?, 0)
        // The receiver is saved as scope. The target cast requires AppState for kind 0 and
        // SwitchHolder for every other kind, which is treated as kind 1.
        collector.scope = value
        collector
      }
      else -> {
        val collector = StateCollector(target as SwitchHolder, completion as Continuation<Unit>?, 1)
        collector.scope = value
        collector
      }
    }
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    val pointerScope = value as PointerInputScope
    val continuation = completion as Continuation<Unit>?
    return when (kind) {
      0.toByte() ->
          (create(pointerScope, continuation) as StateCollector).invokeSuspend(Unit)
      else -> {
        (create(pointerScope, continuation) as StateCollector).invokeSuspend(Unit)
        // For non-zero kinds invoke always reports COROUTINE_SUSPENDED; invokeSuspend for those
        // kinds only returns that value or throws.
        COROUTINE_SUSPENDED
      }
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    var outcome = result
    val owner = target
    when (kind) {
      0.toByte() -> {
        if (started) {
          ResultKt.throwOnFailure(outcome)
        } else {
          ResultKt.throwOnFailure(outcome)
          val pointerScope = scope as PointerInputScope
          val pass = owner as AppState
          started = true
          outcome = ObserveState.awaitEvent(pointerScope, pass, this)
        }
        // Returns awaitEvent's outcome, which may be COROUTINE_SUSPENDED; after a resumption it
        // returns the delivered result.
        return outcome
      }
      else -> {
        val pointerScope: PointerInputScope
        if (started) {
          pointerScope = scope as PointerInputScope
          // After a resumption, result is the awaited SwitchState and goes straight into the loop
          // below.
          ResultKt.throwOnFailure(outcome)
        } else {
          ResultKt.throwOnFailure(outcome)
          pointerScope = scope as PointerInputScope
          scope = pointerScope
          started = true
          outcome = pointerScope.awaitPointerEvent(AppState.Initial, this)
          if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        // Mirrors every received event into the holder's state until suspended.
        do {
          val event = outcome as SwitchState
          val holder = owner as SwitchHolder
          // pressed becomes true while the event is not finished and false once it is.
          val pressed = !SuccessKt3.isFinished(event)
          holder.node.pressed.setValue(pressed)
          scope = pointerScope
          started = true
          outcome = pointerScope.awaitPointerEvent(AppState.Initial, this)
        } while (outcome != COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
      }
    }
  }
}
