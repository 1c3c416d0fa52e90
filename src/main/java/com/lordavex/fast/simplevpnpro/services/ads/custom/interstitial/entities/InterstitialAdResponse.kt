/*
 * Shape of one interstitial response. toInterstitialAdData copies every field except skipIds,
 * which is dropped here.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.entities

data class InterstitialAdResponse(
    val id: String,
    val imageUrl: String,
    val clickUrl: String,
    val showDurationMillis: Long,
    val skipIds: String,
) {
    fun toInterstitialAdData() =
        InterstitialAdData(
            id = id,
            imageUrl = imageUrl,
            clickUrl = clickUrl,
            showDurationMillis = showDurationMillis
        )
}
