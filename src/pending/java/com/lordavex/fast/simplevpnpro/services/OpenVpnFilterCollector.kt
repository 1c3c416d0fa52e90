/*
 * Forwards each upstream value downstream only while the adapter's current service type is openVPN
 * or openVPNAltTun.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import kotlinx.coroutines.flow.FlowCollector

class OpenVpnFilterCollector<T>(private val downstream: FlowCollector<T>,
                             private val adapter: VPNServiceAdapter)
   : FlowCollector<T>
{
   override suspend fun emit(value: T) {
      // The type is read at every emit, and values arriving under any other type are dropped.
      when (adapter.currentServiceTypeVal.value) {
         ServiceType.openVPN,
         ServiceType.openVPNAltTun -> downstream.emit(value)
         else -> { }
      }
   }
}
