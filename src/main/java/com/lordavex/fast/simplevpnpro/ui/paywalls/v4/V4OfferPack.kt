/*
 * Bundles the offers shown, an optional payment description, continue-button text and a trial
 * summary.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4

import com.lordavex.fast.simplevpnpro.ui.PayDescriptionData

data class V4OfferPack(
    val offersData: List<V4Offer>,
    val payDescriptionData: PayDescriptionData?,
    val continueBtnText: String,
    val trialMiniDescription: V4TrialMiniDescription,
)
