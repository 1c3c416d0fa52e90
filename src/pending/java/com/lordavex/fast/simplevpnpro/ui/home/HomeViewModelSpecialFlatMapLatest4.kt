/*
 * Picks which flow feeds the collector from a Boolean: true relays the model's offerAfterTimeout
 * through flatMapTransform, and false emits one fixed value.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private class HomeViewModelSpecialFlatMapLatest4(
    private val model: HomeViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<HomeViewModel.SpecialOfferAfterTimeoutData?>, value: Boolean) {
        // Suspends until the chosen flow completes.
        collector.emitAll(
            if (value) {
                model.specialOfferManager.offerAfterTimeout.flatMapTransform(model)
            } else {
                // Emits a single value built from null and two empty strings, then completes.
                flowOf(
                        HomeViewModel.SpecialOfferAfterTimeoutData(
                            null,
                            "",
                            "",
                        ),
                    )
            },
        )
    }
}
