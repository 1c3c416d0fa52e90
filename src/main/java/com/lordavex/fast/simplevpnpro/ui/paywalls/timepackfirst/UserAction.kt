/*
 * Lists every action a user can take on the time-package paywall as one sealed set, so a handler
 * can match all cases; the offer-bearing cases carry the TimePackageOffer they act on.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst

import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer

sealed interface UserAction {
    data object Close : UserAction
    data object Privacy : UserAction
    data object Terms : UserAction
    data class Buy(val selectedOffer : TimePackageOffer) : UserAction
    data class AddHour(val selectedOffer : TimePackageOffer) : UserAction
    data class RemoveHour(val selectedOffer : TimePackageOffer) : UserAction
    /**
     * Carries a target hour count, unlike AddHour and RemoveHour, which only name the offer.
     */
    data class SetHours(val newValue : Int, val selectedOffer : TimePackageOffer) : UserAction
    data class OfferSelect(val selectedOffer : TimePackageOffer) : UserAction
}
