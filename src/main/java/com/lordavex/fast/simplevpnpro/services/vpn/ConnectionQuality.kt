/*
 * Four quality levels; only EXCELLENT makes isExcellent true, including UNKNOWN as false.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

enum class ConnectionQuality {
    EXCELLENT,
    HAS_CONNECTION_ISSUE,
    BAD,
    UNKNOWN;

    val isExcellent: Boolean get() = this == EXCELLENT
}
