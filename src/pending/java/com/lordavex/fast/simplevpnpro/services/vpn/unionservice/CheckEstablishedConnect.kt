package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.first

// Suspends until the network is reported available.
internal suspend fun ProtocolXray.checkEstablishedConnect(): Boolean {
    // Skips false values and returns at the first true emission.
    return isNetworkAvailable.first { isNetworkAvailable ->
        return@first isNetworkAvailable
    }
}
