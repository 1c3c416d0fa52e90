/*
 * Each collect wraps the downstream collector in AwaitNetworkAvailableFilterCollector and collects
 * upstream through it, so only true values get through.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AwaitNetworkAvailableFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AwaitNetworkAvailableFilterCollector(collector))
    }
}
