/*
 * Forwards each Boolean it collects to the service's interstitial, native, app-open and banner
 * loaders, so one flow toggles all four together.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import kotlinx.coroutines.flow.FlowCollector

class AdsDisabledCollector(private val service: AdsServiceYandex) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        with(service) {
            interstitialLoader.setAdsDisables(value)
            nativeAdsLoader.setAdsDisables(value)
            appOpenAdLoader.setAdsDisables(value)
            bannerLoader.setAdsDisables(value)
        }
    }
}
