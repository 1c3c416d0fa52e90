/*
 * Swaps the connect button's click handler on each emitted Boolean: true sends taps to the
 * paywall, and false restores the fragment's own connectButtonListener.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectButtonModeCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value)
            fragment.connectButton.setOnClickListener(PaywallClickListener(fragment))
        else
            fragment.connectButton.setOnClickListener(fragment.connectButtonListener)
    }
}
