/*
 * Feeds the view model's remaining enforcement time into a new PremiumEnforcementCollector each
 * time the fragment's view lifecycle reaches RESUMED.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectPremiumEnforcementWhenResumed(
    fragment: Fragment,
    homeFragment: HomeFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        homeFragment.viewModel.premiumEnforcementRemainTimeFlow
            .collect(PremiumEnforcementCollector(homeFragment))
    }
}
