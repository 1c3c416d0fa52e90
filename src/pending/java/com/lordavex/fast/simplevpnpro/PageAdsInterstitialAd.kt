package com.lordavex.fast.simplevpnpro

import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType

/**
 * Initialisation finishes before the show call, since both calls suspend in order.
 */
suspend fun initAndShowPageInterstitial(activity: MainActivity) {
    activity.adsService.initInterstitialAd(AppAdType.PAGE, activity)
    activity.adsService.showInterstitialAd(AppAdType.PAGE, activity)
}
