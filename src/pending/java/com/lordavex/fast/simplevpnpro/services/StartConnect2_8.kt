/*
 * A callback that stores each AllowedAppSetter it receives in the service's allowedApps,
 * overwriting the value set before.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.AllowedAppSetter

internal class StartConnect2_8(
    private val service: VPNConnectionService,
) : Function1<AllowedAppSetter, Unit> {
    override fun invoke(v: AllowedAppSetter) {
        service.allowedApps = v
    }
}
