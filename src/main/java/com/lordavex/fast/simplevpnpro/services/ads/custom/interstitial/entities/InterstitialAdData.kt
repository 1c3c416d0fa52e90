/*
 * Ad metadata before its image loads. toInterstitialAd pairs the fetched drawable with the click
 * URL and display time.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.entities

import android.graphics.drawable.Drawable

data class InterstitialAdData(
    val id: String,
    val imageUrl: String,
    val clickUrl: String,
    val showDurationMillis: Long,
) {
    fun toInterstitialAd(image: Drawable) =
        InterstitialAd(image, clickUrl, showDurationMillis)
}
