package com.yandex.mobile.ads.common

/**
 * List of all possible Yandex Mobile Ads ad types.
 */
enum class AdType {

    /**
     * Ordinary stationary banner.
     */
    BANNER,

    /**
     * Full screen interstitial banner.
     */
    INTERSTITIAL,

    /**
     * Full screen interstitial banner with reward
     */
    REWARDED,

    /**
     * Native banner.
     */
    NATIVE,

    /**
     * Full screen banner, that appears while the user is opening the application
     */
    APP_OPEN_AD,

    /**
     * Advertising for retailers
     */
    RETAIL_MEDIA

}
