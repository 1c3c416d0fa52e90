/*
 * Forwards upstream ConnectBytes values only while the adapter's current service type is xray.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VPNServiceAdapterFilter16(private val upstream: Flow<VPNServiceInterface.ConnectBytes>, private val adapter: VPNServiceAdapter): Flow<VPNServiceInterface.ConnectBytes> {
   override suspend fun collect(collector: FlowCollector<VPNServiceInterface.ConnectBytes>) {
      // A new collector is made for each collect call, and the service type is rechecked on every
      // value rather than once per collection.
      upstream.collect(VPNServiceAdapterFilter16Collector(collector, adapter))
   }
}
