/*
 * Passes each emitted Boolean straight to the fragment's setEnabledConnectButton, so a flow
 * decides whether the connect button is enabled.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectEnabledCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = fragment.setEnabledConnectButton(value)
}
