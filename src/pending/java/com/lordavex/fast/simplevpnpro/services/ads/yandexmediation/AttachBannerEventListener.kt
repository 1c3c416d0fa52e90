/*
 * Routes a banner view's events to the service's shared banner event listener.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import com.yandex.mobile.ads.banner.BannerAdView

internal fun AdsServiceYandex.attachBannerEventListener(bannerAdView: BannerAdView) {
    bannerAdView.setBannerAdEventListener(bannerAdEventListener)
}
