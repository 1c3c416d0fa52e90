/*
 * Paywall and special-offer settings, plus a shared default instance marked via isDefaultConfig.
 */
package com.lordavex.fast.simplevpnpro.core.paywallsconfig

import com.lordavex.common.isRussia

data class PaywallsConfig(
    val premiumEnforcementDelayMinutes: Int,
    val showPaywallOnConnect: Boolean,
    val showPaywallOnLoadingScreen: Boolean,
    val hideOnboardingPaywallCloseButton: Boolean,
    val specialOfferDurationHours: Int,
    val specialOfferUnixStartTimeInSec: Int,
    val showSpecialOfferBanner: Boolean,
) {
    /**
     * Not a constructor property, so equals and hashCode ignore it; private set lets only the
     * companion mark instances.
     */
    var isDefaultConfig: Boolean = false
        private set

    companion object {
        /**
         * Created once when the companion is initialized, so isRussia() is read only then.
         */
        val default = PaywallsConfig(
            premiumEnforcementDelayMinutes = 0,
            showPaywallOnConnect = !isRussia(),
            showPaywallOnLoadingScreen = false,
            hideOnboardingPaywallCloseButton = false,
            specialOfferDurationHours = 10,
            specialOfferUnixStartTimeInSec = 0,
            showSpecialOfferBanner = true
        ).apply { isDefaultConfig = true }
    }
}
