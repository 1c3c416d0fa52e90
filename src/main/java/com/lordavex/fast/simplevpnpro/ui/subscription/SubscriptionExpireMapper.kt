/*
 * Turns a device premium state response into the text shown for the subscription's expiry, using
 * the view model's formatOrAbsent.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse

internal class SubscriptionExpireMapper(
    private val viewModel: SubscriptionViewModel,
) : (DevicePremiumStateResponse) -> String {

    override fun invoke(resp: DevicePremiumStateResponse): String {
        // An empty premium_period sends null to formatOrAbsent, whatever premium_expire holds.
        val premiumExpire =
            if (resp.premium_period.isNotEmpty()) {
                resp.premium_expire
            } else null
        return viewModel.formatOrAbsent(premiumExpire)
    }
}
