package com.solrivia.mobile.js

internal fun chooseBridgeTransport(
    hasIsolate: Boolean,
    forceV1: Boolean,
    negotiated: Int,
    messagePorts: Boolean,
    promiseReturn: Boolean
): BridgeTransportChoice = when {
    // The v1 conditions are checked first, so missing features are reported only when v2 was
    // otherwise possible.
    !hasIsolate || forceV1 || negotiated < BridgeVersion.V2_MESSAGE_PORT ->
        BridgeTransportChoice.V1
    // Reached only with an isolate, no forced v1 and a negotiated version of at least
    // V2_MESSAGE_PORT.
    !messagePorts || !promiseReturn ->
        BridgeTransportChoice.V1PortsUnsupported(messagePorts, promiseReturn)
    else -> BridgeTransportChoice.V2
}

/**
 * Maps a failed v2 handshake to its recovery: a rejection by the script falls back
 * to the v1 bridge, an unresolved promise or a lost result discards the isolate.
 */
internal fun handshakeRecovery(outcome: HandshakeOutcome): HandshakeRecovery = when (outcome) {
    HandshakeOutcome.REJECTED_BY_JS -> HandshakeRecovery.FALL_BACK_TO_V1
    HandshakeOutcome.UNRESOLVED_PROMISE,
    HandshakeOutcome.RESULT_LOST -> HandshakeRecovery.DISCARD_ISOLATE
}
