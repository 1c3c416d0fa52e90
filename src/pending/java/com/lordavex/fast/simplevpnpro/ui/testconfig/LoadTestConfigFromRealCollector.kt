/*
 * Builds a test config from the real remote config and emits it as a resource. It emits Loading
 * first, then deactivates and saves any cached test config. Next it waits for a successful real
 * config and restores the test config. Finally it copies the editable keys into a new test config
 * emitted as Success, and any exception becomes Error.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.remote_config.impl.test.TestConfig
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

internal class LoadTestConfigFromRealCollector(
    private val model: TestConfigViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Resourcer<TestConfig>>) {
        collector.emit(Resourcer.Loading())
        try {
            // Only the first cached value is read. Null means no test config is stored, so
            // deactivation is skipped.
            val currentTestConfig = model.testConfigCashManager.getConfigFlow().firstOrNull()

            if (currentTestConfig != null) {
                val isDeactivated = currentTestConfig.deactivate()
                if (isDeactivated) {
                    model.testConfigCashManager.saveConfig(currentTestConfig)
                } else {
                    // Returning here also skips the wait and the reactivation below, since the
                    // cached config was never changed.
                    collector.emit(Resourcer.Error(Exception("Failed to deactivate current config")))
                    return
                }
            }
            val remoteConfig = try {
                // Wait until the real remote config is available
                val real = model.realConfig.first { it is Resourcer.Success }
                real.asSuccess().data
            } finally {
                // The test config is reactivated and saved once the wait ends, however it ends.
                withContext(NonCancellable) {
                    currentTestConfig?.activate()
                    if (currentTestConfig != null) {
                        model.testConfigCashManager.saveConfig(currentTestConfig)
                    }
                }
            }
            // Each editable key maps to its string in the real config; for example, two keys give
            // a two-entry map.
            val mapRealConfig = model.allEditableKeys.associateWith { key ->
                remoteConfig.getString(key)
            }
            collector.emit(Resourcer.Success(TestConfig(mapRealConfig)))
        } catch (e: Exception) {
            collector.emit(Resourcer.Error(e))
        }
    }
}
