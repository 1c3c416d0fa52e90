/*
 * Pairs a group's endpoints with a deferred value that yields a successful endpoint or null.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import kotlinx.coroutines.Deferred

data class EndpointGroupResult(
    val type: String,
    val successEndpoint: Deferred<Endpoint?>,
    val endpoints: List<Endpoint>,
    val isMandatory: Boolean
) {
    /**
     * Suspends until the deferred completes; null means failure, and a failed or cancelled
     * deferred rethrows.
     */
    suspend fun isSuccess() = successEndpoint.await() != null

    /**
     * Omits successEndpoint, so printing neither waits on nor shows the deferred.
     */
    override fun toString() =
        "EndpointGroupResult(type='$type', endpoints=$endpoints, isMandatory=$isMandatory"
}
