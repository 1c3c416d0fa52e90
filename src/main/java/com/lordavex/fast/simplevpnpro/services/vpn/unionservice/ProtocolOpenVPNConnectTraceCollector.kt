/*
 * Times how long a connection stays up, using a trace held in a shared ref between emissions. A
 * connected state starts the trace, and disconnected or error stops and clears it.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.createTrace
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ProtocolOpenVPNConnectTraceCollector(private val connectTrace: Ref.ObjectRef<Trace?>) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        // The null check keeps repeated connected states from replacing a trace that is already
        // running.
        if (value == ConnectionState.connected && connectTrace.element == null) {
            connectTrace.element = createTrace("app_wg_connect_duration").apply {
                this.start()
            }
        } else if (value == ConnectionState.disconnected || value == ConnectionState.error) {
            connectTrace.element?.stop()
            // Clearing the ref lets the next connected state start a new trace.
            connectTrace.element = null
        }
    }
}
