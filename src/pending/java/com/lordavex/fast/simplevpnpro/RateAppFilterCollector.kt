/*
 * Passes a value downstream only when it is true and the activity's isShowRateUsOrPopAp check
 * returns false; all other values are dropped.
 */
package com.lordavex.fast.simplevpnpro

import kotlinx.coroutines.flow.FlowCollector

class RateAppFilterCollector(
    private val collector: FlowCollector<Boolean>,
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && !activity.isShowRateUsOrPopAp()) {
            collector.emit(value)
        }
    }

}
