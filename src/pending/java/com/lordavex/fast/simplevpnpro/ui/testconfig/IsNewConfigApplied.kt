package com.lordavex.fast.simplevpnpro.ui.testconfig

import kotlinx.coroutines.flow.first

/**
 * Ждёт первого подходящего значения из `appliedConfig` и возвращает true.
 */
suspend fun TestConfigViewModel.isNewConfigApplied(): Boolean {
    // Suspends until appliedConfig emits true and never returns false, so callers must wrap it in
    // a timeout.
    appliedConfig.first { it }
    return true
}
