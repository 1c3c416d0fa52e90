/*
 * Logs every connection state as an analytic event and times connected sessions through a trace
 * kept in the service's connectTrace field.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

private class ConnectTracingCollector(
    private val service: XRayService
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        service.logService.analyticLog("vpn_state_xr_$value", false)

        // The null check stops a repeated connected state from replacing a trace that is already
        // running.
        if (value == ConnectionState.connected && service.connectTrace == null) {
            service.createTrace("app_xr_connect_duration").apply {
                start()
                service.connectTrace = this
            }
        } else if (value == ConnectionState.disconnected || value == ConnectionState.error) {
            service.connectTrace?.stop()
            // Clearing the field lets the next connected state start a fresh trace. Other states
            // leave any running trace untouched.
            service.connectTrace = null
        }
    }
}
