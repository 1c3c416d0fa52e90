/*
 * Passes on, for each upstream value, whether it equals UserFlowType.FLOW5. A value that is not a
 * UserFlowType makes the cast throw.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.fast.simplevpnpro.ui.UserFlowType
import kotlinx.coroutines.flow.FlowCollector

internal class Flow5CheckCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        downstream.emit((value as UserFlowType) == UserFlowType.FLOW5)
    }
}
