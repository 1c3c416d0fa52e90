/*
 * Clears the view model's busy flag by setting _isOnProgress to false.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import kotlinx.coroutines.flow.FlowCollector

suspend fun TestConfigViewModel.stopProgress(collector: FlowCollector<Any?>, e: Throwable?) {
    _isOnProgress.value = false
}
