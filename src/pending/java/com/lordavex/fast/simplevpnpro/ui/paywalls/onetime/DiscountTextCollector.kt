package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import kotlinx.coroutines.flow.FlowCollector

internal class DiscountTextCollector(
    private val fragment: PaywallOneTimeFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Shown as given; any percent sign must already be in value.
        fragment.binding.timerLayout.discountPercent.text = value
    }
}
