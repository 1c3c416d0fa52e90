/*
 * Converts RejectReason to and from its ordinal Int for Room.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import androidx.room.TypeConverter

class RejectReasonConverter {
    @TypeConverter
    fun fromRejectReason(reason: RejectReason): Int = reason.ordinal

    @TypeConverter
    fun toRejectReason(value: Int): RejectReason {
        // An out-of-range stored value, such as 5, falls back to DIRECT_FAILED.
        return RejectReason.entries.getOrNull(value) ?: RejectReason.DIRECT_FAILED
    }
}
