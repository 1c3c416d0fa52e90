/*
 * Immutable data for one recommended app entry, with a premium flag.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

data class RecommAppsModel(
        val iconResId: Int,
        val title: String,
        val description: String,
        val url: String,
        val isPremium: Boolean
)
