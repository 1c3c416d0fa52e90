/*
 * Gson body that sends an invoice id with the total spent milliseconds under snake_case keys.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName

data class TimePackageUsageRequest(
    @SerializedName("invoice_id") val invoiceId: String,
    @SerializedName("total_spent_millis") val totalSpentMillis: Long,
)
