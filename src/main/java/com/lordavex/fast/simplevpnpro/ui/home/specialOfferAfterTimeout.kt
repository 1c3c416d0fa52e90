/*
 * Passes the given subscription offer straight through, returning it unchanged.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

fun specialOfferAfterTimeout(offer: SubscriptionOffer): SubscriptionOffer {
    return offer
}
