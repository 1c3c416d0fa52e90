/*
 * Collects the view model's ad text flow into an AdTextsCollector, suspending while that flow
 * stays active.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

class AdTextsBlock(
    private val fragment: RecomendedAppsFragment
) {
    suspend fun collect() {
        fragment.viewModel.adTexts.collect(AdTextsCollector(fragment))
    }
}
