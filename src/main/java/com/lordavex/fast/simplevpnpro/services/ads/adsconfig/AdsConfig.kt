/*
 * Holds one immutable snapshot of ad settings: on/off switches per placement, cache counts and
 * live times per ad format, wait times, and mediation switches.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig

/**
 * Being a data class, equality compares every field, so a downstream distinctUntilChanged drops a
 * snapshot equal to the last one; rewarded ads have a count but no live time.
 */
data class AdsConfig(
    val startAdEnable: Boolean,
    val openAdEnable: Boolean,
    val pageAdEnable: Boolean,
    val connectAdEnable: Boolean,
    val disconnectAdEnable: Boolean,
    val appOpenCacheCount: Int,
    val appOpenCacheLiveTimeMinutes: Int,
    val interstitialCacheCount: Int,
    val interstitialCacheLiveTimeMinutes: Int,
    val nativeCacheCount: Int,
    val nativeCacheLiveTimeMinutes: Int,
    val rewardedCacheCount: Int,
    val bannerCacheCount: Int,
    val bannerCacheLiveTimeMinutes: Int,
    val useAppOpenAds: Boolean,
    val onStartInterstitialAwaitTimeSeconds: Int,
    val onConnectInterstitialAwaitTimeSeconds: Int,
    val onDisconnectInterstitialAwaitTimeSeconds: Int,
    val bannerAwaitTimeSeconds: Int,
    val disableYaMediation: Boolean,
    val disableCASMediation: Boolean,
    val customInterstitialCacheCount: Int,
    val adOptionalForConnectionSwitchForNewUser: Boolean,
)
