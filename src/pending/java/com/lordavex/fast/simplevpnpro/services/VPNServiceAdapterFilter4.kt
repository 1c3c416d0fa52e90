/*
 * Forwards upstream strings only while the adapter's current service type is xray.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VPNServiceAdapterFilter4(private val upstream: Flow<String>, private val adapter: VPNServiceAdapter): Flow<String> {
   override suspend fun collect(collector: FlowCollector<String>) {
      // Uses the same xray check as VPNServiceAdapterFilter16, here for strings.
      upstream.collect(VPNServiceAdapterFilter4Collector(collector, adapter))
   }
}
