/*
 * Keeps only switch pairs whose from and to types are both known, narrowing their types to
 * non-null.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

private fun Flow<Pair<ServiceType?, ServiceType?>>.mapBothPresent(): Flow<Pair<ServiceType, ServiceType>> {
    return this.mapNotNull { value ->
        val from = value.first
        val to = value.second
        // A pair with either side null maps to null, which mapNotNull discards.
        if (from != null && to != null) Pair(from, to) else null
    }
}
