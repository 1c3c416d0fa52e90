/*
 * Applies each protocol emission to the home screen. The pair's second value decides which radio
 * button gets the selected highlight. The first value is the id checked on the fragment's protocol
 * switcher.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.widget.RadioButton
import kotlinx.coroutines.flow.FlowCollector

internal class ProtocolSwitcherCollector(
    private val switchers: List<RadioButton>,
    private val fragment: HomeFragment,
) : FlowCollector<Pair<Int, Int?>> {
    override suspend fun emit(value: Pair<Int, Int?>) {
        val id = value.first
        val switcherId = value.second

        // A null second value clears the highlight from every button.
        switchers.forEach { switcher ->
            switcher.isSelected =
                switcherId != null && switcher.id == switcherId
        }

        // Re-check without notifying the listener, then restore it.
        fragment.protocolSwitcher?.setOnCheckedChangeListener(null)
        // Without the detach above, this programmatic check would reach protocolSwitcherListener
        // like a user tap.
        fragment.protocolSwitcher?.check(id)
        fragment.protocolSwitcher?.setOnCheckedChangeListener(
            fragment.protocolSwitcherListener,
        )
    }
}
