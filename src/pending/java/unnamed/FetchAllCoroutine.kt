/*
 * Collects the cached config holder's items into a new list through CollectAllItems, which also
 * gets the consumer. Flag 0 passes mode 0 and every other flag passes mode 1.
 */
package unnamed

// The flag selects which of the merged coroutine bodies runs.
class FetchAllCoroutine(
    private val cachedConfigHolder: CachedConfigHolder,
    private val consumer: ItemsConsumer,
    private val flag: Byte
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        when (flag.toInt()) {
            0 -> {
                val arrayList = ArrayList<Any?>()
                cachedConfigHolder.items.collect(CollectAllItems(arrayList, consumer, 0))
            }
            else -> {
                val arrayList = ArrayList<Any?>()
                cachedConfigHolder.items.collect(CollectAllItems(arrayList, consumer, 1))
            }
        }
    }
}
