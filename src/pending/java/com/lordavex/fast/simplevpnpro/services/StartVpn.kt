/*
 * Starts the given VPN profile, first setting up an alternate tunnel when one is configured.
 */
package com.lordavex.fast.simplevpnpro.services

import de.ixvetix.openvpn.VpnProfile

import kotlin.jvm.internal.Ref

private suspend fun VPNService.startVpn(altTun: String, ip: Ref.ObjectRef<String>, vp: VpnProfile, altTunWithPortReplace: String, port: Ref.ObjectRef<String>) {
    // An empty string means no tunnel; altTun wins over altTunWithPortReplace, and the profile
    // starts either way.
    if (altTun != "") {
        initAltTun(ip.element, port.element, altTun)
    } else if (altTunWithPortReplace != "") {
        initAltTun(ip.element, port.element, altTunWithPortReplace)
    }
    startProfile(vp)
}
