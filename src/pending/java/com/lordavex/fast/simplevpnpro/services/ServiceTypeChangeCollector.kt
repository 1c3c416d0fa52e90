/*
 * Forwards a pair of service types downstream only when its two types differ.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import kotlinx.coroutines.flow.FlowCollector

class ServiceTypeChangeCollector(
      private val downstream: FlowCollector<Pair<ServiceType, ServiceType>>
)
   : FlowCollector<Pair<ServiceType, ServiceType>>
{
   override suspend fun emit(value: Pair<ServiceType, ServiceType>) {
      // Types are compared by their string forms, so equal strings count as no change.
      if (value.first.toString() != value.second.toString()) downstream.emit(value)
   }
}
