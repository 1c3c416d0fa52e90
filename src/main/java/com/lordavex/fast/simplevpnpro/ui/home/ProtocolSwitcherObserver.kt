/*
 * Wires the home fragment's protocol radio group to the lifecycle. On create it stores the group
 * on the fragment, attaches the fragment's change listener, and launches
 * observeProtocolSwitcherOnResumed with the four buttons. On start it reattaches the listener and
 * on stop it detaches it, so user changes are handled only while started.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.launch

internal class ProtocolSwitcherObserver(
    private val fragment: HomeFragment,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // The fragment's binding must already be inflated when onCreate runs.
        val switcher = fragment.binding.customSwitch
        fragment.protocolSwitcher = switcher.root
        val auto = switcher.auto
        val wireguard = switcher.wireguard
        val xray = switcher.xray
        val byedpi = switcher.byedpi

        val switchers = listOf(
            auto,
            wireguard,
            xray,
            byedpi
        )

        fragment.protocolSwitcher?.setOnCheckedChangeListener(fragment.protocolSwitcherListener)

        // The launch uses the view lifecycle scope, so this coroutine is cancelled when the
        // fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            observeProtocolSwitcherOnResumed(fragment, this@ProtocolSwitcherObserver, switchers)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        fragment.protocolSwitcher?.setOnCheckedChangeListener(fragment.protocolSwitcherListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        fragment.protocolSwitcher?.setOnCheckedChangeListener(null)
    }

    /**
     * Maps a service type to its radio button id. Both WireGuard variants share one button, and
     * null or any other type falls back to auto.
     */
    internal fun ServiceType?.toSwitcherId(): Int = when (this) {
        ServiceType.wireguard, ServiceType.wireguardAltTun -> R.id.wireguard
        ServiceType.xray -> R.id.xray
        ServiceType.byeDPI -> R.id.byedpi
        else -> R.id.auto
    }
}
