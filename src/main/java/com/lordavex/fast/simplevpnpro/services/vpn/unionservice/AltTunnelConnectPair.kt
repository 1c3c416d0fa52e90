package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import de.ixvetix.openvpn.core.Connection

/**
 * Returns the alternative tunnel and the connections as a pair and does nothing else.
 */
suspend fun altTunnelConnectPair(
    tun: String,
    connections: Array<out Connection>
): Pair<String, Array<out Connection>> = tun to connections
