/*
 * Wraps an upstream flow so each collection passes its values through StartConnectFilter2Collector
 * before reaching the downstream collector.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartConnectFilter2<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(StartConnectFilter2Collector(collector))
    }
}
