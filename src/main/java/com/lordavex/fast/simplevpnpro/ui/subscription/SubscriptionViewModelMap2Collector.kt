/*
 * Maps each upstream value to whether its DevicePremiumStateResponse has active subscriptions,
 * emitting one Boolean per value.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.hasActiveSubscriptions
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionViewModelMap2Collector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Each value must be a Resourcer whose asSuccess().data is a DevicePremiumStateResponse;
    // otherwise a cast throws and collection fails.
    return downstream.emit(((value as Resourcer<*>).asSuccess().data as DevicePremiumStateResponse).hasActiveSubscriptions())
  }


}
