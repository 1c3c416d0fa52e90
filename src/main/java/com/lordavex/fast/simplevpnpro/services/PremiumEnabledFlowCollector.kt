/*
 * Reads each value as epoch milliseconds and emits true only when it is later than the clock time
 * at the moment of emission.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

class PremiumEnabledFlowCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val curTime = System.currentTimeMillis()
        // A value that is not a Number fails the cast. A value equal to the current time gives
        // false, for example 1000 against 1000.
        val premiumEnabled = (value as Number).toLong() > curTime

        collector.emit(premiumEnabled)
    }
}
