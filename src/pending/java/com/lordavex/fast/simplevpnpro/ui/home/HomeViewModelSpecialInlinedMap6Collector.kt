/*
 * Reports for each ConnectionQuality whether isExcellent() holds, and keeps null as null so that
 * an unknown quality is not passed on as false.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModelSpecialInlinedMap6Collector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<ConnectionQuality?> {

    override suspend fun emit(value: ConnectionQuality?) {
        downstream.emit(if (value != null) value.isExcellent() else null)
    }
}
