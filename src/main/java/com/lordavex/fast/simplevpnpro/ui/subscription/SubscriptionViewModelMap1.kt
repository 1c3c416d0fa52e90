/*
 * Turns an upstream flow into a Boolean flow by collecting it through
 * SubscriptionViewModelMap1Collector, which emits each item's isError flag.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionViewModelMap1<T>(
  private val upstream: Flow<T>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(SubscriptionViewModelMap1Collector(collector))
  }

}
