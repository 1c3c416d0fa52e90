/*
 * Passes an upstream flow of nullable locations to each collector through an
 * ExpiredLocationResetCollector wrapper.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

import com.lordavex.fast.simplevpnpro.entities.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiredLocationResetFlow(private val upstream: Flow<Location?>) : Flow<Location?> {
    override suspend fun collect(collector: FlowCollector<Location?>) {
        // Each collect call starts a fresh upstream collection with its own wrapper instance, so
        // no state is shared between collectors.
        upstream.collect(ExpiredLocationResetCollector(collector))
    }

}
