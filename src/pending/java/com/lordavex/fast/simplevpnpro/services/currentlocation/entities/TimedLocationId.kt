package com.lordavex.fast.simplevpnpro.services.currentlocation.entities

import com.google.gson.GsonBuilder

data class TimedLocationId(
    val locationId: Int,
    val unlockEndTime: Long?,
    val premiumEnforcementEndTime: Long?,
    val isActivated: Boolean,
    val isConditionallyAccessible: Boolean,
) {
    fun toJsonString(): String {
        // Any serialization failure returns an empty string instead of throwing.
        return runCatching { GsonBuilder().create().toJson(this) }.getOrDefault("")
    }

    /**
     * Earlier non-null end time: 500 and 300 give 300; both null gives null.
     */
    val minEndTime: Long? get() = listOf(unlockEndTime, premiumEnforcementEndTime).filterNotNull().minOrNull()
}
