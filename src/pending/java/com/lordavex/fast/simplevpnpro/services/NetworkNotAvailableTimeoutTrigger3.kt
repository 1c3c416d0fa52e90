package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.delay

private class NetworkNotAvailableTimeoutTrigger3 {
    // Yields null right away when the flag is off, otherwise waits out the no-internet timeout.
    suspend operator fun invoke(networkNotAvailable: Boolean): Unit? {
        if (!networkNotAvailable) return null
        // A non-null result means the full no-internet timeout elapsed without cancellation.
        delay(XRayService.WITHOUT_INTERNET_ALIVE_TIMEOUT)
        return Unit
    }
}
