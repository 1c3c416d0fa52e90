/*
 * Runnable that starts the service's embedded profile with its activity, throwing
 * NullPointerException if that activity is null.
 */
package com.lordavex.fast.simplevpnpro.services

internal class InitAltTunCallbackStartRunnable internal constructor(private val service: VPNService) :
    Runnable {
    override fun run() {
        service.startEmbeddedProfile(service.activity!!)
    }
}
