/*
 * Gson-mapped record of a purchased time package, with a converter into the app's
 * ActiveTimePackage model. The JSON keys come from the SerializedName annotations, and
 * getAsTimePackage copies all five fields across unchanged.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage

data class ActiveTimePackageResponse(
    @SerializedName("invoice_id")
    val invoiceId: String,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("created_at_unix")
    val createdAtMillis: Long,
    @SerializedName("total_duration_millis")
    val totalDurationMillis: Long,
    @SerializedName("total_spent_millis")
    val totalSpentMillis: Long,
) {

    /**
     * There is no unit conversion: createdAtMillis is passed on exactly as read from
     * created_at_unix.
     */
    fun getAsTimePackage(): ActiveTimePackage {
        return ActiveTimePackage(
            invoiceId = invoiceId,
            productId = productId,
            createdAtMillis = createdAtMillis,
            totalDurationMillis = totalDurationMillis,
            totalSpentMillis = totalSpentMillis
        )
    }

}
