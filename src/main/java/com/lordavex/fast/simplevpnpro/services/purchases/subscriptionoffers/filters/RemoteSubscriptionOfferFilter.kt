/*
 * A tagged group of target filters parsed from remote config JSON.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters

data class RemoteSubscriptionOfferFilter(
    val tag: String,
    val targets: List<TargetFilter>,
)
