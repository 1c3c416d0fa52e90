/*
 * Shows the reconnect button only when the emitted flag is exactly false; both true and null hide
 * it.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ReconnectButtonCollector(private val homeFragment: HomeFragment) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        homeFragment.binding.reconnectButton.visibility = if (value == false) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
