/*
 * Turns banner ad events into analytics: clicks are logged under the service tag and impressions
 * as an ad_shown event. Load, failure and navigation callbacks do nothing.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import androidx.core.os.bundleOf
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class BannerEventListener(private val service: AdsServiceYandex) : BannerAdEventListener {

    override fun onAdLoaded() {
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
    }

    override fun onAdClicked() {
        with(service) {
            logService.analyticLog(tag, "banner_ad_clicked")
        }
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(impressionData: ImpressionData?) {
        with(service) {
            // This call passes no tag, and its ad_type value ya_banner sets banner impressions
            // apart within the shared ad_shown event.
            logService.analyticLog(
                "ad_shown",
                bundleOf("ad_type" to "ya_banner")
            )
        }
    }
}
