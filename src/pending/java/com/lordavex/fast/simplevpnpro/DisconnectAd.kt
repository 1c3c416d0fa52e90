package com.lordavex.fast.simplevpnpro

import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType

suspend fun showDisconnectInterstitial(activity: MainActivity) {
    activity.adsService.updateIsPreparingToShowAd(true)
    activity.adsService.showInterstitialAd(AppAdType.DISCONNECT, activity)
    // Reset happens only if showing returns normally; a thrown exception leaves the flag true.
    activity.adsService.updateIsPreparingToShowAd(false)
}
