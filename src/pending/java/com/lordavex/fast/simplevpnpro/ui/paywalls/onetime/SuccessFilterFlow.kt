/*
 * Wraps an upstream Flow of Resourcer so that its collectors receive only the success values that
 * SuccessFilterCollector lets through.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFilterFlow<T>(
    private val upstream: Flow<Resourcer<T>>
) : Flow<Resourcer<T>> {

    /**
     * Upstream is collected once per collect call, and unsuccessful items are dropped before they
     * reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<Resourcer<T>>) {
        // collect the upstream Flow
        upstream.collect(SuccessFilterCollector(collector))
    }
}
