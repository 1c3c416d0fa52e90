package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [Boolean] values and maps each to a config type
 * string: `true` -> `"vip"`, `false` -> `"list"`.
 */
class ConfigTypeMapCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val mapped =
            if (value) {
                "vip"
            } else {
                "list"
            }
        // Every upstream value produces exactly one string, repeats included; nothing is
        // deduplicated here.
        downstream.emit(mapped)
    }
}
