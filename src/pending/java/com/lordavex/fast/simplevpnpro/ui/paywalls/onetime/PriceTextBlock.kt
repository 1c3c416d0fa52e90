/*
 * Formats each non-null priceText value as the amount in major units followed by its currency
 * symbol, and passes the string to a PriceTextCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import android.os.Build
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class PriceTextBlock(private val fragment: PaywallOneTimeFragment) {

    suspend fun execute() {
        // Example: 4990000 micros in USD becomes "4.99 $" under a US locale, and the float is
        // printed as is, so 5000000 micros shows "5.0 $".
        fragment.viewModel.priceText
            .filter { it != null }.map { price ->
                val symbol = if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 on, the symbol is looked up for Locale.getDefault().
                    Currency.getInstance(price!!.priceCurrencyCode).getSymbol(Locale.getDefault())
                } else {
                    // Below API 24, the no-argument symbol getter is used instead.
                    Currency.getInstance(price!!.priceCurrencyCode).symbol
                }

                "${price.priceAmountMicros / 1000000F} $symbol"
            }.collect(PriceTextCollector(fragment))
    }
}
