/*
 * Implements a Flow whose collect reinterprets two untyped fields according to a one-byte kind, so
 * a single class can stand in for many different flow pipelines. Each collect call casts source
 * and transform to the types that kind expects, wraps the downstream collector together with
 * transform, and collects source into that wrapper, so values reach the caller only through the
 * wrapper. Most kinds delegate entirely to a wrapper class. Kind 11 runs its own retry loop, kind
 * 12 turns an abort raised by its own collector into a normal finish, and kinds 13 to 15 combine
 * several flows. The three fields are set once in the constructor and nothing else is stored
 * between calls, so repeated collection starts fresh each time.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.MainActivity
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Flow that collects [source] through a collector built around [transform];
 * [kind] selects which pairing is used.
 */
class FlowCollectDispatcher(
    @JvmField val source: Any,
    @JvmField val transform: Any,
    @JvmField val kind: Byte
) : Flow<Any?> {

    /**
     * A source or transform whose runtime type does not match what the kind expects fails with
     * ClassCastException when collection starts, not when the object is built.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The byte is widened with its sign, so any value from 128 to 255 becomes negative and,
        // like every value above 28, falls through to the else branch.
        when (kind.toInt()) {
            0 -> {
                val flow = source as BroadcastFlow<Any?>
                val func2 = transform as AppLaunchController
                // The trailing integer given to each wrapper is its own numbering and does not
                // follow kind: kind 0 passes 3 and kind 2 passes 4. Check the wrapper's own code
                // when adding or changing a case.
                flow.collect(FlowEmitDispatcher(collector, func2, 3))
            }

            1 -> {
                val flow = source as FlowCollectable
                val func6 = transform as AppLaunchController
                flow.collect(SwitchFlowCollector(collector, func6, 12))
            }

            2 -> {
                val flow = source as Flow<Any?>
                val func2 = transform as WindowTransform
                flow.collect(FlowEmitDispatcher(collector, func2, 4))
            }

            3 -> {
                val flow = source as CombineFlow<Any?>
                val func4 = transform as ConnectConfigRepository
                flow.collect(SwitchFlowCollector(collector, func4, 16))
            }

            4 -> {
                val flow = source as MergedFlow<Any?>
                val func4 = transform as ConnectConfigRepository
                flow.collect(SwitchFlowCollector(collector, func4, 17))
            }

            5 -> {
                val flow = source as StateHolderFlow<Any?>
                val func2 = transform as GoogleBillingManager
                flow.collect(FlowEmitDispatcher(collector, func2, 5))
            }

            6 -> {
                val flow = source as MergedFlow<Any?>
                val func2 = transform as ConfigLoader
                flow.collect(SwitchFlowCollector(collector, func2, 23))
            }

            7 -> {
                val flow = source as Flow<Any?>
                val func4 = transform as DistinctKey
                flow.collect(FlowEmitDispatcher(collector, func4, 6))
            }

            8 -> {
                val mapperFlow = source as ModeFlow
                val func4 = transform as ConnectModeController
                mapperFlow.collect(ModeSwitchingCollector(collector, func4))
            }

            9 -> {
                val flow = source as CacheFlow
                val func4 = transform as ProviderHolder
                flow.collect(FlowEmitDispatcher(collector, func4, 7))
            }

            10 -> {
                val flow = source as BroadcastFlow<Any?>
                val func4 = transform as ProviderSource
                flow.collect(FlowEmitDispatcher(collector, func4, 9))
            }

            11 -> {
                // Counts retries already granted, so the predicate sees 0 for the first failure.
                var attempt = 0L
                val flow = source as Flow<Any?>
                val retryFunction = transform as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean

                // Re-collects the upstream while the predicate allows another attempt
                while (true) {
                    // A null result means the upstream finished without a failure, which ends
                    // collection normally. Otherwise the whole upstream is collected again from
                    // the start on the next pass.
                    val error = FlowErrorHandling.catchFailure(flow, collector) ?: return
                    // Trace: the first failure calls the predicate with attempt 0, and if it
                    // answers true the flow is re-collected. A second failure then arrives with
                    // attempt 1, and a false answer rethrows that second error.
                    val shouldRetry = retryFunction.invoke(collector, error, attempt)
                    if (!shouldRetry) throw error
                    attempt++
                }
            }

            12 -> {
                // Unlike the other FlowEmitDispatcher calls, transform comes before collector
                // here. The instance is kept in a local variable because its identity is compared
                // with the owner of any abort that is caught.
                val owner = FlowEmitDispatcher(transform as ComponentHost, collector, 12)
                try {
                    (source as UpstreamFlow).collect(owner)
                } catch (abortException: AbortFlowException) {
                    // Only an abort raised by this collector ends collection normally
                    if (abortException.owner !== owner) throw abortException
                    // Once the abort is confirmed as its own, the branch returns normally, but it
                    // first checks the current coroutine context through
                    // ContextChecks.checkActive.
                    val context = currentCoroutineContext()
                    ContextChecks.checkActive(context)
                }
            }

            13 -> {
                // Kinds 13, 14 and 15 are the same except for the block's parameter count, three,
                // four and five, and the CombineTransform tag 1, 2 or 3 paired with it. The block
                // and the tag must be changed together.
                val flows = source as Array<Flow<Any?>>
                val block = transform as suspend (Any?, Any?, Any?) -> Any?
                MergeCollector.merge(collector, CombineDefaults.arrayFactory, CombineTransform(null, block, 1), flows)
            }

            14 -> {
                val flows = source as Array<Flow<Any?>>
                val block = transform as suspend (Any?, Any?, Any?, Any?) -> Any?
                MergeCollector.merge(collector, CombineDefaults.arrayFactory, CombineTransform(null, block, 2), flows)
            }

            15 -> {
                val flows = source as Array<Flow<Any?>>
                val merger = transform as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
                MergeCollector.merge(collector, CombineDefaults.arrayFactory, CombineTransform(null, merger, 3), flows)
            }

            16 -> {
                // Kinds 16 and 17 share PaywallViewModel as the transform but differ in source
                // type and in the PriceStateEmitter tag, 0 or 1.
                val func2 = source as Callable2
                val mapLambda = transform as PaywallViewModel
                func2.collect(PriceStateEmitter(collector, mapLambda, 0))
            }

            17 -> {
                val flow = source as BroadcastFlow<Any?>
                val mapLambda = transform as PaywallViewModel
                flow.collect(PriceStateEmitter(collector, mapLambda, 1))
            }

            18 -> {
                val host = source as HostStateFlow
                // Kind 18 is the only case where the wrapper tag equals kind.
                host.collect(FlowEmitDispatcher(collector, transform as ConnectStateRepository, 18))
            }

            19 -> {
                (source as CacheFlow).collect(ActivityGatedCollector(collector, transform as MainActivity, 0))
            }

            20 -> {
                (source as Flow<Any?>).collect(ActivityGatedCollector(collector, transform as MainActivity, 1))
            }

            21 -> {
                (source as Flow<Any?>).collect(FlowEmitDispatcher(collector, transform as AsyncTransform, 20))
            }

            22 -> {
                (source as Flow<Any?>).collect(MapFlowOperator(collector, transform as FeedbackChatRepository, 10))
            }

            23 -> {
                val flow = source as SignalFlow<Any?>
                flow.collect(FlowEmitDispatcher(collector, transform as Array<String>, 21))
            }

            24 -> {
                (source as Flow<Any?>).collect(
                    FlowEmitDispatcher(collector, transform as ViewStateTransform, 22)
                )
            }

            25 -> {
                (source as Flow<Any?>).collect(
                    FlowEmitDispatcher(collector, transform as ReplayTransform, 23)
                )
            }

            26 -> {
                (source as CacheFlow).collect(
                    FlowEmitDispatcher(collector, transform as PairwiseTransform, 24)
                )
            }

            27 -> {
                (source as CacheFlow).collect(
                    FlowEmitDispatcher(collector, transform as OnEachTransform, 25)
                )
            }

            28 -> {
                val flow = source as CacheFlow
                val f2 = transform as OfferTransform
                flow.collect(FlowEmitDispatcher(collector, f2, 26))
            }

            else -> {
                // Reached for every kind outside 0 to 28, including negative values, so a mistyped
                // kind fails here with a cast to CompletionFlow.
                val flow = source as CompletionFlow
                val func5 = transform as CompletionTransform
                flow.collect(MapFlowOperator(collector, func5, 22))
            }
        }
    }
}
