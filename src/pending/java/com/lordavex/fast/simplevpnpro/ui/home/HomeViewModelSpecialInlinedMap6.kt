/*
 * Maps a flow of nullable ConnectionQuality values to nullable Booleans by wrapping each collector
 * in a new HomeViewModelSpecialInlinedMap6Collector around that collector's downstream.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModelSpecialInlinedMap6(
    private val upstream: Flow<ConnectionQuality?>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(HomeViewModelSpecialInlinedMap6Collector(collector))
    }
}
