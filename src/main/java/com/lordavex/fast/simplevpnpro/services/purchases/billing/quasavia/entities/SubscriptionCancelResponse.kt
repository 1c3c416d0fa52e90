/*
 * Holds the single text value of a cancellation response.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class SubscriptionCancelResponse(
    val text: String,
)
