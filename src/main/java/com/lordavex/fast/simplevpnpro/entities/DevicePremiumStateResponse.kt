/*
 * Immutable record of a premium plan with its flags, expiry date, status and failure details.
 */
package com.lordavex.fast.simplevpnpro.entities

import java.util.Date

/**
 * No field is nullable, and copy() gives changed versions.
 */
data class DevicePremiumStateResponse(
    val premium_type: String,
    val premium_period: String,
    val is_canceled: Boolean,
    val is_restore_available: Boolean,
    val is_trial_available: Boolean,
    val premium_expire: Date,
    val status: String,
    val fail_reason: String,
    val fail_invoice_id: Long
)
