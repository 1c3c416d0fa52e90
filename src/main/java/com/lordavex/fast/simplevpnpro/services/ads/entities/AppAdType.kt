/*
 * Declares five fixed enum constants, so Kotlin `when` expressions can cover them exhaustively.
 */
package com.lordavex.fast.simplevpnpro.services.ads.entities

enum class AppAdType {
    START,
    CONNECT,
    DISCONNECT,
    PAGE,
    OPEN
}
