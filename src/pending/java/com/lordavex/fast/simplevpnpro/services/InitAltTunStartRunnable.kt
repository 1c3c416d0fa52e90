/*
 * Runnable that starts the embedded profile with the service's activity, which must be non-null.
 */
package com.lordavex.fast.simplevpnpro.services

internal class InitAltTunStartRunnable internal constructor(private val service: VPNService) :
    Runnable {
    override fun run() {
        service.startEmbeddedProfile(service.activity!!)
    }
}
