/*
 * Each collect subscribes upstream through EstablishConnectFilterCollector, so downstream
 * collectors receive only the true values.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EstablishConnectFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(EstablishConnectFilterCollector(collector))
    }
}
