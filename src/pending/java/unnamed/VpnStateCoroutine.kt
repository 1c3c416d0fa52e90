/*
 * Saves the whitelist flag and the last VPN connection state through the service.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.delay

class VpnStateCoroutine(val variant: Byte, val service: VPNCommonService) {
    suspend fun runWhitelist(value: Boolean) {
        val key = "whitelist_mode_changed_$value"
        service.saveBoolean(key, value)
    }

    suspend fun runVpnState(connectedState: Boolean) {
        // Example: if lastState is true and the call passes false, the code waits 3000 ms, stores
        // false, then sets lastState to false. A second call passing false then does nothing.
        if (service.lastState != connectedState) {
            // A disconnect is only stored after a short grace period
            if (!connectedState) delay(3000L)
            service.settings().putBoolean("is_last_state_vpn_connected", connectedState)
            service.lastState = connectedState
        }
    }
}
