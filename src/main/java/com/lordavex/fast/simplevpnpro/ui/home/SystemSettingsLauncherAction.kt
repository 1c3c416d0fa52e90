/*
 * Suspending callable that passes the host activity to the view model's connection click.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.MainActivity

class SystemSettingsLauncherAction(private val fragment: HomeFragment) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        // requireActivity throws when the fragment is detached.
        val mainActivity = fragment.requireActivity() as MainActivity

        viewModel.connectionClick(mainActivity)
    }
}
