package com.lordavex.fast.simplevpnpro.services.currentlocation.entities

import com.google.gson.GsonBuilder

data class TimedLocationId(
    val locationId: Int,
    val unlockEndTime: Long?,
    val premiumEndTime: Long?,
    val isActivated: Boolean,
    val isAvailable: Boolean,
) {
    fun toJsonString(): String {
        // Any serialization failure returns an empty string instead of throwing.
        return runCatching { GsonBuilder().create().toJson(this) }.getOrDefault("")
    }

    /**
     * Earlier non-null end time: 500 and 300 give 300; both null gives null.
     */
    val minEndTime: Long? get() = listOf(unlockEndTime, premiumEndTime).filterNotNull().minOrNull()

    /**
     * Available (unlocked for this selection) and its unlock time not yet over; a null unlock end
     * time has no limit.
     */
    fun isConditionallyAccessible(): Boolean =
        isAvailable && (unlockEndTime == null || unlockEndTime >= System.currentTimeMillis())
}
