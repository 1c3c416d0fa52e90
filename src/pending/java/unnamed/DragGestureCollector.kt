package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp

/**
 * Pointer-input steps used to classify a drag gesture.
 */
class DragGestureCollector {
    /**
     * Performs the detection of a drag gesture.
     *
     * Reports [DragGestureResult.Drag] when a change arrives within [timeoutMillis] and the
     * tracked offset is specified. Otherwise the first change of the current event decides:
     * it is consumed and reported as [DragGestureResult.Up] if it went up, else the result
     * is [DragGestureResult.Cancel].
     *
     * @return an instance of [DragGestureResult].
     */
    suspend fun AwaitPointerEventScope.collectDrag(timeoutMillis: Long, input: LongCounter): DragGestureResult {
        // A timeout yields null, so classification falls back to the current event instead of
        // reporting a drag.
        val u = withTimeoutOrNull(timeoutMillis) {
            awaitDragChange(input)
        }
        if (u != null && input.offset.isSpecified) {
            return DragGestureResult.Drag
        }
        // first() throws if the current event holds no changes; only the first pointer decides Up
        // or Cancel.
        val change = currentEvent.changes.first()
        if (change.changedToUp()) {
            // Consuming marks the up as handled, so other pointer-input handlers that check
            // consumption skip it.
            change.consume()
            return DragGestureResult.Up
        } else {
            return DragGestureResult.Cancel
        }
    }

    /**
     * Waits for the next down event that happens no earlier than the double-tap
     * minimum time after [input].
     *
     * @return the first down change that is late enough.
     */
    suspend fun AwaitPointerEventScope.awaitTrack(input: PointerInputChange): PointerInputChange {
        // An absolute uptime, not a duration: with a down at 1000 ms and a minimum of 40 ms, every
        // down before 1040 ms is skipped.
        val timeout = input.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
        var change: PointerInputChange
        do {
            change = awaitFirstDown()
        } while (change.uptimeMillis < timeout)
        return change
    }
}
