package com.lordavex.fast.simplevpnpro.services.vpn

import com.lordavex.fast.simplevpnpro.R

/**
 * Enum representing the possible states of the VPN connection.
 *
 * - `connected`: The VPN is connected to a server
 * - `disconnected`: The VPN is not connected to any server
 * - `connecting`: The VPN is in the process of connecting to a server
 * - `error`: Indicates if the VPN encountered an error during connection
 */
enum class ConnectionState(val resId:Int) {
    /**
     * resId is the string resource used to show each state.
     */
    connected(R.string.vpn_state_connected),
    disconnected(R.string.vpn_state_disconnected),
    /**
     * disconnecting is missing from the list above, and no flag below is true for it.
     */
    disconnecting(R.string.vpn_state_disconnecting),
    connecting(R.string.vpn_state_connecting),
    error(R.string.vpn_state_error);

    /**
     * Each flag matches exactly one state; connecting and disconnecting set none.
     */
    val isConnected get() = this == connected
    val isDisconnected get() = this == disconnected
    val isError get() = this == error
}
