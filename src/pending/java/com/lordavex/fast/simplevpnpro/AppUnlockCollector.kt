package com.lordavex.fast.simplevpnpro

import kotlinx.coroutines.flow.FlowCollector

class AppUnlockCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The value is ignored, so any emission shows the dialog. Filtering happens upstream.
        activity.showAppUnlockDialog()
    }
}
