/*
 * Filters each emitted list of config entries and emits a new list downstream, even when that list
 * is empty.
 */
package unnamed

class ItemFilter(
    private val downstream: ValueCollector,
    private val kind: Int,
    private val typeNames: List<Any?>,
    private val status: Boolean,
    private val selectionHolder: TypeSelectionHolder
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        val iterable = value as List<*>
        val arrayList = ArrayList<Any?>()
        for (obj in iterable) {
            val config = obj as ConfigEntry
            // An entry is kept only when kind matches, typeName is listed, target.active equals
            // status, and the target is not already selected.
            if (config.kind == kind && typeNames.contains(config.typeName) && config.target.active == status && !(selectionHolder.selectedTypeState.value as List<Any?>).contains(config.target)) {
                arrayList.add(obj)
            }
        }
        downstream.emit(arrayList)
    }
}
