/*
 * Feeds a collector with timed location lists built from a location source and the manager's
 * current timed location id, both observed as flows.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.lordavex.common.boundresource.Resource
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class TimedLocationsTransform(
    private val getLocationsFun: (String) -> LiveData<Resource<List<Location>>>,
    private val manager: LocationRestrictionsManager
) {
    suspend fun transform(
        flowCollector: FlowCollector<Resourcer<List<TimedLocation>>>,
        useVip: Boolean
    ) {
        // When useVip is true it requests the "vip" list from getLocationsFun, and when false the
        // "list" one.
        val type = if (useVip) "vip" else "list"
        val locationList = getLocationsFun(type).asFlow()
        val currentLocation = manager.currentTimedLocationId
        // combine waits for a value from each flow, then rebuilds the list whenever either flow
        // emits.
        val timedLocations = locationList.combine(currentLocation) { resource, timedId ->
            manager.toTimedLocationList(resource, timedId)
        }
        flowCollector.emitAll(timedLocations)
    }
}
