/*
 * Turns a flow of TimedLocationId into a flow of remaining milliseconds: each collect starts a
 * fresh upstream collection and passes every item through RemainTimeMapCollector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemainTimeMapFlow(private val upstream: Flow<TimedLocationId>): Flow<Long?> {
    override suspend fun collect(
        collector: FlowCollector<Long?>
    ) = upstream.collect(RemainTimeMapCollector(collector))
}
