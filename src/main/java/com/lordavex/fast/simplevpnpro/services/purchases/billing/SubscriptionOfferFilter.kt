/*
 * Selects one offer by product id and offer id together.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing

data class SubscriptionOfferFilter(
    val productId: String,
    val offerId: String
)
