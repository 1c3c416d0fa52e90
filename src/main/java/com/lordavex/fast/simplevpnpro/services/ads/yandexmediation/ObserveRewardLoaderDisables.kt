/*
 * Disables the reward loader only while ads are off and no rewarded ad is wanted; suspends while
 * collection runs.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import kotlinx.coroutines.flow.combine

internal suspend fun AdsServiceYandex.observeRewardLoaderDisables() {
    isDisableAds
        .combine(shouldPrepareRewardedAd) { isDisabled, shouldPrepare ->
            isDisabled && !shouldPrepare
        }
        .collect { isDisabled ->
            rewardLoader.setAdsDisables(isDisabled)
        }
}
