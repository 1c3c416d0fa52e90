/*
 * Untyped flow that passes upstream Resourcer values through PayDateResourceCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PayDateResourceFlow(
    private val upstream: Flow<Any>,
    private val viewModel: SubscriptionViewModel
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // A new collector is built for each collect call, tied to this caller's collector.
        upstream.collect(
            PayDateResourceCollector(
                collector,
                viewModel
            )
        )
    }
}
