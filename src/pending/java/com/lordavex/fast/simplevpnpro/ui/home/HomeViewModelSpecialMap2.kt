/*
 * Maps an upstream flow of value lists to Booleans, wrapping each collector in
 * HomeViewModelSpecialMap2Collector with the model, which supplies the values to exclude.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class HomeViewModelSpecialMap2(
    private val upstream: Flow<List<Any?>>,
    private val model: HomeViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            HomeViewModelSpecialMap2Collector(
                collector = collector,
                model = model,
            ),
        )
    }
}
