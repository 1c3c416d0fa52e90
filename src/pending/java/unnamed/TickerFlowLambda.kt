/*
 * Runs as a state machine whose label records where it suspended: 1 to 3 follow a final emit, 4
 * follows a tick emit, and 5 follows the one-second wait. Each pass of the loop works out the time
 * left from endTime and the system clock. It then either makes a final emit or emits a tick and
 * waits. The fields hold copies of the loop locals so that a resume can rebuild them.
 */
package unnamed

// Emits the time left until periodMillis + deadlineMillis once a second
class TickerFlowLambda(
    @JvmField val periodMillis: Long,
    @JvmField val deadlineMillis: Long,
    @JvmField val repeat: Boolean,
    completion: y22?
) : u4a(2, completion), t14 {
    /**
     * An absolute end point that is compared with System.currentTimeMillis(); it is saved before
     * every suspension because each pass works out the time left from it.
     */
    @JvmField var endTime: Long = 0L
    @JvmField var remainingMillis: Long = 0L
    @JvmField var remaining: Long = 0L
    @JvmField var label: Byte = 0
    @JvmField var collector: Any? = null

    override fun create(value: Any?, completion: y22): y22 {
        val lambda = TickerFlowLambda(periodMillis, deadlineMillis, repeat, completion)
        lambda.collector = value
        return lambda
    }
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as pq3, p2 as y22) as TickerFlowLambda).invokeSuspend(uva.a)
    override fun invokeSuspend(result: Any?): Any? {
        val collector = this.collector as pq3?
        val suspended = a52.COROUTINE_SUSPENDED
        var endTime: Long
        when (label.toInt()) {
            0 -> {
                m7g.D(result)
                val c = periodMillis
                // If the period or the deadline is zero or negative, the lambda emits a single
                // null and finishes.
                if (c <= 0L || deadlineMillis <= 0L) {
                    this.collector = null
                    this.label = 1
                    if (collector!!.emit(null, this) === suspended) return suspended
                    return uva.a
                }
                try {
                    // addExact throws on Long overflow rather than wrapping around; in that case
                    // z13(z13.e) is emitted once and the lambda finishes.
                    endTime = Math.addExact(c, deadlineMillis)
                } catch (e: ArithmeticException) {
                    val infinite = z13(z13.e)
                    this.collector = null
                    this.label = 2
                    if (collector!!.emit(infinite, this) === suspended) return suspended
                    return uva.a
                }
            }
            1, 2, 3 -> {
                m7g.D(result)
                return uva.a
            }
            4 -> {
                val remaining = this.remaining
                val remainingMillis = this.remainingMillis
                endTime = this.endTime
                m7g.D(result)
                val delayMillis = sp6.V(1, d23.SECONDS)
                this.collector = collector
                this.endTime = endTime
                this.remainingMillis = remainingMillis
                this.remaining = remaining
                this.label = 5
                if (jve.z(delayMillis, this) === suspended) return suspended
            }
            5 -> {
                endTime = this.endTime
                m7g.D(result)
            }
            else -> {
                yxb.d("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        do {
            // A negative difference is clamped to zero: an endTime 1000 ms in the past gives
            // -1000, which becomes 0.
            val remainingTime = endTime - System.currentTimeMillis()
            val cv2 = sp6.W(if (remainingTime < 0L) 0L else remainingTime, d23.MILLISECONDS)
            // When no time is left, repeat decides whether the final emission wraps the remaining
            // value or is null; in both cases the lambda then finishes.
            if (z13.c(cv2, 0L) <= 0) {
                val last = if (repeat) z13(cv2) else null
                this.collector = null
                this.endTime = endTime
                this.remainingMillis = remainingTime
                this.remaining = cv2
                this.label = 3
                // Breaking out returns the suspend marker, and the resume goes to label 3, which
                // only finishes.
                if (collector!!.emit(last, this) === suspended) break
                return uva.a
            }
            val tick = z13(cv2)
            this.collector = collector
            this.endTime = endTime
            this.remainingMillis = remainingTime
            this.remaining = cv2
            this.label = 4
            // On resume, state 4 first makes the one-second wait and state 5 goes straight into
            // the next pass. Because the time left is read from the clock each time, a slow emit
            // does not add up drift.
            if (collector!!.emit(tick, this) === suspended) break
            val delayMillis = sp6.V(1, d23.SECONDS)
            this.collector = collector
            this.endTime = endTime
            this.remainingMillis = remainingTime
            this.remaining = cv2
            this.label = 5
        } while (jve.z(delayMillis, this) !== suspended)
        return suspended
    }
}
