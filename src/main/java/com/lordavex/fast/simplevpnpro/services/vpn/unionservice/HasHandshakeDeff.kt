/*
 * Suspends until hasHandshakeInSecondsFlow on this ProtocolWG emits, returning that first value.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.first

internal suspend fun ProtocolWG.hasHandshakeDeff() =
    this.hasHandshakeInSecondsFlow.first()
