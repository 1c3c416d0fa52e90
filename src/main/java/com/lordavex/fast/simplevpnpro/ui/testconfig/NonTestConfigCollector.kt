/*
 * Passes downstream only RemoteConfig values whose source type is not TEST, and drops TEST ones
 * without any signal.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

class NonTestConfigCollector(
    private val collector: FlowCollector<RemoteConfig>
) : FlowCollector<RemoteConfig> {

    override suspend fun emit(value: RemoteConfig) {
        if (value.type != ConfigSourceTypes.TEST) {
            collector.emit(value)
        }
    }
}
