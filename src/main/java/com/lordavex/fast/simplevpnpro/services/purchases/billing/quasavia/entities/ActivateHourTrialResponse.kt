/*
 * Gson-mapped reply to an hour-trial activation, carrying only an optional activation time.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ActivateHourTrialResponse(
    @SerializedName("activated_at")
    val activatedAt: Date? = null
)
