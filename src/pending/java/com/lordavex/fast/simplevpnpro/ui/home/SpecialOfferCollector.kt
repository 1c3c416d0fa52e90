package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialOfferCollector(
    private val discountText: TextView,
    private val priceDescription: TextView
) : FlowCollector<HomeViewModel.SpecialOfferData> {

    override suspend fun emit(data: HomeViewModel.SpecialOfferData) {

        // An empty string hides its view instead of showing a blank line. Each text is checked on
        // its own, so either can appear alone.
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
