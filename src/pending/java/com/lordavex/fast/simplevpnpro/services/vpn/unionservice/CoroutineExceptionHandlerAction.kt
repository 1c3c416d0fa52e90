package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

internal suspend fun ProtocolXray.onCoroutineExceptionHandled(e: Throwable) {
    try {
        // Disconnect failures are caught, so they do not escape the handler.
        internalDisconnect("CoroutineExceptionHandler")
    } catch (disconnectError: Throwable) {
        // The original handled exception is logged, not the disconnect failure.
        logService.logError(tag, "CoroutineExceptionHandler_internalDisconnect", e)
    }
}
