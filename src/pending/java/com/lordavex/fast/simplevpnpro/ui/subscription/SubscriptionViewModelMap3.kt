/*
 * Wraps a flow of Resourcer<Long> so each item goes through SubscriptionViewModelMap3Collector,
 * which queries hasPurchasedSubscription() per item and maps the Long through subscriptionStatus.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionViewModelMap3(
  private val upstream: Flow<Resourcer<Long>>,
  private val viewModel: SubscriptionViewModel
) : Flow<Resourcer<Long>> {
  override suspend fun collect(collector: FlowCollector<Resourcer<Long>>) {
    upstream.collect(SubscriptionViewModelMap3Collector(collector, viewModel))
  }

}
