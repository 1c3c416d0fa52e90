/*
 * Counts a countdown down by one after a one-second pause, stopping at zero.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun CountdownState.tick() {
    if (remainingSeconds <= 0) return // Already done

    delay(1_000L)  // 1 second
    remainingSeconds--
}
