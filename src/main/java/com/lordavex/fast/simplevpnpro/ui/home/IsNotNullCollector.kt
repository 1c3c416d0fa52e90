/*
 * Forwards true downstream for each non-null Long it receives, and false for each null.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector

class IsNotNullCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Long?> {

    override suspend fun emit(value: Long?) {
        downstream.emit(value != null)
    }
}
