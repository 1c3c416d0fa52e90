package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body running one of [SwitchNode]'s suspending tasks: variant 0 runs
 * [SwitchNode.runFirst], any other variant [SwitchNode.runSecond].
 */
class ContinuationLambda(
    private val switchNode: SwitchNode,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any non-zero variant, including a negative one, runs runSecond.
        when (variant.toInt()) {
            0 -> switchNode.runFirst()
            else -> switchNode.runSecond()
        }
    }
}
