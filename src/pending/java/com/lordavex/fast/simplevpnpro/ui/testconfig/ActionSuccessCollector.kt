/*
 * Writes each action result into the view model's _isActionSuccess. Success gives its data, Error
 * gives false, and any other state, such as Loading, gives null.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

class ActionSuccessCollector(
    private val viewModel: TestConfigViewModel
) : FlowCollector<Resourcer<Boolean>> {

    override suspend fun emit(value: Resourcer<Boolean>) {
        viewModel._isActionSuccess.value = when (value) {
            is Resourcer.Success -> value.data
            is Resourcer.Error -> false
            else -> null
        }
    }
}
