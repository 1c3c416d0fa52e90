package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState

/**
 * Connected becomes connecting and disconnected becomes disconnecting; other states pass through
 * unchanged.
 */
fun connectButtonState(state: ConnectionState, isClick: Boolean): ConnectionState {
    var state = state
    // While the flag is set, show the transitional state instead of the settled one.
    if (isClick) {
        if (state == ConnectionState.connected) {
            state = ConnectionState.connecting
        } else if (state == ConnectionState.disconnected) {
            state = ConnectionState.disconnecting
        }
    }
    return state
}
