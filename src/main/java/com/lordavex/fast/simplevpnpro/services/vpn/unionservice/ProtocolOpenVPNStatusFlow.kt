/*
 * Adapts a ConnectionStatus flow into a ConnectionState flow by wrapping each downstream collector
 * in ProtocolOpenVPNStatusCollector. The lastState ref is shared by every collection of this flow.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import de.ixvetix.openvpn.core.ConnectionStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProtocolOpenVPNStatusFlow(private val upstream: Flow<ConnectionStatus>, private val lastState: Ref.ObjectRef<ConnectionState>, private val vpn: ProtocolOpenVPN) : Flow<ConnectionState> {
    override suspend fun collect(collector: FlowCollector<ConnectionState>) {
        // Mapping happens per emission inside the wrapper, so nothing runs until upstream is
        // collected.
        upstream.collect(ProtocolOpenVPNStatusCollector(collector, lastState, vpn))
    }
}
