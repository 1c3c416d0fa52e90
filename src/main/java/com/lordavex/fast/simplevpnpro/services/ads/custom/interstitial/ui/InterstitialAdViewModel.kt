/*
 * Holds one interstitial ad taken from the repository and exposes its image, click URL and close
 * delay to the screen. Click and finish events are forwarded to the callback mediator.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialAdRepository
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialCallbackMediator
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.entities.InterstitialAd

internal class InterstitialAdViewModel(
    private val adRepository: InterstitialAdRepository,
    private val callbackMediator: InterstitialCallbackMediator
) : ViewModel() {

    /**
     * popAd runs only once, on the first read of any property below. Later reads reuse that same
     * ad, or null.
     */
    private val ad: InterstitialAd? by lazy {
        adRepository.popAd()
    }

    /**
     * With no ad, the close delay falls back to 1.
     */
    val closeAvailabilityDelay: Long
        get() = ad?.showDurationMillis ?: 1L

    val clickUrl: String?
        get() = ad?.clickUrl

    val image: Drawable?
        get() = ad?.image

    fun onClicked() {
        callbackMediator.onAdClick()
    }

    fun onActivityFinish() {
        callbackMediator.onAdActivityFinish()
    }
}
