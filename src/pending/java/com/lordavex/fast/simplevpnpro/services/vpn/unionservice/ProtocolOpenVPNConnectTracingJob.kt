/*
 * Collects the VPN's editable state into a trace collector that starts with an empty trace ref,
 * timing each connected period.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.google.firebase.perf.metrics.Trace
import kotlin.jvm.internal.Ref

internal class ProtocolOpenVPNConnectTracingJob(private val vpn: ProtocolOpenVPN) {
    suspend fun run() {
        vpn.editableState.collect(ProtocolOpenVPNConnectTraceCollector(Ref.ObjectRef<Trace?>().apply { this.element = null }))
    }
}
