/*
 * Carries the two text lines of a short trial description.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4

data class V4TrialMiniDescription(
    val firstString: String,
    val secondString: String,
)
