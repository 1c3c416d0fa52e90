/*
 * Suspend lambda whose variant decides what it does with source's state. Variant 0 passes a mapped
 * view of the state to sp6.C, variant 1 hands variant 0 to sie.Q with a one-minute duration, and
 * any other value returns the state's current value.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class PeriodicRefreshLambda(
    val source: StateHolder,
    val variant: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (variant.toInt()) {
        0 -> {
            val state = source.state as StateFlow<*>
            sp6.C(MappedFlow(state, 10))
        }

        1 -> {
            // Runs variant 0 under a one-minute time limit.
            val limit = 1.toDuration(DurationUnit.MINUTES)
            sie.Q(limit, PeriodicRefreshLambda(source, 0))
            Unit
        }

        else -> {
            val state = source.state as StateFlow<*>
            // first() on a StateFlow returns its current value at once without suspending.
            state.first()
        }
    }
}
