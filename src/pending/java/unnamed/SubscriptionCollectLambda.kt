/*
 * Turns one tpa value into a flow that is emitted into the collector. It builds a
 * RefreshCachedPages from the page loader's timeout and the tpa's fields and wraps it in
 * ActionFlow. It then passes that flow, the validator's collectorJob and state, and a
 * FlowCollectDispatcher to z15.p, and emits the result.
 */
package unnamed

class SubscriptionCollectLambda(
    private val `$this_StateFlow`: PageLoader,
    private val `$_existingListIds`: List<*>,
    private val `$validator`: DiscountRepository,
    private val `$config`: SubscriptionDiscountsConfig,
    private val `$context`: AsyncResult,
    private val `$callbacks`: AppConfigHelper,
    private val `$_fetchedListIds`: List<*>
) {
    suspend operator fun invoke(collector: pq3, values: Any?) {
        // The cast throws if values is not a tpa, and the later casts need c and e to hold
        // Booleans and d to hold a tq0.
        val triple = values as tpa
        val first = triple.c as Boolean
        val second = triple.d as tq0
        val third = triple.e as Boolean
        val maxTimeoutMs = `$this_StateFlow`.maxTimeoutMs
        val pages = RefreshCachedPages(maxTimeoutMs, null, `$this_StateFlow`, second, `$_existingListIds`, first, second, `$_existingListIds`, third, first, second, `$_existingListIds`, third, `$_existingListIds`)
        val realtimeFlow = ActionFlow(pages, 19)
        val combined = z15.p(
            realtimeFlow, 
            `$validator`.collectorJob, 
            `$validator`.state, 
            FlowCollectDispatcher(`$this_StateFlow`, third, `$config`, first, `$context`, `$callbacks`, `$_fetchedListIds`, null)
        )
        ViewFinder.emitAll(collector, combined)
    }
}
