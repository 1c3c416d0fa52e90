package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

// Premium is enabled while the received expiry time lies in the future
internal class PremiumEnabledMapCollector<T>(
    private val unsafeFlow: FlowCollector<Boolean>
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // An expiry exactly equal to the current millisecond counts as not premium.
        return unsafeFlow.emit(value.toLong() > System.currentTimeMillis())
    }
}
