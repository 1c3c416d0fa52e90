/*
 * Chooses a flow by variant and collects it into collector through ActivityFlowCollectorBridge:
 * variant 0 reads input as a pair of active-connection string and connection array, and any other
 * variant reads it as an OpenVPN service.
 */
package unnamed

import de.ixvetix.openvpn.core.Connection
import de.ixvetix.openvpn.core.OpenVPNServiceV2

class ConnectionStateCoroutine(
    private val variant: Byte,
    private val owner: OpenVpnController
) {
    suspend operator fun invoke(collector: FlowCollector2, input: Any?) {
        val flow = if (variant.toInt() == 0) {
            val (ip, selected) = input as Pair<*, *>
            val activeConnection = ip as String?
            val connections = selected as Array<Connection>?

            if (StringUtils2.isBlank(activeConnection) || connections.isNullOrEmpty()) {
                FallbackFlow(null, 5)
            } else {
                ScopeHelper.buildFlow(VpnConnectionCoroutine(owner, connections, Counter(), activeConnection, 14))
            }
        } else {
            val service = input as OpenVPNServiceV2?
            if (service == null) {
                FallbackFlow(null, 5)
            } else {
                // The holder starts with disconnected as its last status.
                val lastStatus = ValueHolder()
                lastStatus.value = ConnectionState3.disconnected
                ConnectionStateHolder(service.connectionStatusState, lastStatus, owner, 9)
            }
        }
        ActivityFlowCollectorBridge.collect(collector, flow)
    }
}
