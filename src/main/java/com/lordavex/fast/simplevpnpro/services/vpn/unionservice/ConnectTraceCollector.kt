/*
 * Times how long a VPN connection stays up, using a performance trace kept in a shared reference.
 * The trace starts on the first connected state and stops on a disconnected or error state.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.createTrace
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private class ConnectTraceCollector(private val connectTrace: Ref.ObjectRef<Trace?>) : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            // The null check stops a repeated connected state from restarting a trace that is
            // already running.
            if (value == ConnectionState.connected && connectTrace.element == null) {
                connectTrace.element = createTrace("app_wg_connect_duration").apply {
                    start()
                }
            } else if (value == ConnectionState.disconnected || value == ConnectionState.error) {
                connectTrace.element?.stop()
                connectTrace.element = null
            }
        }
    }
