/*
 * One billing invoice, with its id, date, amount, status and failure reason.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import java.util.Date

data class Invoice(
    val id: Long,
    val date: Date,
    val sum: Double,
    val status: String,
    val fail_reason: String,
)
