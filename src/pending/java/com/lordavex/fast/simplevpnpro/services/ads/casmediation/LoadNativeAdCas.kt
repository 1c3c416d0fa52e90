/*
 * Skips CAS native loading when CAS mediation is disabled; otherwise traces the load, requests the
 * ad, then awaits readiness within timeout.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import android.app.Activity

private suspend fun AdsServiceCasAndYandex.loadNativeAdCas(activity: Activity, timeout: Long) {
    if (isCASMediationDisabled()) return
    // Tracing starts before the request so the trace covers the whole load.
    startCasNativeLoadingTracing()
    casService.loadNativeAd(activity)
    awaitCasBannerReadiness(timeout)
}
