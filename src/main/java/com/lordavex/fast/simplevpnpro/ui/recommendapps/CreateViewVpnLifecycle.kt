package com.lordavex.fast.simplevpnpro.ui.recommendapps

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CreateViewVpnLifecycle(
    private val owner: Fragment,
    private val fragment: RecomendedAppsFragment,
) {
    // Collects the VPN state each time the view lifecycle reaches RESUMED
    suspend operator fun invoke() {
        // Cancels the block below RESUMED and reruns it on return; suspends until the view is
        // destroyed.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CreateViewVpnBlock(fragment).invoke()
        }
    }
}
