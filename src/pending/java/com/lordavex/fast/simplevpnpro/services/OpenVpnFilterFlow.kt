/*
 * Wraps a string flow so that collecting it passes upstream values through
 * OpenVpnFilterCollector's service-type filter.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenVpnFilterFlow(
      private val upstream: Flow<String>,
      private val adapter: VPNServiceAdapter
)
   : Flow<String>
{
   override suspend fun collect(collector: FlowCollector<String>) {
      upstream.collect(OpenVpnFilterCollector(collector, adapter))
   }
}
