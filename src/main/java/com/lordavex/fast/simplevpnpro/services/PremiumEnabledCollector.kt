package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

// Maps a premium expiry timestamp to whether it is still in the future.
internal class PremiumEnabledCollector<T>(private val unsafeFlow: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Compared only when a value arrives; an expiry passing without a new emission emits
        // nothing. Non-Long values throw.
        unsafeFlow.emit((value as Long > System.currentTimeMillis()))
    }

}
