/*
 * Starts an alternate-tunnel connection attempt when an error text and a non-empty connection list
 * arrive together; otherwise it emits a single null. The pair's first item is the error text and
 * its second the candidate connections.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import de.ixvetix.openvpn.core.Connection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class ProtocolOpenVPNAltTunnelTransform(private val vpn: ProtocolOpenVPN) {
    suspend fun transform(collector: FlowCollector<Any?>, pair: Pair<String, Array<Connection>?>) {
        val altTunnelError = pair.first
        val connectionList = pair.second
        // A blank error, a null list or an empty list all fall through to a single null.
        val flow: Flow<Any?> = if (altTunnelError.isNotBlank() && connectionList != null && connectionList.isNotEmpty()) {
            val ref = Ref.BooleanRef()
            // The attempt only starts when emitAll collects this flow.
            flow { altTunnelConnectFlow(vpn, connectionList, ref, altTunnelError) }
        } else {
            flowOf(null)
        }

        collector.emitAll(flow)
    }
}
