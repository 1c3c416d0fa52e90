package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class PremiumEnableRepeater(
    private val fragment: Fragment,
    private val paywallFragment: PaywallOneTimeFragment
) {

    // Restarts the collection each time the view lifecycle reaches RESUMED.
    suspend fun execute() {
        // Using the view lifecycle suspends the caller until the view is destroyed; dropping below
        // RESUMED cancels the running block.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PremiumEnableBlock(paywallFragment).execute()
        }
    }
}
