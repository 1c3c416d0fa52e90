package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold mapping: nothing reads upstream until collect is called, once per collector.
 */
class IsPremiumEnabledMap1(private val upstream: Flow<Long>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsPremiumEnabledMap2(collector))
    }
}
