/*
 * Contract the app uses for all ad formats. It checks whether a placement is enabled, loads and
 * shows interstitial, rewarded, banner and native ads against an activity, and tracks whether an
 * ad is about to be shown.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.lordavex.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import kotlinx.coroutines.flow.Flow

interface AdsService {

    fun updateIsPreparingToShowAd(value: Boolean)

    suspend fun adEnabled(type: AppAdType): Boolean

    suspend fun showAndWaitInterstitialAd(type: AppAdType, activity: Activity)

    suspend fun shouldShowAndWaitInterstitialAd(beforeConnect: Boolean): Boolean

    suspend fun getBannerAdView(context: Activity): View?

    fun isPreparingToShowAd(): Flow<Boolean>

    suspend fun showInterstitialAd(type: AppAdType, activity: Activity)

    fun isDisableAds(): Boolean

    suspend fun interstitialAdIsLoaded(type: AppAdType): Boolean

    suspend fun initInterstitialAd(type: AppAdType, activity: Activity)

    /**
     * Callers that omit timeout pass ten minutes converted to a Long.
     */
    suspend fun initRewardedAd(timeout : Long = 10.minutesToMillis().toLong()): Boolean

    suspend fun isRewardedAdLoaded(): Boolean

    suspend fun showRewardedAd(activity: Activity): Boolean

    fun setCurrentActivity(activity: Activity)

    fun setGDPRComplete(isPersonalized: Boolean)

    suspend fun showNativeAd(activity: Activity, container: ViewGroup): Flow<*>

    suspend fun loadNativeAd(activity: Activity)
}
