/*
 * Turns subscription offers into banner text in two stages. SpecialOfferMappingCollector receives
 * each upstream value, builds SpecialOfferData with the view model's discount and price text
 * helpers, and hands it downstream. SpecialOfferCollector then writes that data into the discount
 * and price views, and an empty field hides its view.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import android.widget.TextView
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialOfferCollector(
    private val discountText: TextView,
    private val priceDescription: TextView
) : FlowCollector<HomeViewModel.SpecialOfferData> {

    override suspend fun emit(data: HomeViewModel.SpecialOfferData) {

        // Each field is checked separately, so an offer with a discount but empty price text shows
        // only the discount.
        if (data.discountText.isEmpty())
            discountText.visibility = View.GONE
        else {
            discountText.visibility = View.VISIBLE
            discountText.text = data.discountText
        }

        if (data.priceText.isEmpty())
            priceDescription.visibility = View.GONE
        else {
            priceDescription.visibility = View.VISIBLE
            priceDescription.text = data.priceText
        }
    }
}

// Maps each upstream subscription offer to the banner's data for SpecialOfferFlow.
class SpecialOfferMappingCollector<T>(
    private val collector: FlowCollector<HomeViewModel.SpecialOfferData>,
    private val viewModel: HomeViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The generic value is cast to a nullable SubscriptionOffer, so an upstream value of any
        // other type throws ClassCastException here.
        val specialOffer = value as SubscriptionOffer?
        var specialOfferData: HomeViewModel.SpecialOfferData
        if (specialOffer == null) {
            // No offer maps to empty texts, which makes SpecialOfferCollector hide both views.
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
