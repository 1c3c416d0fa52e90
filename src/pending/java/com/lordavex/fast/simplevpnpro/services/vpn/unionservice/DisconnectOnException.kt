package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

// Disconnects after an uncaught coroutine exception; if disconnecting fails, the original exception is logged.
internal class DisconnectOnException(
    private val wg: ProtocolWG,
    private val e: Throwable,
) {
    suspend operator fun invoke() {
        // runCatching stops a failing disconnect from throwing out of the handler.
        runCatching { wg.internalDisconnect("CoroutineExceptionHandler") }
            .onFailure {
                // Only e is logged; the disconnect failure itself is dropped.
                wg.logService.logError(wg.tag, "CoroutineExceptionHandler_internalDisconnect", e)
            }
    }
}
