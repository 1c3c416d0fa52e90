/*
 * Turns (a, b) and a type t into (b, t).
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType

fun Pair<Any, Any>.pairWithServiceType(type: ServiceType):
      Pair<Any, ServiceType> = Pair(second, type)
