package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import com.yandex.mobile.ads.common.MobileAds

object MobileAdsInitializer {

    /**
     * Needs the service's context, so the service must exist before the SDK initializes.
     */
    fun initialize(service: AdsServiceYandex) {
        // Nothing needs to happen once initialization completes.
        MobileAds.initialize(service.context) {}
    }
}
