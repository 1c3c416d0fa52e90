/*
 * Callable wrapper that suspends its caller until the service's tryReconnect returns, running it
 * in the caller's coroutine.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.CoroutineScope

internal class StartConnectReconnect1(
    private val service: WGConnectionService) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope) {
        service.tryReconnect()
    }
}
