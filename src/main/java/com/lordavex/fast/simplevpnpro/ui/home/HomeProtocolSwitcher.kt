package com.lordavex.fast.simplevpnpro.ui.home

import android.widget.RadioButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun HomeFragment.observeProtocolSwitchers(
    protocolSwitchers: List<RadioButton>,
    toSwitcherId: ServiceType?.() -> Int,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Any of the three flows re-emits the pair; distinctUntilChanged drops repeats, so the
        // collector sees only changes.
        combine(
            ProtocolSwitcherMapFlow(vpnService.selectedProtocol),
            vpnService.activeProtocol,
            vpnService.state,
        ) { selected, active, state ->
            // In auto mode the selected switcher stays on auto; the protocol actually in use is reported alongside it while not disconnected
            val resolvedActive = if (selected == ServiceType.auto && active != ServiceType.auto) {
                // While disconnected, no in-use protocol is reported.
                val overriddenActive = if (state == ConnectionState.disconnected) null else active
                selected to overriddenActive?.toSwitcherId()
            } else {
                // Otherwise the selected protocol is shown, with no second id.
                selected to null
            }
            resolvedActive.first.toSwitcherId() to resolvedActive.second
        }.distinctUntilChanged().collect(ProtocolSwitcherCollector(protocolSwitchers, this@observeProtocolSwitchers))
    }
}

/** ProtocolSwitcherObserver's start of the switchers' display, with its own protocol-to-button mapping. */
internal suspend fun observeProtocolSwitcherOnResumed(
    fragment: HomeFragment,
    observer: ProtocolSwitcherObserver,
    switchers: List<RadioButton>,
) = with(observer) { fragment.observeProtocolSwitchers(switchers) { toSwitcherId() } }
