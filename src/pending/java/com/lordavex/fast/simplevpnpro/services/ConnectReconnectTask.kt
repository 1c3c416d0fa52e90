/*
 * Timer task whose run calls the service's reconnect on the timer's thread.
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.TimerTask

internal class ConnectReconnectTask(private val service: ShadowsocksService): TimerTask(){
    override fun run() {
        service.reconnect()
    }

}
