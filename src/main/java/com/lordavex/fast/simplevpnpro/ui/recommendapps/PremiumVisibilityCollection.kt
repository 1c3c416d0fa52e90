/*
 * Feeds the view model's premium flow into the button's visibility collector, suspending until
 * collection ends or is cancelled.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View

internal class PremiumVisibilityCollection(
    private val fragment: RecomendedAppsFragment,
    private val premiumButton: View
) {
    suspend operator fun invoke() {
        fragment.viewModel.isPremiumEnabledFlow
            .collect(PremiumButtonVisibilityCollector(premiumButton))
    }
}
