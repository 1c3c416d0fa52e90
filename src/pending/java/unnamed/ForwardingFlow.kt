/*
 * Collects source after wrapping the downstream collector in a PriceStateEmitter built with
 * transformer, using mode 2 when flag is 0 and mode 3 otherwise. Each branch runs a two-state
 * machine on its own continuation class. Label 0 starts collecting source, and label 1 is the
 * resume after that collection suspended. Both labels end by returning uva.a, and any other label
 * is reported through yxb.d and returns null.
 */
package unnamed

// Collects the source through a PriceStateEmitter; flag selects the emitter mode
class ForwardingFlow(
    @JvmField val source: fa1,
    @JvmField val transformer: HomeViewModel,
    @JvmField val flag: Byte
) : nq3 {
    override fun collect(collector: pq3, completion: y22): Any? {
        val suspended = a52.COROUTINE_SUSPENDED
        when (flag.toInt()) {
            0 -> {
                // If the completion is a continuation of this class with the sign bit of its label
                // set, it is being resumed: the bit is cleared and the object is reused. Any other
                // completion gets a new continuation wrapped around it.
                val state = if (completion is ForwardingContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                    completion.label -= Int.MIN_VALUE
                    completion
                } else {
                    ForwardingContinuation(this, completion)
                }
                val stateResult = state.result
                when (state.label) {
                    0 -> {
                        m7g.D(stateResult)
                        val emitter = PriceStateEmitter(collector, transformer, 2)
                        // The label is set before collect, so a resume goes to state 1 and does
                        // not start collecting source a second time.
                        state.label = 1
                        if (source.collect(emitter, state) === suspended) return suspended
                    }
                    1 -> m7g.D(stateResult)
                    else -> {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return uva.a
            }
            else -> {
                // This is the same reuse test as above, but it checks for
                // ForwardingAltContinuation, so the continuations of the two branches are never
                // mixed up.
                val state = if (completion is ForwardingAltContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                    completion.label -= Int.MIN_VALUE
                    completion
                } else {
                    ForwardingAltContinuation(this, completion)
                }
                val stateResult = state.result
                when (state.label) {
                    0 -> {
                        m7g.D(stateResult)
                        val emitter = PriceStateEmitter(collector, transformer, 3)
                        state.label = 1
                        if (source.collect(emitter, state) === suspended) return suspended
                    }
                    1 -> m7g.D(stateResult)
                    else -> {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return uva.a
            }
        }
    }
}
