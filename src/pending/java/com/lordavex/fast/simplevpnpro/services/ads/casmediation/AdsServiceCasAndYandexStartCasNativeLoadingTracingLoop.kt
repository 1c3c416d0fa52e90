package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Polls every 30 ms until the CAS banner is loaded, then stops the trace.
private suspend fun CoroutineScope.runCasNativeLoadingTracingLoop(
    service: AdsServiceCasAndYandex
) {
    // The trace starts before the first check, so an already loaded banner gives a near-zero span.
    val trace = service.createAndStartTrace("CAS_NATIVE_LOADING")
    while (isActive && !service.casService.bannerView.isLoaded) {
        delay(30)
    }
    trace.stop()
}
