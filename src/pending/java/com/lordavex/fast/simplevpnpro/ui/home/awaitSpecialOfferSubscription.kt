/*
 * Suspends until the view model's special-offer data flow emits once, then returns that emission's
 * subscription offer.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.flow.first

suspend fun HomeViewModel.awaitSpecialOfferSubscription(): SubscriptionOffer {
    val specialOfferData = getSpecialOfferData().first()
    return specialOfferData.subscriptionOffer
}
