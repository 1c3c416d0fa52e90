/*
 * Declares one function that takes an HttpsURLConnectionPinger and returns it typed as Pinger.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.pinger.di

import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPinger
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.Pinger

internal interface PingerModule {

	fun bindPinger(concreteImpl: HttpsURLConnectionPinger): Pinger
}
