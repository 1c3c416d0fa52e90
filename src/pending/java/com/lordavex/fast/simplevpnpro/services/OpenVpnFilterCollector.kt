package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import kotlinx.coroutines.flow.FlowCollector

class OpenVpnFilterCollector(private val downstream: FlowCollector<String>,
                             private val adapter: VPNServiceAdapter)
   : FlowCollector<String>
{
   override suspend fun emit(value: String) {
      // The type is read again at every emit, so a switch of type takes effect from the next
      // value, and values under other types are dropped.
      when (adapter.currentServiceTypeVal.value) {
         ServiceType.openVPN,
         ServiceType.openVPNAltTun -> downstream.emit(value)
         else -> { }
      }
   }
}
