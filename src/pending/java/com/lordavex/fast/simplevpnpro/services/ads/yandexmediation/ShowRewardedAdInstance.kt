/*
 * Sets the service's rewarded callback before showing the ad in the activity, so show events reach
 * it.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import com.yandex.mobile.ads.rewarded.RewardedAd

internal fun AdsServiceYandex.showRewardedAdInstance(adInstance: RewardedAd, activity: Activity) {
    adInstance.setAdEventListener(rewardedContentCallback)
    adInstance.show(activity)
}
