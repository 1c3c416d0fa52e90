/*
 * Collects shouldConnectBtnOpenPaywall and emits each value into a fresh
 * ConnectButtonModeCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.home

internal suspend fun collectShouldConnectBtnOpenPaywall(homeFragment: HomeFragment) {
    homeFragment.viewModel.shouldConnectBtnOpenPaywall.collect {
        ConnectButtonModeCollector(homeFragment).emit(it)
    }
}
