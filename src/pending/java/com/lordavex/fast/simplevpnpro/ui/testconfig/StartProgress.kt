/*
 * Marks the view model as busy by setting _isOnProgress to true.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import kotlinx.coroutines.flow.FlowCollector

suspend fun TestConfigViewModel.startProgress(collector: FlowCollector<Any?>) {
    _isOnProgress.value = true
}
