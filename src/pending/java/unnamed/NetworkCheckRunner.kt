/*
 * Each invoke call uses only the fields its constructor set, so the kind chosen at construction
 * decides what the two arguments must be. For kind 0, first is the downstream collector and second
 * is the state. For kind 1, first is the scope that owns two producer channels and second is the
 * collector. The kind 1 loop works through a ValueHolder shared by both select branches. That
 * holder decides when the loop stops, and each tick reads it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.selects.select

/**
 * Coroutine body of two kinds. Kind 0 maps each [ConnectivityState] to an offline flow or a
 * live check flow and emits it downstream. Kind 1 selects between the conflated values of a
 * [SampleUpstream] and a ticker until the upstream is done.
 */
class NetworkCheckRunner {
    val kind: Byte
    val strategy: OfflineStrategy?
    val config: InternetConfig?
    val networkManager: NetworkObserver2?

    // The offline status function for kind 0, the sampled upstream for kind 1
    val captured: Any?

    constructor(
        strategy: OfflineStrategy?,
        config: InternetConfig,
        networkManager: NetworkObserver2,
        offlineStatusFlow: suspend (Any?) -> Any?,
    ) {
        kind = 0
        this.strategy = strategy
        this.config = config
        this.networkManager = networkManager
        captured = offlineStatusFlow
    }

    /**
     * Sampling form: strategy, config and networkManager stay null, and the kind 0 branch
     * dereferences config and networkManager with !!, so only the kind 1 branch of invoke works
     * with this instance.
     */
    constructor(upstream: SampleUpstream) {
        kind = 1
        strategy = null
        config = null
        networkManager = null
        captured = upstream
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0.toByte() -> {
                val collector = first as FlowCollector<Any?>
                // The cast throws if second is not a ConnectivityState, and its components are
                // taken by position.
                val (hasAnyInternet, hasWifiOrCellular, activeLink) = second as ConnectivityState

                // Determine timeout with priority: explicit value > strategy target > default
                val offlineStrategyTarget = strategy?.resolve(hasAnyInternet)
                // Example: if config returns 30_000, that is used even when the strategy target
                // gives another value; with neither present the timeout is 90_000 ms.
                val targetMaxOfflineTimeoutMs = config!!.explicitMaxOfflineTimeoutMs()
                    ?: offlineStrategyTarget?.maxOfflineTimeoutMs
                    ?: 90_000L

                val action = when (hasWifiOrCellular) {
                    // No Wi-Fi or cellular connection detected
                    false -> {
                        // The logged value is whole seconds by integer division, so 90_000 ms logs
                        // 90 and 1_500 ms logs 1.
                        networkManager!!.logger.logEvent(
                            networkManager.tag,
                            "no_physical_internet",
                            "max_offline_timeout_sec" to targetMaxOfflineTimeoutMs / 1000
                        )

                        LambdaFlow(
                            ConnectivityPollFlow(
                                targetMaxOfflineTimeoutMs,
                                hasAnyInternet,
                                offlineStrategyTarget
                            ),
                            19
                        )
                    }

                    // A physical Wi-Fi or cellular connection is present
                    true -> {
                        // Only this branch passes activeLink and the captured function; the
                        // offline branch builds its flow from the timeout, hasAnyInternet and the
                        // strategy target alone.
                        LambdaFlow(
                            DirectConnectionCheck(
                                activeLink,
                                networkManager!!,
                                config,
                                hasAnyInternet,
                                captured as suspend (Any?) -> Any?,
                                offlineStrategyTarget,
                                targetMaxOfflineTimeoutMs
                            ),
                            19
                        )
                    }
                }
                // invoke returns only after the chosen flow completes or this coroutine is
                // cancelled.
                collector.emitAll(action)
            }

            else -> {
                val scope = first as CoroutineScope
                val collector = second as FlowCollector<Any?>

                // Conflated capacity keeps only the newest upstream value, so values that arrive
                // between ticks are dropped except the last.
                val values = scope.produce<Any?>(
                    capacity = Channel.CONFLATED,
                    block = SamplingLambda(captured as SampleUpstream, 16)
                )
                val lastValue = ValueHolder()
                // Rendezvous capacity makes the ticker suspend until the select loop takes each
                // tick.
                val ticker = scope.produce<Any?>(
                    capacity = Channel.RENDEZVOUS,
                    block = TickerBlock(2, 1)
                )
                // The loop exits only once lastValue holds SampleSymbols.DONE; the handlers given
                // lastValue below are the only code here that can write it.
                while (lastValue.value !== SampleSymbols.DONE) {
                    // Each pass takes whichever channel is ready first: an upstream value or close
                    // result, or a tick.
                    select<Unit> {
                        values.onReceiveCatching(ReceiveResultHandler(lastValue, ticker, 4))
                        ticker.onReceive(SamplingLambda(lastValue, collector, 15))
                    }
                }
            }
        }
    }
}
