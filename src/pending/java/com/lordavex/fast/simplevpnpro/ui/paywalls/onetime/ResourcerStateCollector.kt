package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.flow.FlowCollector

internal class ResourcerStateCollector(
    private val fragment: PaywallOneTimeFragment
) : FlowCollector<Resourcer<SubscriptionOffer>> {

    /**
     * Maps each offer state to one visible area: progress while loading, body on success, error
     * text on failure.
     */
    override suspend fun emit(value: Resourcer<SubscriptionOffer>) {
        when (value) {
            is Resourcer.Loading -> {
                with(fragment) {
                    hideBody()
                    showProgressbar()
                }
            }
            is Resourcer.Success -> {
                with(fragment) {
                    hideWait()
                    showBody()
                }
            }
            is Resourcer.Error -> {
                with(fragment) {
                    hideBody()
                    showErrorText()
                }
            }
        }
    }
}
