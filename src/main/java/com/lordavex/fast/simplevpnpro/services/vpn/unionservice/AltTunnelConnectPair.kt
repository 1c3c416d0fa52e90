package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import de.ixvetix.openvpn.core.Connection

/**
 * Returns the string and the connections as a pair and does nothing else.
 */
suspend fun invoke(
    s: String,
    connections: Array<out Connection>
): Pair<String, Array<out Connection>> = s to connections
