/*
 * Clears the in-progress flag that markInProgress sets.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

/**
 * Завершение операции обработки.
 */
internal fun TestConfigViewModel.markProgressDone() {
    _isOnProgress.value = false
}
