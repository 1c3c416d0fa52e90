/*
 * Reports an attempt to apply a TestConfig built from the chosen parts. It emits Loading first,
 * then Success with the applied flag, or Error when building or applying throws.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.remote_config.impl.test.TestConfig
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

suspend fun TestConfigViewModel.collectSaveAndActivate(
    parts: Set<TestConfigPart>, collector: FlowCollector<Resourcer<Boolean>>
) {
    collector.emit(Resourcer.Loading())
    try {
        val config = TestConfig(parts.toList().toActiveMap())
        // After 5 seconds the check is abandoned. The resulting null becomes Success(false), so a
        // timeout is not reported as Error.
        val isApplied = withTimeoutOrNull(5.seconds) { isNewConfigApplied(config) }
        collector.emit(Resourcer.Success(isApplied ?: false))
    } catch (e: Exception) {
        collector.emit(Resourcer.Error(e))
    }
}
