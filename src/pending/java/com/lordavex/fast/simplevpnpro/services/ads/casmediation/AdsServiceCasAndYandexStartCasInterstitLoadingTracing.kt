package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType

// Reports whether the CAS interstitial of the given type has finished loading.
private suspend fun AdsServiceCasAndYandex.startCasInterstitLoadingTracing(
    type: AppAdType
): Boolean {
    // Only a status query; no trace is created or stopped.
    return casService.interstitialAdIsLoaded(type)
}
