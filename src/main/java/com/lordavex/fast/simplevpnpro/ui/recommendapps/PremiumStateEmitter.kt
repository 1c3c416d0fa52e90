/*
 * Flow collector that switches the fragment's premium and disconnect buttons on each emitted
 * premium flag.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class PremiumStateEmitter(
    private val fragment: RecomendedAppsFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // After each emit exactly one of the two buttons is visible; GONE also removes the hidden
        // one from layout.
        if (value) {
            fragment.binding.btnGetPremium.visibility = View.GONE
            fragment.binding.btnDisconnect.visibility = View.VISIBLE
        } else {
            fragment.binding.btnGetPremium.visibility = View.VISIBLE
            fragment.binding.btnDisconnect.visibility = View.GONE
        }
    }
}
