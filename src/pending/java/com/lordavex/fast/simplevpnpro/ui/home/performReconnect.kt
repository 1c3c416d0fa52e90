package com.lordavex.fast.simplevpnpro.ui.home

import android.app.Activity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun HomeViewModel.performReconnect(activity: Activity) {
    // Suspends until a matching state arrives, so connect never starts before that.
    vpnService.disconnect()
    // Wait until the service reports a disconnected or error state before connecting again.
    vpnService.state
        .map { it.isDisconnected || it.isError }
        .first { it }
    vpnService.connect(activity)
}
