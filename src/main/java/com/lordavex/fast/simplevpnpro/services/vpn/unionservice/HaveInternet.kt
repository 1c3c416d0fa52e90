/*
 * Suspends until haveInternetFlow emits true, skipping false values, then returns true.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.first

internal suspend fun ProtocolWG.haveInternet(): Boolean =
    this.haveInternetFlow.first { it }
