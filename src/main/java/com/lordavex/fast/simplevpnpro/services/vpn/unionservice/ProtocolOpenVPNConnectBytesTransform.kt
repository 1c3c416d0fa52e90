/*
 * Turns the current OpenVPN service into a stream of traffic counters for the collector. With no
 * service it emits one empty ConnectBytes; otherwise it forwards connectBytesFlow over the
 * service's statistics.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import de.ixvetix.openvpn.core.OpenVPNServiceV2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class ProtocolOpenVPNConnectBytesTransform() {
    suspend fun transform(collector: FlowCollector<Any?>, service: OpenVPNServiceV2?) {
        val flow = if (service == null) flowOf(VPNServiceInterface.ConnectBytes()) else {
            // New counter refs are made on each call, so each service gets its own pair.
            val inBytes = Ref.LongRef()
            val outBytes = Ref.LongRef()
            connectBytesFlow(service.statisticState, inBytes, outBytes)
        }

        collector.emitAll(flow)
    }
}
