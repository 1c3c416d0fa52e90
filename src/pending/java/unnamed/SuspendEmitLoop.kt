package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a suspend block that walks steps in order. Ordinal 0 is skipped, ordinals 1 and 2 call
 * emitOne or emitTwo with the step's index, and any other ordinal throws.
 */
fun suspendEmitLoop(
    steps: Array<StepState>,
    emitter: StepEmitter,
    target: ContentResolverFlow,
): suspend CoroutineScope.() -> Unit = {
    steps.forEachIndexed { index, step ->
        when (step.ordinal) {
            0 -> Unit
            1 -> emitter.emitOne(target, index)
            2 -> emitter.emitTwo(target, index)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
