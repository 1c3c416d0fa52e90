/*
 * Turns a device premium state response into the pay-date text, formatted through the view model's
 * formatOrAbsent.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse

internal class SubscriptionPayDateMapper(
    private val viewModel: SubscriptionViewModel,
) : (DevicePremiumStateResponse) -> String {

    override fun invoke(state: DevicePremiumStateResponse): String {
        // When is_canceled is true, null is formatted and premium_expire is ignored.
        val premiumExpire = if (!state.is_canceled) state.premium_expire else null
        return viewModel.formatOrAbsent(premiumExpire)
    }
}
