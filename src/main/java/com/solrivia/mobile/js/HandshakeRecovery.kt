/*
 * Recovery actions that handshakeRecovery assigns to each failed v2 handshake outcome.
 */
package com.solrivia.mobile.js

internal enum class HandshakeRecovery {
    FALL_BACK_TO_V1,
    DISCARD_ISOLATE,
}
