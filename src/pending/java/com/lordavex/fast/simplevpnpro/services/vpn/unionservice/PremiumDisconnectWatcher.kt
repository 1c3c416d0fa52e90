package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

internal suspend fun VPNCommonService.watchPremiumDisconnect() {
    // Only true values reach disconnectIfNeedAction, and collectLatest cancels a still-running
    // action when another true arrives.
    premiumRepo.isPremiumActive()
        .scan(false to false) { acc, value -> acc.disconnectStateScan(value) }
        // Disconnect only when premium was active before and is no longer active
        .map { pair -> pair.first && !pair.second }
        .filter { it }
        .collectLatest { disconnectIfNeedAction(it) }
}
