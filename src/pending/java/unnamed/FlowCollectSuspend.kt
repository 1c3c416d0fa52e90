/*
 * Builds a collector step that, when enabled, refreshes the previous state through
 * DurationProvider and emits the result only if it differs by equality; when disabled it emits
 * nothing.
 */
package unnamed

import java.util.ArrayList

internal fun collectChangedItems(
    enabled: Boolean,
    selector: Selector,
    items: ArrayList<ItemsState>,
    collector: Collector,
    dispatcher: TaskDispatcher
): suspend (EmissionScope, ItemsState) -> Unit = { sessionState, previousValue ->
    if (enabled) {
        val updated = DurationProvider.refresh(selector, items, collector, dispatcher, previousValue)
        // only forward values that actually changed
        if (updated != previousValue) {
            sessionState.output.emit(updated)
        }
    }
}
