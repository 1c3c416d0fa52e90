/*
 * Starts one of two flow collections on owner, chosen by kind, and forwards results to the
 * collector passed as receiver.
 */
package unnamed

class FlowCollectLambda(
    val owner: VipTimePackageSpentManager,
    val kind: Byte,
) {
    suspend fun invoke(receiver: Any?): Any? {
        val manager = owner
        // Kind 0 makes fresh refs on each call, with first set to true, and feeds each event into
        // TrafficSampler, which writes to the receiver.
        if (kind.toInt() == 0) {
            val first = FlagRef()
            first.value = true
            val holder = HolderRef()
            val counter = CounterRef()
            val events = manager.eventSource.events()
            val sampler = TrafficSampler(first, holder, counter,
                receiver as FlowCollector2<Any?>, manager
            )
            events.collect(sampler)
            return Unit
        } else {
            val ref = AsyncUtils.newRef(Unit)
            val latest = ValueRef()
            // Any other kind combines the packages, status and settings data flows, filters them
            // through distinctChanges, and collects them with a block holding the latest-value and
            // Unit refs.
            val combined =
                FlowFilters.distinctChanges(
                    FlowCombiner.combine(manager.packagesFlow, manager.statusFlow, manager.settings.repository.dataFlow, CombineBlock(4, null, 1))
                )
            val block = ConnectFlowCoroutine2(latest, ref, receiver as Flow2, owner, null
            )
            FlowRunner.collectWith(combined, block)
        }
        return Unit
    }
}
