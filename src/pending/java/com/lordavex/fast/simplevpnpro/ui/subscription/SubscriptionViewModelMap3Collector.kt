package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionViewModelMap3Collector(
  private val downstream: FlowCollector<Resourcer<Long>>,
  private val viewModel: SubscriptionViewModel
) : FlowCollector<Resourcer<Long>> {
  override suspend fun emit(value: Resourcer<Long>) {
    // Read once before mapping, so the transform sees one fixed value per emission; it is read
    // again for every upstream value.
    val hasPurchasedSubscription = viewModel.hasPurchasedSubscription()
    // Only the transform is passed; the other map parameters keep their defaults
    return downstream.emit(value.map { viewModel.subscriptionStatus(it, hasPurchasedSubscription) })
  }


}
