/*
 * Maps each upstream value to its remaining milliseconds by running it through a new
 * RemainTimeMillisCollector on every collect.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemainTimeMillisFlow<T>(
    private val upstream: Flow<T>
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(RemainTimeMillisCollector(collector))
    }
}
