/*
 * Pairs a location with an optional, nullable unlock end time.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation.entities

import com.lordavex.fast.simplevpnpro.entities.Location

data class TimedLocation(
    val location: Location,
    val unlockedEndTime: Long?,
)
