/*
 * Holds a single text value for a subscription cancellation.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class SubscriptionCancel(
    val text: String
)
