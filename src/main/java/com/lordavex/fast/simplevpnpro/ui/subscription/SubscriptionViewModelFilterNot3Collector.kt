/*
 * Emits a value downstream only while isLoading is false; each value must be a Resourcer,
 * otherwise the cast throws.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionViewModelFilterNot3Collector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (!(value as Resourcer<*>).isLoading) {
      return downstream.emit(value)
    }
  }


}
