/*
 * Acts as a pointer-handling scope bound to g. a suspends by storing its continuation in e and the
 * requested state in f. resumeWith removes this object from g.handlers under g.lock and then
 * forwards the result to d. The density and unit conversions delegate to c, which is the same
 * object as g.
 */
package unnamed

import androidx.compose.ui.input.pointer.CancelTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class b5a(
    val g: PointerScope,
    val d: ContinuationHolder
) : eq2, ResumableCallback {

    val c = g
    var f = AppState.Main
    var e: CancellableContinuation<*>? = null

    suspend fun <R> a(f: AppState): R {
        return suspendCancellableCoroutine {
            this.f = f
            e = it
        }
    }

    /**
     * Per axis, takes half of how far the view-config size exceeds g.size, floored at 0, and packs
     * the two values as float bits with x in the high 32 bits; for example, 48f against a width of
     * 40 gives 4f, and 30f against 40 gives 0.
     */
    fun b(): Long {
        val bounds = g.w0(layoutNodeOf(g).viewConfig.d())
        val bx = maxOf(0f, Float.fromBits((bounds shr 32).toInt()) - (g.size shr 32).toInt()) / 2
        val by = maxOf(0f, Float.fromBits((bounds and 0xFFFFFFFFL).toInt()) - (g.size and 0xFFFFFFFFL).toInt()) / 2
        return (bx.toRawBits().toLong() and 0xFFFFFFFFL shl 32) or (by.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun c(): l9b = layoutNodeOf(g).viewConfig

    suspend fun <T> e(timeMillis: Long, block: suspend b5a.() -> T): T {
        // With no time left, a pending continuation fails at once with a timeout, although the
        // timer job is still launched.
        if (timeMillis <= 0L && e != null) e!!.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeMillis)))
        val job = g.nodeScope().launch(block = TimeoutAction(timeMillis, this, null, 1))
        try {
            return block()
        } finally {
            // Cancelling in finally stops the timer from firing after block returns or throws.
            job.cancel(CancelTimeoutCancellationException)
        }
    }

    /**
     * Works like e, but a timeout yields null instead of an exception.
     */
    suspend fun <T> g(timeMillis: Long, block: suspend b5a.() -> T): T? = try {
        e(timeMillis, block)
    } catch (_: PointerEventTimeoutCancellationException) {
        null
    }

    override fun K(f: Float): Int {
        return c.K(f)
    }

    override fun N(l: Long): Float {
        return c.N(l)
    }

    override fun g0(i: Int): Float {
        return c.g0(i)
    }

    override fun getContext(): m42 {
        return Dispatchers3.empty
    }

    override fun getDensity(): Float {
        return c.getDensity()
    }

    override fun getFontScale(): Float {
        return c.getFontScale()
    }

    override fun h(f: Float): Long {
        return c.h(f)
    }

    override fun h0(f: Float): Float {
        // Divides by the density while l0 multiplies by it, so the two are inverses.
        return f / c.getDensity()
    }

    override fun i(l: Long): Long {
        return c.i(l)
    }

    override fun l(l: Long): Float {
        return c.l(l)
    }

    override fun l0(f: Float): Float {
        return c.getDensity() * f
    }

    override fun resumeWith(o: Any?) {
        val g = this.g
        synchronized(g.lock) {
            g.handlers.remove(this)
        }
        d.resumeWith(o)
    }

    override fun v(f: Float): Long {
        return c.v(f)
    }

    override fun w0(l: Long): Long {
        return c.w0(l)
    }
}
