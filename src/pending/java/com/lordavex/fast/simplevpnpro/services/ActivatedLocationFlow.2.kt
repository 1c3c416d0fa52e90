package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only activated locations, and each collect starts a new upstream collection.
 */
class ActivatedLocationFlow(private val upstream: Flow<TimedLocationId>)
   : Flow<TimedLocationId>
{
   override suspend fun collect(collector: FlowCollector<TimedLocationId>) {
      upstream.collect(ActivatedLocationCollector(collector))
   }
}
