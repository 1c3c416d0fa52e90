/*
 * Collects the view model's connect-button accessibility flow, handing each value to a freshly
 * built ConnectEnabledCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.home

internal suspend fun collectConnectButtonAccessible(homeFragment: HomeFragment) {
    homeFragment.viewModel.isConnectButtonAccessibleFlow.collect {
        ConnectEnabledCollector(homeFragment).emit(it)
    }
}
