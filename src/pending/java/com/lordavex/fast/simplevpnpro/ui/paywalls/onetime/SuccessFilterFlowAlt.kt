/*
 * Gives the same success-only view of an upstream Resourcer Flow, but filters it through
 * SuccessFilterCollectorAlt.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFilterFlowAlt<T>(
    private val upstream: Flow<Resourcer<T>>
) : Flow<Resourcer<T>> {

    /**
     * Each collect call collects upstream again, and the wrapping collector drops any value whose
     * isSuccess is false.
     */
    override suspend fun collect(collector: FlowCollector<Resourcer<T>>) {
        // collect the upstream Flow
        upstream.collect(SuccessFilterCollectorAlt(collector))
    }
}
