/*
 * Emits exactly one Boolean per upstream value, its isError flag; a value that is not a Resourcer
 * makes the cast throw.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionViewModelMap1Collector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    return downstream.emit((value as Resourcer<*>).isError)
  }


}
