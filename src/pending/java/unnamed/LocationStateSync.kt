package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Moves the model to [fromValue] when it differs from [toValue]; once both match, applies
 * [filter] in the model's context if the current or target state still differs from it.
 */
internal class LocationStateSync(
    private val fromValue: Float,
    private val toValue: Float,
    private val model: AnimatedValueViewModel,
    private val filter: ContentState,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Only one branch runs per call, because the two values never change between these checks.
        if (fromValue != toValue) model.animateTo(fromValue, model.targetState.value)

        if (fromValue == toValue) {
            val currentGroupId = model.currentGroup
            // Nothing is launched when no group is current, or when both states already equal
            // filter.
            if (currentGroupId != null &&
                (model.currentState.value != filter || model.targetState.value != filter)
            ) {
                launchState(model.stateContext,
                    ConnectStateCoroutine(model, filter, currentGroupId, null)
                )
            }
        }
    }
}
