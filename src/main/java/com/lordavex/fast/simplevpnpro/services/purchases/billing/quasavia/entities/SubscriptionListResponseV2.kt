/*
 * Groups subscription items into named flows, one SubscriptionFlow each.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class SubscriptionListResponseV2(val flows: List<SubscriptionFlow>)
