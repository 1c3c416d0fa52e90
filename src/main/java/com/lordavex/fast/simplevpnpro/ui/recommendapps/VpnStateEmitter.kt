/*
 * Flow collector that relabels the fragment's btnDisconnect from each emitted VPN connection flag.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import com.lordavex.fast.simplevpnpro.R
import kotlinx.coroutines.flow.FlowCollector

class VpnStateEmitter(
    private val fragment: RecomendedAppsFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True sets the disconnect string and false the connect string, so one button serves both
        // actions and only its text changes.
        if (value) {
            fragment.binding.btnDisconnect.setText(fragment.getString(R.string.disconnect))
        } else {
            fragment.binding.btnDisconnect.setText(fragment.getString(R.string.connect))
        }
    }
}
