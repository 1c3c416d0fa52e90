/*
 * Presents a Flow of Resourcer as a plain Flow of the data inside each value. Unwrapping happens
 * only while a collector is collecting.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessDataFlow<T>(
    private val upstream: Flow<Resourcer<T>>
) : Flow<T> {

    /**
     * Each collect call starts a new upstream collection with its own SuccessDataCollector, and
     * nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // collect the upstream Flow
        upstream.collect(SuccessDataCollector(collector))
    }
}
