/*
 * Turns the current OpenVPN service into a stream of connection states for the collector. A null
 * service emits one null; otherwise the service's connection status is mapped through
 * ProtocolOpenVPNStatusFlow.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import de.ixvetix.openvpn.core.OpenVPNServiceV2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class ProtocolOpenVPNStatusTransform(private val vpn: ProtocolOpenVPN) {
    suspend fun transform(collector: FlowCollector<Any?>, service: OpenVPNServiceV2?) {
        val flow = if (service == null) flowOf(null)
        else {
            ProtocolOpenVPNStatusFlow(
                upstream = service.connectionStatusState,
                lastState = Ref.ObjectRef<ConnectionState>().apply<Ref.ObjectRef<ConnectionState>> {
                    this.element = ConnectionState.disconnected
                },
                vpn = vpn
            )
        }

        collector.emitAll(flow)
    }
}
