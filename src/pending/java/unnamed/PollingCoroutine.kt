/*
 * Coroutine body with three variants selected by kind. Kind 0 suspends until the first element of
 * owner.stateFlow wrapped in ThrottleFlow with argument 10, and kind 2 does the same with
 * firstOrNull. Kind 1 runs a kind-0 body under a ten-second withTimeout and returns Unit. started
 * tells the first entry apart from a resumption, where result already holds the awaited value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PollingCoroutine(
    private val holder: Client,
    completion: Continuation<Unit>?,
    private val kind: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  // 0 and 2 read from the throttled flow, 1 runs variant 0 under a ten-second timeout

  private var started = false

  override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
    // The value is ignored, and any kind other than 0 or 1 becomes kind 2.
    return when (kind) {
      0.toByte() -> PollingCoroutine(holder, completion as Continuation<Unit>?, 0)
      1.toByte() -> PollingCoroutine(holder, completion as Continuation<Unit>?, 1)
      else -> PollingCoroutine(holder, completion as Continuation<Unit>?, 2)
    }
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    val scope = value as CoroutineScope2
    val continuation = completion as Continuation<Unit>?
    return (create(scope, continuation) as PollingCoroutine).invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val owner = holder
    when (kind) {
      0.toByte() -> {
        if (started) {
          ResultKt.throwOnFailure(result)
        } else {
          ResultKt.throwOnFailure(result)
          val source = owner.stateFlow as CacheFlow
          val throttled = ThrottleFlow(source, 10)
          started = true
          // Returns first's result directly, which is either COROUTINE_SUSPENDED or the element
          // itself; after a resumption the element arrives as result and is returned below.
          return CoroutineUtils2.first(throttled, this)
        }
        return result
      }
      1.toByte() -> {
        if (started) {
          ResultKt.throwOnFailure(result)
        } else {
          ResultKt.throwOnFailure(result)
          val durations = Dispatchers4.instance
          val timeout = CoroutineUtils2.toDuration(10, TimeUnit2.SECONDS)
          // A fresh kind-0 body with no completion is handed to withTimeout.
          val block = PollingCoroutine(owner, null, 0)
          started = true
          if (LazyFactory.withTimeout(timeout, block, this) == COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // The awaited element is discarded, so kind 1 yields Unit whether or not it suspended.
        return Unit
      }
      else -> {
        if (started) {
          ResultKt.throwOnFailure(result)
        } else {
          ResultKt.throwOnFailure(result)
          val source = owner.stateFlow as CacheFlow
          val throttled = ThrottleFlow(source, 10)
          started = true
          // Unlike kind 0, firstOrNull allows a null outcome.
          return CoroutineUtils2.firstOrNull(throttled, this)
        }
        return result
      }
    }
  }
}
