/*
 * Provides static hooks for rewarded-ad events that ignore their arguments and return Unit, so
 * calling them has no effect. @JvmStatic lets Java code call them as static methods.
 */
package app.ads

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

object RewardedAdCallbacks {
    @JvmStatic
    fun notifyAdAvailable(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) = Unit

    @JvmStatic
    fun notifyAdStarted(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) = Unit

    @JvmStatic
    fun notifyAdEnded(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) = Unit

    @JvmStatic
    fun notifyAdShowFailed(
        listener: LevelPlayRewardedAdListener,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo,
    ) = Unit
}
