/*
 * Wraps an upstream flow so that collecting it passes every item through
 * SubscriptionViewModelFilterNot3Collector, which skips loading items.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionViewModelFilterNot3<T>(
  private val upstream: Flow<T>
) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    upstream.collect(SubscriptionViewModelFilterNot3Collector(collector))
  }

}
