/*
 * Invoking this ignores the scope and returns the result of `emitLatestFrame2.p()`.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SuspendInvokeLambda(
    private val emitImageRequest: Byte,
    private val emitLatestFrame2: ml1,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return emitLatestFrame2.p()
    }
}
