/*
 * Asks the activity to prompt for an app rating on every emission, ignoring the emitted value.
 */
package com.lordavex.fast.simplevpnpro

import kotlinx.coroutines.flow.FlowCollector

class RateAppCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.rateApp()
    }
}
