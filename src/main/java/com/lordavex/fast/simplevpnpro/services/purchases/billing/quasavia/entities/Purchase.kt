/*
 * Holds a purchase's product id, purchase time and token.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class Purchase(
    val productId: String,
    val purchaseTime: Long,
    val purchaseToken: String
)
