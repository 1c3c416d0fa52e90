/*
 * Raises the view model's in-progress flag; markProgressDone clears it.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

internal fun TestConfigViewModel.markInProgress() {
    _isOnProgress.value = true
}
