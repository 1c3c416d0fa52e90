package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор, который записывает результат операции включения/выключения
 * в `_isActionSuccess` (null, пока результата нет).
 */
internal class ActionResultCollector(
    private val viewModel: TestConfigViewModel
) : FlowCollector<Resourcer<Boolean>> {
    override suspend fun emit(value: Resourcer<Boolean>) {
        // Loading and any other state reset the result to null; an Error shows as false, like a
        // failed switch.
        viewModel._isActionSuccess.value = when (value) {
            is Resourcer.Success -> value.data
            is Resourcer.Error -> false
            else -> null
        }
    }
}
