package com.lordavex.fast.simplevpnpro.ui

/**
 * What the pay description row of a paywall shows: the trial's length and its price (due today),
 * then the date the full price is charged and that price.
 */
data class PayDescriptionData(
    val trialDuration: String,
    val trialPrice: String,
    val fullPriceStartDate: String,
    val fullPrice: String,
)
