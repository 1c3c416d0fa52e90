package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * A suspend block whose work is chosen by [mode].
 *
 * @property mode The selector with the following meanings:
 * - 0: tracks the pressed pointer in a [SelectionState] until no pointer is pressed.
 * - 1: consumes a press, passes its time to a callback and consumes the following release.
 * - else: yields a View and, if it is a ViewGroup, the views of a [ViewTreeWalker] built over it.
 * @property target The SelectionState, callback or View used by the chosen mode.
 */
class TimedFlowCollector(val mode: Byte, val target: Any) {

    /**
     * Runs the work chosen by [mode].
     *
     * @param scope The receiver: a [b5a] for modes 0 and 1, an [Iterator2] otherwise.
     */
    suspend fun collect(scope: Any) {
        // Unchecked casts: a scope of the wrong type for the mode throws ClassCastException.
        when (mode) {
            0 -> collectSelection(scope as b5a)
            1 -> collectElapsed(scope as b5a)
            else -> collectViews(scope as Iterator2)
        }
    }

    /**
     * Tracks the pressed pointer in the [SelectionState] until no pointer is pressed.
     *
     * @param scope The pointer scope to read from.
     */
    private suspend fun collectSelection(scope: b5a) {
        val state = target as SelectionState
        val down = ObserveState.awaitDown(scope)
        state.selectedId = down.id
        state.selectedTime = down.time

        while (true) {
            val event = scope.a(AppState.Main)
            val changes = event.changes

            val downEvents = changes.filter { it.pressed }
            // The current pointer is kept while it is still pressed. Otherwise the selection moves
            // to one picked from the pressed pointers.
            val newTarget = downEvents.firstOrNull { it.id == state.selectedId }
                ?: CollectionHelpers.pickOrNull(downEvents)

            if (newTarget != null) {
                state.selectedId = newTarget.id
                state.selectedTime = newTarget.time
            }

            // The only exit from the loop. selectedId -1 marks that no pointer is selected, and
            // the update above has already run.
            if (downEvents.isEmpty()) {
                state.selectedId = -1L
                break
            }
        }
    }

    /**
     * Consumes a press, passes its time to the callback and consumes the following release, if any.
     *
     * @param scope The pointer scope to read from.
     */
    private suspend fun collectElapsed(scope: b5a) {
        val pointers = scope.awaitPress()
        // The press is consumed before the callback runs.
        pointers.consume()
        val elapsed = pointers.time
        val handler = target as AuthCallback
        handler.invoke(Elapsed(elapsed))
        // awaitUp may return null, and then nothing is consumed.
        ObserveState.awaitUp(scope, AppState.Main)?.consume()
    }

    /**
     * Yields the View and, for a ViewGroup, the views of a [ViewTreeWalker] built over it.
     *
     * @param scope The Iterator2 to yield into.
     */
    private suspend fun collectViews(scope: Iterator2) {
        val view = target as View
        // The view itself is yielded before any view from the walker.
        scope.yield(view)
        if (view is ViewGroup) {
            // Only a ViewGroup gets a walker; 9 is passed to ViewGroupSource as it stands.
            scope.yieldAll(ViewTreeWalker(ViewGroupSource(view, 9)))
        }
    }
}
