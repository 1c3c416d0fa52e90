/*
 * Turns rewarded-ad callbacks into service state and analytics. Showing sets the showing flag. A
 * paid reward emits true on isRewardedAdSuccessfullyShowed, and a dismissal or a failure to show
 * emits false. The emissions run in coroutines on the service scope with its IO dispatcher,
 * because these callbacks are not suspend functions.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import androidx.core.os.bundleOf
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import kotlinx.coroutines.launch

class RewardedEventListener(private val service: AdsServiceYandex) : RewardedAdEventListener {

    override fun onAdShown() {
        with(service) {
            setRewardedAdShowing(true)
            logService.analyticLog("ad_shown", rewardedAnalyticsInfo)
        }
    }

    override fun onAdFailedToShow(adError: AdError) {
        with(service) {
            logService.analyticLog(
                "ad_rewarded_ya_loader_failed",
                bundleOf(
                    "description" to adError.description
                )
            )
            // The showing flag is left unchanged here, and only false is emitted.
            coroutineScope.launch(ioDispatcher) {
                isRewardedAdSuccessfullyShowed.emit(false)
            }
        }
    }

    override fun onAdDismissed() {
        with(service) {
            setRewardedAdShowing(false)
            // Dismissal emits false whether or not onRewarded emitted true for this show, so
            // collectors can receive both values.
            coroutineScope.launch(ioDispatcher) {
                isRewardedAdSuccessfullyShowed.emit(false)
                logService.analyticLog(
                    tag,
                    "on_ya_reward_dismissed"
                )
            }
        }
    }

    override fun onAdClicked() {
    }

    override fun onRewarded(reward: Reward) {
        with(service) {
            coroutineScope.launch(ioDispatcher) {
                isRewardedAdSuccessfullyShowed.emit(true)
                logService.analyticLog(tag, "on_ya_reward_paid")
            }
        }
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
    }
}
