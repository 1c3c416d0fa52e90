/*
 * Builds one SpecialOfferAfterTimeoutData for each emitted offer and sends it downstream; an offer
 * gets its first and second description texts from the view model, while no offer gives an empty
 * record.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModelSpecialOfferAfterTimeoutDataMapCollector(
    private val downstream: FlowCollector<HomeViewModel.SpecialOfferAfterTimeoutData>,
    private val viewModel: HomeViewModel
) : FlowCollector<SubscriptionOffer?> {

    override suspend fun emit(value: SubscriptionOffer?) {
        val lSubscriptionOffers: SubscriptionOffer? = value
        downstream.emit(
            if (lSubscriptionOffers == null) {
                HomeViewModel.SpecialOfferAfterTimeoutData(
                    null,
                    "",
                    ""
                )
            } else {
                HomeViewModel.SpecialOfferAfterTimeoutData(
                    lSubscriptionOffers,
                    viewModel.getSpecialOfferDescriptionTextFirst(lSubscriptionOffers),
                    viewModel.getSpecialOfferDescriptionTextSecond(lSubscriptionOffers)
                )
            }
        )
    }
}
