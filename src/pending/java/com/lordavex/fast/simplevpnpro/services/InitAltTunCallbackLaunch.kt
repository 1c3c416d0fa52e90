/*
 * Launches a coroutine in the service's scope that runs the empty callback.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.launch

fun initAltTunCallbackLaunch(service: VPNService) {
    service.coroutineScope.launch {
        initAltTunCallbackEmpty()
    }
}
