/*
 * Passes zero and an InitAltTunCallbackStartRunnable to the service's
 * waitConfigAndStartEmbeddedProfile.
 */
package com.lordavex.fast.simplevpnpro.services

fun initAltTunCallbackWaitStart(service: VPNService) {
    service.waitConfigAndStartEmbeddedProfile(0, InitAltTunCallbackStartRunnable(service))
}
