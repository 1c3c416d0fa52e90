/*
 * Adapts an upstream flow of Void? into a flow of Any? through
 * HomeViewModelSpecialInlinedMap4Collector; as Void has no instances, upstream can only emit null.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModelSpecialInlinedMap4(
    private val upstream: Flow<Void?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HomeViewModelSpecialInlinedMap4Collector(collector))
    }
}
