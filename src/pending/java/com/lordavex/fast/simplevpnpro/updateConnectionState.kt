/*
 * Calls connectionChanged with the activity's stored connectionStateVal, not the new state, and
 * then emits the new state to connectStateForViews.
 */
package com.lordavex.fast.simplevpnpro

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState

suspend fun updateConnectionState(activity: MainActivity, state: ConnectionState) {
    activity.connectionChanged(activity.connectionStateVal, false)
    activity.connectStateForViews.emit(state)
}
