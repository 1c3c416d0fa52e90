/*
 * Turns a flow of optional subscription offers into SpecialOfferAfterTimeoutData values, handing
 * the view model to each new collector so that every offer's two description texts come from it.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModelSpecialOfferAfterTimeoutDataMap(
    private val upstream: Flow<SubscriptionOffer?>,
    private val viewModel: HomeViewModel
) : Flow<HomeViewModel.SpecialOfferAfterTimeoutData> {

    override suspend fun collect(collector: FlowCollector<HomeViewModel.SpecialOfferAfterTimeoutData>) {
        upstream.collect(HomeViewModelSpecialOfferAfterTimeoutDataMapCollector(collector, viewModel))
    }
}
