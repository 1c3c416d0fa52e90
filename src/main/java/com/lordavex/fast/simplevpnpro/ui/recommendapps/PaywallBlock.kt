/*
 * Suspendable wrapper whose invoke just calls the fragment's openPaywall.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

class PaywallBlock(
    private val fragment: RecomendedAppsFragment,
) {
    suspend operator fun invoke() {
        fragment.openPaywall()
    }
}
