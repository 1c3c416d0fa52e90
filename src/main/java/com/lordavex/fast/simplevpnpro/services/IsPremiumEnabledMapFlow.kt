/*
 * Maps a flow of timestamps to booleans: each collection collects the upstream again through the
 * time-comparing collector.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsPremiumEnabledMapFlow(private val upstream: Flow<Long>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsPremiumEnabledMapCollector(collector))
    }
}
