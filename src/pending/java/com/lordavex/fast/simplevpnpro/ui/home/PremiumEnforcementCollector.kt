package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class PremiumEnforcementCollector(private val homeFragment: HomeFragment): FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // Null hides the footer; any number, zero included, shows it.
        if (value == null) {
            homeFragment.binding.footer.enforcePremiumContainer.visibility = View.GONE
        } else {
            homeFragment.binding.footer.enforcePremiumContainer.visibility =
                View.VISIBLE
            // Text is reformatted on every non-null emission.
            homeFragment.binding.footer.accountDescription.text =
                homeFragment.createFormattedEnforcementText(value)
        }
    }
}
