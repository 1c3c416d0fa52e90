package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import android.text.SpannableStringBuilder
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderTextCollector(
    private val fragment: PaywallOneTimeFragment
) : FlowCollector<SpannableStringBuilder?> {

    override suspend fun emit(string: SpannableStringBuilder?) {
        // Null swaps in the limited-offer header; INVISIBLE rather than GONE keeps the header's
        // layout space reserved, so nothing shifts.
        if (string == null) {
            fragment.binding.paywallHeaderText.visibility = View.INVISIBLE
            fragment.binding.limitedOfferTextHeader.visibility = View.VISIBLE
        } else {
            fragment.binding.paywallHeaderText.visibility = View.VISIBLE
            fragment.binding.limitedOfferTextHeader.visibility = View.INVISIBLE
            fragment.binding.paywallHeaderText.text = string
        }
    }
}
