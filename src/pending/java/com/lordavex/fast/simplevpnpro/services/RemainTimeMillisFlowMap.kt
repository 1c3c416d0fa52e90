/*
 * A Flow that turns each upstream TimedLocationId into its remaining milliseconds by collecting
 * upstream through RemainTimeMillisFlowMapCollector. Each collect starts a new upstream
 * collection.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class RemainTimeMillisFlowMap(
    private val upstream: Flow<TimedLocationId>
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(RemainTimeMillisFlowMapCollector(collector))
    }
}
