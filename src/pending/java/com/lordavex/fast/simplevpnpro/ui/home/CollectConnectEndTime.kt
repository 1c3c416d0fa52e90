/*
 * Invokes a new ConnectEndTimeCollector with each end-time value; collectLatest cancels unfinished
 * handling when a newer value arrives.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectConnectEndTime(homeFragment: HomeFragment) {
    homeFragment.viewModel.connectEndTimeFlow.collectLatest {
        ConnectEndTimeCollector(homeFragment)(it)
    }
}
