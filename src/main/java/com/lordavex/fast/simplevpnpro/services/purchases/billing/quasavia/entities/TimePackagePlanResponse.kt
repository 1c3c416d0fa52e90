/*
 * Holds one time-package plan as Gson reads it from snake_case JSON keys, and turns it into the
 * app's TimePackageOffer model.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer

/**
 * The grades field has no SerializedName, so Gson matches it to the JSON key "grades" exactly.
 */
data class TimePackagePlanResponse(
    @SerializedName("product_id") val productId: String,
    val grades: List<TimeGradesResponse>,
    @SerializedName("duration_millis") val durationMillis: Long,
    @SerializedName("base_zero_price") val baseZeroPrice: Double,
    @SerializedName("is_fixed") val isFixed: Boolean,
) {
    /**
     * Keeps the grades in their JSON order, turning each one into a TimeGrade made from its
     * fromDurationMillis and price.
     */
    fun getAsTimePackageOffer() = TimePackageOffer(
        "",
        productId,
        durationMillis,
        grades.map { TimePackageOffer.TimeGrade(it.fromDurationMillis, it.price) },
        baseZeroPrice,
        isFixed,
    )
}
