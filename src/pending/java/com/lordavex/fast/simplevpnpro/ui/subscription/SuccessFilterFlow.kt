package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow-обёртка, которая фильтрует любой входной [Flow] с данными [Resourcer] до их успешных значений. */
internal class SuccessFilterFlow<T>(
    private val upstream: Flow<Resourcer<T>>,
) : Flow<Resourcer<T>> {
    override suspend fun collect(collector: FlowCollector<Resourcer<T>>) {
        // Each collect subscribes to upstream anew, so a cold upstream restarts for every
        // collector.
        upstream.collect(SuccessFilterCollector(collector))
    }
}
