/*
 * Collects the connection quality flow, passing each value to a new ConnectionQualityCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.home

internal suspend fun collectConnectionQuality(homeFragment: HomeFragment) {
    homeFragment.viewModel.connectionQuality.collect {
        ConnectionQualityCollector(homeFragment).emit(it)
    }
}
