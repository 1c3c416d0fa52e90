/*
 * Turns a connection state and an optional server country name into a status string, then writes
 * it to the connection-info text view.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState

internal suspend fun HomeFragment.showConnectionState(pair: Pair<ConnectionState, String?>) {
    val (connectionState, vpnServerCountryName) = pair
    // States other than connected, connecting and disconnecting all fall through to the
    // disconnected text.
    val stateMessage =
        when (connectionState) {
            // When connected with a known country, the name is formatted into connected_s; a null
            // name falls back to the plain connected string.
            ConnectionState.connected ->
                vpnServerCountryName?.let { getString(R.string.connected_s, it) }
                    ?: getString(R.string.connected)
            ConnectionState.connecting -> getString(R.string.connecting)
            ConnectionState.disconnecting -> getString(R.string.disconnecting)
            else -> getString(R.string.disconnected)
        }

    binding.containerConnectionInfo.connectionStateText.text = stateMessage
}
