/*
 * Passes zero and an InitAltTunStartRunnable to the service's waitConfigAndStartEmbeddedProfile.
 */
package com.lordavex.fast.simplevpnpro.services

fun initAltTunWaitStart(service: VPNService) {
    service.waitConfigAndStartEmbeddedProfile(0, InitAltTunStartRunnable(service))
}
