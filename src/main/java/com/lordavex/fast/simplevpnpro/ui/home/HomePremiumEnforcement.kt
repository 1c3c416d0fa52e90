/*
 * Passes premium-enforcement visibility values from the view model to a collector bound to this
 * fragment.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun HomeFragment.observePremiumEnforcement(lifecycleState: Lifecycle.State) {
    // Collection stops below the given state and restarts each time that state is reached again.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
        viewModel.isPremiumEnforcementViewShown.collect(PremiumEnforcementScrollCollector(this@observePremiumEnforcement))
    }
}
