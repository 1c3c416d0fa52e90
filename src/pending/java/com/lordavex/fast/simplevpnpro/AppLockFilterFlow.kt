package com.lordavex.fast.simplevpnpro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppLockFilterFlow(
    private val upstream: Flow<Boolean>,
    private val activity: MainActivity,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new filter wraps the downstream collector on every collect call.
        upstream.collect(AppLockFilterCollector(collector, activity))
    }
}
