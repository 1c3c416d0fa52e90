package com.solrivia.mobile

/**
 * SDK, ANDROID and IOS have no mediation partner and report "sdk" as their source.
 */
enum class SdkPlugin(val pluginName: String) {
    SDK("sdk"),
    ANDROID("android"),
    IOS("ios"),
    APPLOVIN("applovin"),
    IRONSOURCE("ironsource"),
    ADMOB("admob"),
    GAM("gam");

    /**
     * Development platform for this plugin; mediation plugins report "android".
     */
    val developmentPlatform: String
        get() = when (this) {
            // Each mediation plugin adds its own mediation source on top of this platform.
            ADMOB, GAM, APPLOVIN, IRONSOURCE -> "android"
            else -> pluginName
        }

    /**
     * Returns the mediation source identifier, or "sdk" if no mediation partner.
     */
    val mediationSource: String
        get() = when (this) {
            ADMOB -> "googleadmob"
            GAM -> "googleadmanager"
            APPLOVIN -> "applovinmax"
            IRONSOURCE -> "unitylevelplay"
            else -> "sdk"
        }
}
