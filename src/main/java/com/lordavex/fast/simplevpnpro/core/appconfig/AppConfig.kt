/*
 * Holds one immutable snapshot of app settings: counters, lifetimes in minutes and feature
 * switches. A companion factory builds a fallback instance and marks it with a flag that callers
 * can read but not set.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig

data class AppConfig(
    val rateDialogCounter: Int,
    val adsServerUnlockDurationMinutes: Int,
    val gdConfigLifetimeTimeInMinutes: Int,
    val tgConfigLifetimeTimeInMinutes: Int,
    val gdExtraPathsLifetimeTimeInMinutes: Int,
    val tgExtraPathsLifetimeTimeInMinutes: Int,
    val apiActivationDelayMinutes: Int,
    val useLR: Boolean,
    val blockVpnIfSubscriptionExpired: Boolean,
    val showReconnectButton: Boolean,
    val tgSubscribeUrl: String,
) {
    /**
     * Stays false for any instance built by the constructor or by data-class copy(), since it is
     * not a constructor parameter; equals and hashCode also ignore it.
     */
    var isDefaultConfig: Boolean = false
        private set
    companion object {
        /**
         * The flag is set inside also, after construction, because the private setter blocks
         * setting it anywhere outside this class.
         */
        fun createDefaultConfig() = AppConfig(
            rateDialogCounter = 3,
            adsServerUnlockDurationMinutes = 0,
            gdConfigLifetimeTimeInMinutes = 10,
            tgConfigLifetimeTimeInMinutes = 10,
            gdExtraPathsLifetimeTimeInMinutes = 10,
            tgExtraPathsLifetimeTimeInMinutes = 10,
            apiActivationDelayMinutes = 0,
            useLR = false,
            blockVpnIfSubscriptionExpired = true,
            showReconnectButton = false,
            tgSubscribeUrl = "",
        ).also { it.isDefaultConfig = true }
    }
}
