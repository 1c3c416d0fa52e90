/*
 * Suspending action that only delegates to the fragment's openPaywall method.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

internal class OpenPaywallAction(
    private val fragment: RecomendedAppsFragment
) {
    suspend operator fun invoke() {
        fragment.openPaywall()
    }
}
