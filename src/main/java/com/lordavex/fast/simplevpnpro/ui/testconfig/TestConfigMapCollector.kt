/*
 * Wraps each value it receives as a successful result and forwards it to TestConfigMap's
 * downstream collector.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

internal class TestConfigMapCollector<T>(
    private val collector: FlowCollector<Resourcer<RemoteConfig>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a RemoteConfig, including null, makes the cast throw and ends
        // collection.
        collector.emit(Resourcer.Success(value as RemoteConfig))
    }
}
