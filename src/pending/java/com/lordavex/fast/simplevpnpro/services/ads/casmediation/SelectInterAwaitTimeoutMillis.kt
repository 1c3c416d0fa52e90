/*
 * Maps an interstitial ad type to its configured await time and returns that time through
 * secondsToMillis, or null for types without one.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import kotlinx.coroutines.flow.first

private suspend fun AdsServiceCasAndYandex.selectInterAwaitTimeoutMillis(adsType: AppAdType): Long? {
    // Each branch reads the first adsConfig emission for that type's field.
    val awaitTimeoutSeconds: Int = when (adsType) {
        AppAdType.START -> adsConfig.first().onStartInterstitialAwaitTimeSeconds
        AppAdType.CONNECT -> adsConfig.first().onConnectInterstitialAwaitTimeSeconds
        AppAdType.DISCONNECT -> adsConfig.first().onDisconnectInterstitialAwaitTimeSeconds
        else -> return null
    }
    // For example, CONNECT with onConnectInterstitialAwaitTimeSeconds 5 returns
    // secondsToMillis(5); any other type already returned null above.
    return awaitTimeoutSeconds.secondsToMillis()
}
