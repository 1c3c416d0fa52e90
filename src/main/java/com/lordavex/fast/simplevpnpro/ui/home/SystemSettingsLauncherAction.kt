package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.MainActivity

class SystemSettingsLauncherAction(private val vaultFragment: HomeFragment) {
    suspend operator fun invoke() {
        val screen = vaultFragment.viewModel
        // Throws if the fragment is detached, or if the host is not MainActivity.
        val page = vaultFragment.requireActivity() as MainActivity

        screen.connectionClick(page)
    }
}
