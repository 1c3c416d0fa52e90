/*
 * Collects isExcellentConnection, emitting each value into a newly built ReconnectButtonCollector
 * for the fragment.
 */
package com.lordavex.fast.simplevpnpro.ui.home

internal suspend fun collectExcellentConnection(homeFragment: HomeFragment) {
    homeFragment.viewModel.isExcellentConnection.collect {
        ReconnectButtonCollector(homeFragment).emit(it)
    }
}
