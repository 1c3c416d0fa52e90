/*
 * Wraps a RemoteConfig flow so that each collection sees the upstream values minus TEST-type ones,
 * routed through NonTestConfigCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonTestConfigFlow(private val upstream: Flow<RemoteConfig>) : Flow<RemoteConfig> {
    override suspend fun collect(collector: FlowCollector<RemoteConfig>) {
        upstream.collect(NonTestConfigCollector(collector))
    }
}
