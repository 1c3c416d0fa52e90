/*
 * Saves a new test config, then suspends until the view model's applied config stream yields a
 * value equal to it, and returns true.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.remote_config.impl.test.TestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class IsNewConfigAppliedScope(
    private val model: TestConfigViewModel,
    private val newConfig: TestConfig,
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        model.testConfigCashManager.saveConfig(newConfig)
        val check = IsNewConfigAppliedCheck(newConfig)
        // Suspend until the saved config shows up as the applied one
        model.appliedConfig.first { check.check(it) }
        // Never returns false: without a match it stays suspended, or throws if the applied config
        // flow ends first.
        return true
    }
}
