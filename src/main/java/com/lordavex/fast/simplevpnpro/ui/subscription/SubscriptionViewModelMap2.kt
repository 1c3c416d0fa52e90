/*
 * Turns an upstream flow into a Boolean flow via SubscriptionViewModelMap2Collector, which emits
 * hasActiveSubscriptions() for each item's premium-state response.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionViewModelMap2<T>(
  private val upstream: Flow<T>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(SubscriptionViewModelMap2Collector(collector))
  }

}
