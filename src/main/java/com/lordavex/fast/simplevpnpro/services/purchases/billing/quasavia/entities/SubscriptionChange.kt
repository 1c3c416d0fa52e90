/*
 * Holds the period string for a subscription change.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class SubscriptionChange(
    val period: String,
)
