/*
 * Limits an upstream flow to activated locations by sending each value through a new
 * ActivatedLocationFilterCollector on every collect.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivatedLocationFilterFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ActivatedLocationFilterCollector(collector))
    }
}
