/*
 * Each received end time replaces the pending reset job with one that waits until then and calls
 * setInactiveLocation on the manager.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

import com.lordavex.common.cancelIfActive
import com.lordavex.common.currentTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.max

internal class ExpiredLocationResetCollector(
    private var locationResetJob: Job?,
    private val scope: CoroutineScope,
    private val manager: LocationRestrictionsManager
) : FlowCollector<Long> {

    override suspend fun emit(endTime: Long) {
        cancelIfActive(locationResetJob)
        // Past end times clamp to zero: end 5000 with now 3000 waits 2000 ms, while end 1000 runs
        // at once.
        val delayTime = max(endTime - currentTimeMillis(), 0L)
        locationResetJob = scope.launch {
            delay(delayTime)
            manager.setInactiveLocation(2)
        }

    }
}
