/*
 * Reply to starting a payment, carrying the payment URL, invoice id and failure reason.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class PayStartResponse(
    val pay_url: String,
    val invoice_id: Long,
    val fail_reason: String,
)
