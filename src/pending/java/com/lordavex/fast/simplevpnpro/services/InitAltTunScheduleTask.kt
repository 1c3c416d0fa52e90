/*
 * Timer task whose run launches initAltTunCallbackWaitStart in the service scope on its network
 * dispatcher, then returns without waiting.
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.TimerTask

import kotlinx.coroutines.launch

class InitAltTunScheduleTask(private val service: VPNService) :
    TimerTask() {
    override fun run() {
        service.coroutineScope.launch(service.networkDispatcher) {
            initAltTunCallbackWaitStart(service)
        }
    }
}
