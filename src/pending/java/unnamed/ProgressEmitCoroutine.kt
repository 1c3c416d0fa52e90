/*
 * Emits the curve value for the update's progress into the holder's sink, which must be a
 * ProgressSink or the cast throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ProgressEmitCoroutine(val holder: ProgressHolder, val update: ProgressUpdate, val variant: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (holder.sink as ProgressSink).emit(ProgressCurve.compute(update.progress))
    }
}
