package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

class PremiumEnableBlock(private val fragment: PaywallOneTimeFragment) {

    suspend fun execute() {
        // Returns only when the flow completes or the collecting coroutine is cancelled.
        fragment.viewModel.isPremiumEnable.collect(PremiumEnableCollector(fragment))
    }
}
