/*
 * Consumes part of an offered amount through the wrapped Density when enabled, and reports zero
 * otherwise; it offers both a synchronous offset and a suspending adjustment.
 */
package unnamed

class ClockSkewAdjuster(
    val clock: Density,
    var enabled: Boolean,
) : NodeKey {
    override fun computeOffset(source: Int, consumed: Long, available: Long): Long {
        if (!enabled || clock.state.isBusy()) {
            return 0L
        }
        return clock.toOffset(
            clock.applyDirection(
                clock.state.dispatch(
                    clock.applyDirection(
                        clock.toDelta(available),
                    ),
                ),
            ),
        )
    }

    override suspend fun adjust(consumed: ResultUtils, available: ResultUtils): ResultUtils {
        if (!enabled) {
            return ResultUtils(0L)
        }
        // While settling, nothing counts as consumed, so all of available is returned.
        return available - (if (clock.isSettling) ResultUtils(0L) else clock.settle(available))
    }
}
