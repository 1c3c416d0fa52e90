/*
 * Maps a device premium state response to a status label. Two premium types get localized strings
 * from the view model's appContext. Any other case gets a fixed text. The hasPurchasedSubscription
 * flag is fixed per instance.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse

internal class SubscriptionStatusMapper(
    private val viewModel: SubscriptionViewModel,
    private val hasPurchasedSubscription: Boolean,
) : (DevicePremiumStateResponse) -> String {

    override fun invoke(response: DevicePremiumStateResponse): String {
        // With hasPurchasedSubscription false, premiumType is null and the result is always the
        // fixed text.
        val premiumType = if (hasPurchasedSubscription) response.premium_type else null
        // Matching is by exact string. Any other type, or null, falls to else.
        return when (premiumType) {
            "premium_trial" -> {
                viewModel.appContext.getString(R.string.subscription_status_trial)
            }

            "premium" -> {
                viewModel.appContext.getString(R.string.subscription_status_premium)
            }

            else -> {
                "Подписка неактивна"
            }
        }
    }
}
