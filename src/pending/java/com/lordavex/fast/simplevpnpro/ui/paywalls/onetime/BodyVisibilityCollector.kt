package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import kotlinx.coroutines.flow.FlowCollector

internal class BodyVisibilityCollector(
    private val fragment: PaywallOneTimeFragment
) : FlowCollector<Boolean> {

    /**
     * True hides the body and shows progress; false hides the wait view and restores the body.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            with(fragment) {
                hideBody()
                showProgressbar()
            }
        } else {
            with(fragment) {
                hideWait()
                showBody()
            }
        }
    }
}
