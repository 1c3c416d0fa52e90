package com.lordavex.fast.simplevpnpro.ui.recommendapps

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CreateViewPremiumLifecycle(
    private val owner: Fragment,
    private val fragment: RecomendedAppsFragment,
) {
    // Collects the premium state each time the view lifecycle reaches RESUMED
    suspend operator fun invoke() {
        // Needs a created view, since viewLifecycleOwner throws without one. Each resume starts a
        // fresh collection.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CreateViewPremiumBlock(fragment).invoke()
        }
    }
}
