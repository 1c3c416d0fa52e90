/*
 * Wraps a subscription product id as its only field.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class Subscription(
    val productId: String
)
