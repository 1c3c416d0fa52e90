package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState

import kotlinx.coroutines.flow.first

private suspend fun ProtocolOpenVPN.listenTunnelState() {
    // Suspends until the first error; if the flow ends without one, first throws instead.
    altTunnelConnectFlow.first {
        // ошибка тут это обычный флоу на тот случай если произошла ошибка
        // во сремя подключении тогда при получении этого отключаем все
        it == ConnectionState.error
    }
    internalDisconnect("tunnel_state_monitor")
}
