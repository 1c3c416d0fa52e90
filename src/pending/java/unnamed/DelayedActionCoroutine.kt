/*
 * Runs AnimatedValueCoroutine in a fresh coroutineScope, so invoke returns only after every child
 * coroutine launched in that scope finishes.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class DelayedActionCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val handler: AnimatedValueViewModel,
    private val state: AnimatableState,
    private val threshold: Float
) {
    suspend operator fun invoke() {
        coroutineScope {
            AnimatedValueCoroutine(first, second, handler, state, threshold).invoke(this)
        }
    }
}
