/*
 * Suspend lambda that animates the timer's link from 0 to timeoutMs, or from timeoutMs back to 0
 * when reverse is set. invoke creates a fresh instance and starts it, and label records that the
 * animation has begun.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PulseDelayCoroutine(
    val reverse: Boolean,
    val timer: Timer,
    val timeoutMs: Long,
    completion: ResumableCallback?,
) : SuspendLambda(2, completion), Function2<CoroutineScope3, ResumableCallback, Any?> {

    private var label: Byte = 0

    override fun create(value: Any?, completion: ResumableCallback): ResumableCallback =
        PulseDelayCoroutine(reverse, timer, timeoutMs, completion)

    override fun invoke(scope: CoroutineScope3, completion: ResumableCallback): Any? {
        val inst = create(scope, completion) as PulseDelayCoroutine
        return inst.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? = when (label.toInt()) {
        0 -> {
            val tween = timer.link
            // Set before animate is called, so a resume after suspension takes the 1 or 2 branch
            // and finishes with Unit.
            label = (if (!reverse) 1 else 2).toByte()

            val res = if (!reverse) {
                tween.animate(0L, timeoutMs, this)
            } else {
                tween.animate(timeoutMs, 0L, this)
            }
            if (res === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
        }
        // Resumption after animate suspended; the value it resumed with is ignored.
        1, 2 -> Unit
        else -> {
            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
            null
        }
    }
}
