/*
 * Wraps a flow of service-type pairs so that collecting it keeps only pairs whose two types
 * differ.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceTypeChangeFlow(
      private val upstream: Flow<Pair<ServiceType, ServiceType>>
)
   : Flow<Pair<ServiceType, ServiceType>>
{
   override suspend fun collect(collector: FlowCollector<Pair<ServiceType, ServiceType>>) {
      // Each collect wraps the caller's collector in a new ServiceTypeChangeCollector.
      upstream.collect(ServiceTypeChangeCollector(collector))
   }
}
