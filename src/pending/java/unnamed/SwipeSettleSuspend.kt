/*
 * Runs a fling through the behavior of the given FlingLogic on that behavior's own context, then
 * writes the remaining velocity back into the counter. The initial velocity is packed onto the x
 * or y axis by orientation and passed through reverseIfNeeded before the fling and again on its
 * result.
 */
package unnamed

import kotlinx.coroutines.withContext

/**
 * Flings along the orientation of [density] and stores the velocity that is left in [offsetHolder].
 */
internal suspend fun FlingScope.swipeSettle(
    density: FlingLogic,
    offsetHolder: LongCounter,
    initialVelocity: Long,
) {
    val scrollScope = FlingScrollScope(density, this)
    val flingBehavior = density.flingBehavior
    val startVelocity = offsetHolder.value
    val velocityPostReverseFling = density.reverseIfNeeded(
        if (density.orientation == StateShape.Horizontal) {
            PackedVelocity.x(initialVelocity)
        } else {
            PackedVelocity.y(initialVelocity)
        }
    )

    val flingResult = withContext(flingBehavior.context) {
        flingBehavior.performFling(scrollScope, velocityPostReverseFling)
    }
    val velocityRemaining = density.reverseIfNeeded(flingResult)
    // Only the axis of the orientation gets the remaining velocity; the other is set to 0.
    offsetHolder.value = if (density.orientation == StateShape.Horizontal) {
        PackedVelocity.copy(startVelocity, velocityRemaining, 0.0F, 2)
    } else {
        PackedVelocity.copy(startVelocity, 0.0F, velocityRemaining, 1)
    }
}
