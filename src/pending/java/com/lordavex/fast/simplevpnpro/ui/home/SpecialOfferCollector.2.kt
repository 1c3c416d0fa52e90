package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.flow.FlowCollector

class SpecialOfferCollector<T>(
    private val collector: FlowCollector<HomeViewModel.SpecialOfferData>,
    private val viewModel: HomeViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // An upstream value that is neither null nor a SubscriptionOffer makes this cast throw
        // ClassCastException.
        val specialOffer = value as SubscriptionOffer?
        var specialOfferData: HomeViewModel.SpecialOfferData
        if (specialOffer == null) {
            // A null offer is still emitted, with empty texts, rather than being skipped.
            specialOfferData = HomeViewModel.SpecialOfferData(null, "", "")
        } else {
            val specialOfferDiscountText = viewModel.getSpecialOfferDiscountText(specialOffer)
            val specialOfferPriceText = viewModel.getSpecialOfferPriceText(specialOffer)
            specialOfferData = HomeViewModel.SpecialOfferData(specialOffer,
                specialOfferDiscountText, specialOfferPriceText)
        }
        collector.emit(specialOfferData)
    }

}
