/*
 * Exception for an unknown protocol key, whose cause's message lists every accepted key.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.helpers

class ProtocolNotFoundException(protocolKey: String) : Exception() {
    init {
        initCause(
            Exception(
                "Invalid protocol key: $protocolKey. Available keys: ${protocolMapper.keys.joinToString(", ")}",
            ),
        )
    }
}
