/*
 * Turns config load results into view model state. Each emitted resource first sets the action
 * success flag. The shown config parts then follow the result: freshly built parts on success, or
 * the set captured at construction on error.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.remote_config.impl.test.TestConfig
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigResultCollector(
    private val model: TestConfigViewModel,
    private val currentConfigRes: Resourcer<Set<TestConfigPart>>,
) : FlowCollector<Resourcer<TestConfig>> {

    override suspend fun emit(value: Resourcer<TestConfig>) {
        // Loading and any other non-final state set the flag to null rather than false, so the
        // view can tell "not finished" apart from "failed".
        model._isActionSuccess.value = when (value) {
            is Resourcer.Success -> true
            is Resourcer.Error -> false
            else -> null
        }
        // Both callbacks write the same view state, so the config shown always tracks the latest
        // result.
        value.map(
            onError = { _, _ -> model._testConfigForView.value = currentConfigRes },
            onSuccess = { publishConfigSuccess(model, it) }
        )
    }

    companion object {
        private fun publishConfigSuccess(
            model: TestConfigViewModel,
            config: TestConfig
        ) {
            model._testConfigForView.value = Resourcer.Success(
                model.toTestConfigParts(config)
            )
        }
    }
}
