/*
 * Starts a YA_NATIVE_LOADING trace, requests a Yandex native ad and suspends in
 * awaitYandexNativeReadiness for up to timeout.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import android.app.Activity

private suspend fun AdsServiceCasAndYandex.loadNativeAdYandex(activity: Activity, timeout: Long) {
    // With both mediations disabled this check is false, so Yandex still loads.
    if (isYaDisabledAndCasEnabled()) return
    yaNativeTrace = createAndStartTrace("YA_NATIVE_LOADING")
    yandexService.loadNativeAd(activity)
    awaitYandexNativeReadiness(timeout)
}
