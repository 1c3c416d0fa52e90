/*
 * Wraps the service as a function object; invoking it with an AllowedAppSetter passes that setter
 * to the service's setAllowedApps.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.AllowedAppSetter

internal class SetAllowedAppsLambda(
    private val service: VPNConnectionService
) : (AllowedAppSetter) -> Unit {
    override fun invoke(setter: AllowedAppSetter) {
        service.setAllowedApps(setter)
    }
}
