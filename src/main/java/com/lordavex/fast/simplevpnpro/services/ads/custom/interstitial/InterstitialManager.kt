/*
 * Front end for the interstitial flow. Loading and cache size pass straight to
 * InterstitialAdRepository, and showAd opens InterstitialAdActivity only when the repository
 * reports at least one available ad. Before the activity starts, the caller's callback is
 * registered with the shared InterstitialCallbackMediator, which relays the activity's click and
 * close events to it.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial

import android.app.Activity
import android.content.Intent
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.services.ads.custom.AdCallback
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class InterstitialManager(
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val adRepository: InterstitialAdRepository,
    private val callbackMediator: InterstitialCallbackMediator,
) {

    fun getAvailableAdsCount(): Int =
        adRepository.availableAdsCount

    fun loadAd() {
        adRepository.loadAd()
    }
    fun setCacheSize(size: Int) {
        adRepository.setCacheSize(size)
    }
    suspend fun showAd(activity: Activity, callback: AdCallback) {
        val availableAdsCount = getAvailableAdsCount()
        // With no ad available, it returns without calling the callback at all, so the caller
        // receives no event in that case.
        if (availableAdsCount < 1) return
        callbackMediator.setListener(callback)
        // startActivity runs on the main dispatcher. A launch failure is reported through
        // onShowFailed instead of being thrown, and the mediator still holds the callback.
        withContext(mainDispatcher) {
            activity.runCatching {
                startActivity(
                    Intent(activity,
                        InterstitialAdActivity::class.java
                    )
                )
            }.onFailure { error ->
                callback.onShowFailed(error)
            }

        }
    }
}
