/*
 * Pairs a starting duration in milliseconds with a price, read from the from_duration_millis and
 * price keys, with the price held as a Double.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName

data class TimeGradesResponse(
    @SerializedName("from_duration_millis")
    val fromDurationMillis: Long,
    @SerializedName("price")
    val price: Double,
)
