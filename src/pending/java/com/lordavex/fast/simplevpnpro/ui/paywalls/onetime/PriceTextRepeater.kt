/*
 * Ties PriceTextBlock to the view lifecycle of fragment, while paywallFragment supplies the view
 * model and the collector target.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class PriceTextRepeater(
    private val fragment: Fragment,
    private val paywallFragment: PaywallOneTimeFragment
) {

    // Restarts the collection each time the view lifecycle reaches RESUMED.
    suspend fun execute() {
        // Collection is cancelled whenever the view drops below RESUMED, and execute suspends
        // until that lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PriceTextBlock(paywallFragment).execute()
        }
    }
}
