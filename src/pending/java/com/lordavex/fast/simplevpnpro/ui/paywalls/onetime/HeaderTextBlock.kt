package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

class HeaderTextBlock(private val fragment: PaywallOneTimeFragment) {

    suspend fun execute() {
        // Suspends here until the flow completes or collection is cancelled.
        fragment.viewModel.paywallHeaderText.collect(HeaderTextCollector(fragment))
    }
}
