/*
 * Sets the view model's progress flag to true when work begins.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

internal class ShowProgressOnStart(
    private val model: TestConfigViewModel
) {
    suspend fun run() {
        model._isOnProgress.value = true
    }
}
