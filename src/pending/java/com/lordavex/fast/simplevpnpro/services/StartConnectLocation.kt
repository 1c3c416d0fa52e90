/*
 * Stores in the caller's reference the getSSConfig result for the first activated current
 * location.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

internal suspend fun ShadowsocksService.startConnectLocation(
    location: Ref.ObjectRef<Any?>
){
    // first() suspends until an activated value arrives, and throws NoSuchElementException if the
    // flow completes before one does.
    val latestTimedLocation = ActivatedLocationFlow(currentLocationRepo.currentTimedLocationId).first()
    val locationId = latestTimedLocation.locationId
    location.element = locationRepository.getSSConfig(locationId,"list",skipIds)
}
