/*
 * Drives a reward-ad unlock and reports it to a collector as Loading followed by one final result.
 * The ad is shown only when it is ready and the service is not busy, and a shown ad leads to
 * grantRewardUnlock on the manager's dispatcher. Every other path records analytics and ends in
 * Error(false) with the rewarded_failure text.
 */
package unnamed

import android.app.Activity
import com.lordavex.fast.simplevpnpro.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class RewardedAdUnlocker(
    private val activity: Activity,
    private val manager: AppLaunchController
) {

    /**
     * Emits a loading state, waits for a rewarded ad, shows it if ready and emits the unlock result.
     */
    suspend fun unlock(collector: FlowCollector<SendResult<Boolean>>) {
        collector.emit(SendResult.Loading(null, null))
        val result = runCatching {
            // A throw from the readiness check is treated as not ready; rewardedUnavailable then
            // mirrors the readiness outcome.
            val isReady = try {
                manager.adsService.isRewardedReady(5000L)
            } catch (e: Throwable) {
                manager.rewardedUnavailable.value = true
                false
            }
            manager.rewardedUnavailable.value = !isReady
            if (isReady) {
                val adsService = manager.adsService
                // A busy service counts as not shown, so a ready but busy ad reports
                // show_reward_ad_failed rather than the not_ready event.
                val shown = if (adsService.state.isBusy.value) {
                    false
                } else {
                    adsService.analytics.event("AdsServiceCAS", "showRewardedAd", true)
                    coroutineScope { adsService.presentRewardedAd(activity) }
                }
                if (shown) {
                    manager.analytics.event(
                        "AppUnlockManager", "show_reward_ad_success", true
                    )
                    return@runCatching withContext(manager.dispatcher) {
                        manager.grantRewardUnlock()
                    }
                }
            }
            if (isReady) {
                manager.analytics.event(
                    "AppUnlockManager", "show_reward_ad_failed", true
                )
            } else {
                manager.analytics.event(
                    "AppUnlockManager", "show_reward_ad_failed_not_ready", true
                )
            }
            SendResult.Error(false, Exception(activity.getString(R.string.rewarded_failure)))
        }
        // Only exceptions escaping runCatching, such as from presentRewardedAd or
        // grantRewardUnlock, are logged here; the Error returned on the normal failure path is
        // not.
        if (result.isFailure) {
            val error = result.exceptionOrNull()!!
            manager.analytics.event(
                "AppUnlockManager", "unlock_by_reward_failed", true
            )
            manager.analytics.error(
                "AppUnlockManager", "unlockByReward", error
            )
        }
        // A thrown failure is emitted as the same Error(false) that a normal failure produces.
        collector.emit(
            result.getOrDefault(
                SendResult.Error(false, Exception(activity.getString(R.string.rewarded_failure)))
            )
        )
    }
}
