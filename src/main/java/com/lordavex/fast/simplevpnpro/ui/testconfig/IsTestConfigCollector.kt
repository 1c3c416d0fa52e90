/*
 * Maps each upstream RemoteConfig to true when its source type is TEST, otherwise false, and
 * forwards that Boolean downstream.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

class IsTestConfigCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<RemoteConfig> {

    override suspend fun emit(value: RemoteConfig) {
        collector.emit(value.type == ConfigSourceTypes.TEST)
    }
}
