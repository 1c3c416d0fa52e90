/*
 * Hides the no-ads button when the emitted flag is true and shows it when the flag is false.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

internal class NoAdsVisibilityCollector(private val btnNoAds: TextView) : FlowCollector<Boolean> {

    override suspend fun emit(isMonetized: Boolean) {
        btnNoAds.visibility = if (isMonetized) View.GONE else View.VISIBLE
    }
}
