/*
 * Wraps an upstream flow so that each value it emits is re-emitted downstream as a
 * Resourcer.Success holding a RemoteConfig.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TestConfigMap<T>(
    private val upstream: Flow<T>,
) : Flow<Resourcer<RemoteConfig>> {
    override suspend fun collect(collector: FlowCollector<Resourcer<RemoteConfig>>) {
        // Nothing runs until collect is called, and each call collects the upstream again.
        upstream.collect(TestConfigMapCollector(collector))
    }
}
