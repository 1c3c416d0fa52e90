/*
 * Turns a TimedLocationId flow into a nullable one, where values that are not activated arrive as
 * null.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentLocationNullableFlow(
    private val upstream: Flow<TimedLocationId>,
) : Flow<TimedLocationId?> {
    override suspend fun collect(collector: FlowCollector<TimedLocationId?>) {
        // Nothing is dropped: every upstream value yields exactly one downstream emission.
        upstream.collect(CurrentLocationNullableCollector(collector))
    }
}
