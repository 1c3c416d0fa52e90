/*
 * Wraps a flat list of subscription items, without flow grouping.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class SubscriptionListResponse(val items: List<SubscriptionListItem>)
