package com.solrivia.mobile.js

/** Why the v2 handshake did not complete. */
internal enum class HandshakeOutcome {
    REJECTED_BY_JS,
    /**
     * Every value must be mapped in handshakeRecovery, whose when is exhaustive.
     */
    UNRESOLVED_PROMISE,
    RESULT_LOST,
}
