/*
 * Enumerates URL rejection reasons; the order matters because ordinals are persisted.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

enum class RejectReason {
    ABNORMAL_RATE,
    DIRECT_FAILED,
}
