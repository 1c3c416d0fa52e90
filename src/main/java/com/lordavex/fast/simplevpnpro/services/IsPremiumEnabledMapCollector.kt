/*
 * Passes each upstream timestamp on as true only when it lies after the current system time in
 * milliseconds.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

class IsPremiumEnabledMapCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        downstream.emit(value > System.currentTimeMillis())
    }
}
