/*
 * Toggles the cached test config, emitting Loading, then one final Success or Error; any exception
 * along the way becomes an Error.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlin.time.Duration.Companion.seconds

/**
 * Основной асинхронный flow для обработки включения или выключения тестовой конфигурации.
 */
internal suspend fun FlowCollector<Resourcer<Boolean>>.enableTestConfigFlow(
    viewModel: TestConfigViewModel,
    enable: Boolean
) {
    try {
        emit(Resourcer.Loading())

        val uiStates = viewModel.uiStates.first()

        // Already in the requested state: report success without touching the cache.
        if (uiStates.isTestConfigEnabled == enable) {
            emit(Resourcer.Success(true))
            return
        }

        // With no cached config, disabling counts as done, but enabling fails.
        val config =
            viewModel.testConfigCashManager.configFlow.firstOrNull() ?: return emit(
                if (enable) {
                    Resourcer.Error(Exception("Test config not found in cache"))
                } else {
                    Resourcer.Success(true)
                }
            )

        val activationResult = if (enable) config.activate() else config.deactivate()

        // A refused switch is a completed result of false, not an error.
        if (!activationResult) {
            emit(Resourcer.Success(false))
            return
        }

        viewModel.testConfigCashManager.saveConfig(config)

        // After 5 seconds with no applied signal, the result is false rather than waiting forever.
        val isApplied = withTimeoutOrNull(5.seconds) {
            viewModel.isNewConfigApplied()
        } ?: false

        emit(Resourcer.Success(isApplied))
    } catch (e: Exception) {
        emit(Resourcer.Error(e))
    }
}
