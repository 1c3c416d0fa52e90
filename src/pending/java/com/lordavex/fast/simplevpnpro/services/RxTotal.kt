/*
 * Suspends until connectedBytesFlow emits, then returns that first value's totalInBytes.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.first

suspend fun XRayService.rxTotal(): Long =
    connectedBytesFlow.first().totalInBytes
