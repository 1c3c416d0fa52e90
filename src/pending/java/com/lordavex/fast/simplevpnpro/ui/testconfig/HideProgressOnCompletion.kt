/*
 * Clears the view model's progress flag, ignoring any throwable passed in.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

internal class HideProgressOnCompletion(
    private val model: TestConfigViewModel
) {
    suspend fun run(e: Throwable?) {
        model._isOnProgress.value = false
    }
}
