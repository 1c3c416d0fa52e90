/*
 * Suspends until isBackendConnectedFlow yields true; first throws NoSuchElementException if the
 * flow ends without one.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.first

suspend fun XRayService.isVpnConnected(): Boolean =
    EstablishConnectFilterFlow(
        isBackendConnectedFlow,
    ).first()
