/*
 * Holds one invoice's id, date, sum as a Double, status and failure reason.
 */
package com.lordavex.fast.simplevpnpro.entities

import java.util.Date

data class Invoice(
    val id: Long,
    val date: Date,
    val sum: Double,
    val status: String,
    val fail_reason: String
)
