package com.yandex.mobile.ads.common

/**
 * Themes supported by Yandex Mobile Ads.
 */
enum class AdTheme(
    /**
     * Theme name.
     */
    private val value: String,
) {
    /**
     * Each theme holds a lowercase name that is readable only inside this enum.
     */
    LIGHT("light"), DARK("dark")

}
