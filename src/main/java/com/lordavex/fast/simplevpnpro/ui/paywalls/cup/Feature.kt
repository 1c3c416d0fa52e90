/*
 * Describes one paywall feature: label, drawable icon and two tier flags.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup

import androidx.annotation.DrawableRes

data class Feature(
    val label: String,
    @DrawableRes val icon: Int,
    val isPremium: Boolean,
    val isBasic: Boolean
)
