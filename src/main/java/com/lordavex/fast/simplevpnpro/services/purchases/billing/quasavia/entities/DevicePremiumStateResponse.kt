/*
 * Gson-mapped premium state of a device. Most fields use their snake_case property names directly
 * as JSON keys. toSubscription turns the reported period into a Subscription that carries a
 * product id.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DevicePremiumStateResponse(
    val premium_type: String,
    val premium_period: String,
    val is_canceled: Boolean,
    val is_restore_available: Boolean,
    val is_trial_available: Boolean,
    val premium_expire: Date?,
    val status: String,
    val fail_reason: String,
    val fail_invoice_id: Long,
    @SerializedName("hour_trial_activated_at")
    val hourTrialActivatedAt: Date? = null,
) {

    /**
     * Only "week" and "month" are matched exactly. Any other period, including an empty string,
     * maps to the yearly id, so "day" yields podpiska_year.
     */
    private fun toProductID(period: String): String {
        return when(period) {
            "week" -> "podpiska_week"
            "month" -> "podpiska_month"
            else -> "podpiska_year"
        }
    }

    fun toSubscription(): Subscription{
        return Subscription(
            productId = this.toProductID(
                this.premium_period
            )
        )
    }
}
