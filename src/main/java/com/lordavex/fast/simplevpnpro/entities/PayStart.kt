/*
 * Holds payment start data, where amount is a String and page_type is an Int.
 */
package com.lordavex.fast.simplevpnpro.entities

data class PayStart(
    val amount: String,
    val currency: String,
    val period: String,
    val page_type: Int
)
