/*
 * Turns each non-null discountText value from the fragment's view model into a percentage label
 * and passes it to a DiscountTextCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class DiscountTextBlock(private val fragment: PaywallOneTimeFragment) {

    suspend fun execute() {
        // Example: 1490000 micros gives 1.49 × 100 / 2.99 ≈ 49.83, and 100 − 49.83 truncates to
        // 50, so the label is "-50%".
        fragment.viewModel.discountText
            .filter { it != null }.map { price ->
                "-" + (100 - (price!!.priceAmountMicros / 1000000F * 100) / 2.99F).toInt() + "%"
            }.collect(DiscountTextCollector(fragment))
    }
}
