/*
 * Wraps a RemoteConfig flow as a Boolean flow: collecting it collects upstream through an
 * IsTestConfigCollector around the caller's collector.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsTestConfigFlow(private val upstream: Flow<RemoteConfig>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsTestConfigCollector(collector))
    }
}
