/*
 * Pairs a name with its subscription items; SubscriptionListResponseV2 holds a list of these.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class SubscriptionFlow(
    val name: String,
    val items: List<SubscriptionListItem>
)
