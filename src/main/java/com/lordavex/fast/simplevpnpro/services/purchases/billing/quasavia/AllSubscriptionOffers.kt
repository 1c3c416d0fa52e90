/*
 * Builds the offer list by merging every flow's items from the web service, dropping repeated ids,
 * and converting each with one shared trial flag and timestamp.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionFlow
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionListItem
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

/**
 * Returns all subscription offers.
 */
internal suspend fun BillingQuasavia.allSubscriptionOffers(): List<SubscriptionOffer> {
    // The fold concatenates items of all flows in order, and distinctBy keeps the first item per
    // id, so an id in two flows comes from the earlier flow.
    val items = webservice.subscriptionList()
        .flows
        .fold<SubscriptionFlow, MutableList<SubscriptionListItem>>(mutableListOf()) { items, flow ->
            items.addAll(flow.items)
            items
        }
        .distinctBy { item -> item.id }
    // Trial flag and time are resolved once for all offers
    val shouldDisableTrial = getShouldDisableTrial()
    val currentTimeMillis = currentTimeMillis()
    return items.map { item ->
        item.toOffer(shouldDisableTrial, currentTimeMillis)
    }
}
