/*
 * Collects isPremiumEnabledFlow into a PremiumStateEmitter, suspending until the flow completes or
 * collection is cancelled.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

class CreateViewPremiumBlock(
    private val fragment: RecomendedAppsFragment,
){
    suspend operator fun invoke() {
        fragment.viewModel.isPremiumEnabledFlow.collect(PremiumStateEmitter(fragment))
    }
}
