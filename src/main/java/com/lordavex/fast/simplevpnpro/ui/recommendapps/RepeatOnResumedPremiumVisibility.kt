/*
 * Runs the premium button visibility collection only while the fragment's view lifecycle is
 * resumed.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedPremiumVisibility(
    private val owner: Fragment,
    private val fragment: RecomendedAppsFragment,
    private val premiumButton: View
) {
    suspend operator fun invoke() {
        // The collection is cancelled when the view drops below RESUMED and restarted on each
        // resume; invoke returns only once that lifecycle is destroyed.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PremiumVisibilityCollection(
                fragment = fragment,
                premiumButton = premiumButton
            )()
        }
    }
}
