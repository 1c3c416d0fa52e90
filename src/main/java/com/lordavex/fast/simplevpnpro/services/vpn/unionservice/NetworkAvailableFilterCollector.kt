package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [Boolean] network-available values and forwards downstream only when
 * a network is available (value is `true`).
 */
class NetworkAvailableFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are dropped, so downstream only ever hears that a network became available,
        // never that it was lost.
        if (value) downstream.emit(value)
    }
}
