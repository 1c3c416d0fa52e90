package com.lordavex.fast.simplevpnpro.services.ads.casmediation

// Reports whether the CAS banner view has finished loading.
private suspend fun AdsServiceCasAndYandex.startCasNativeLoadingTracingCheck(): Boolean {
    // Reads the banner flag once and never waits, unlike the loop.
    return casService.bannerView.isLoaded
}
