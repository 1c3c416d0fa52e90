package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Polls every 150 ms until the interstitial is loaded or the scope is no longer active.
private suspend fun CoroutineScope.awaitInterstitialLoadingComplete(
    service: AdsService,
    type: AppAdType
) {
    // There is no timeout in this loop, so the caller must cancel the scope or it runs until the
    // ad loads.
    while (isActive) {
        if (service.interstitialAdIsLoaded(type)) return
        delay(150)
    }
}
