/*
 * Chosen by caseId: case 0 logs a connect event, asks the VPN manager to connect, and returns
 * Unit. Any other case suspends until the status flow emits a status that VpnStatusPredicate
 * accepts, then returns that status.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver
import kotlinx.coroutines.flow.first

private suspend fun VpnConnectCoroutine(vpnControlReceiver: VpnControlReceiver, caseId: Byte): Any? {
    return if (caseId == 0.toByte()) {
        vpnControlReceiver.logService.logEvent(vpnControlReceiver.context, "connect_action_from_notification", true)
        vpnControlReceiver.vpnManager().connect(null)
        Unit
    } else {
        vpnControlReceiver.vpnManager().connectionState.statusFlow.first {
            VpnStatusPredicate(status = it, caseId = 3)
        }
    }
}
