/*
 * Cold wrapper flow: every collect subscribes to source anew through a fresh FetchFlow that holds
 * the downstream collector and the request settings, so collections share no state.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PagingFlow<T>(
    public final val source: Flow<*>,
    private final val requestBuilder: RequestBuilder,
    private final val key: String,
    private final val limit: Int,
    private final val minInterval: Long?,
    private final val tag: String,
    private final val freshnessSelector: Flow<*>,
    public final val variant: Byte
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(
            FetchFlow(
                collector, requestBuilder, key, limit,
                minInterval,
                tag, freshnessSelector, variant
            )
        )
    }
}
