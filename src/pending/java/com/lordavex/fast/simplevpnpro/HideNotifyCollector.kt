/*
 * Collects Boolean values and applies each one to the hide-notify switch by launching a
 * main-thread coroutine in the given scope, so emit returns before the switch changes.
 */
package com.lordavex.fast.simplevpnpro

import android.widget.Switch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class HideNotifyCollector(
    private val scope: CoroutineScope,
    private val hideNotifySwitch: Switch
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        scope.launch(Dispatchers.Main) {
            updateHideNotifySwitch(hideNotifySwitch, value)
        }
    }
}
