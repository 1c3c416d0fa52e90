package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import androidx.navigation.fragment.findNavController
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessDialogCollector(
    private val fragment: PaywallOneTimeFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Only true acts; the dialog's callback then navigates up, leaving the paywall.
        if (value) {
            fragment.showPremiumSubscriptionSuccessDialog {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
