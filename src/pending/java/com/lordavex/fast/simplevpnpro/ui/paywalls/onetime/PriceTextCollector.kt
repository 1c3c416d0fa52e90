package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import android.text.SpannableStringBuilder
import kotlinx.coroutines.flow.FlowCollector

internal class PriceTextCollector(
    private val fragment: PaywallOneTimeFragment
) : FlowCollector<SpannableStringBuilder?> {

    override suspend fun emit(string: SpannableStringBuilder?) {
        // Null clears the price text, since TextView shows null as empty.
        fragment.binding.priceText.text = string
    }
}
