/*
 * Acts as a suspend transform taking a collector and a Unit: each invocation emits
 * viewModel.hasPurchasedSubscription() exactly once through an inner cold flow.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SubscriptionViewModelFlatMapLatest1(
    private val viewModel: SubscriptionViewModel
) : suspend (FlowCollector<Boolean>, Unit) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Boolean>, unit: Unit) {
    collector.emitAll(flow {
      emit(viewModel.hasPurchasedSubscription())
    })
  }

}
