/*
 * Handles connect and disconnect broadcasts. On each receive it injects its dependencies, then
 * launches a coroutine on the default dispatcher that calls the VPN service. Connect always goes
 * through tryToConnect without an activity. Disconnect first reads the current state and skips the
 * call when already disconnected.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.MyApplication

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class VpnControlReceiver : BroadcastReceiver() {

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    @DefaultDispatcher
    lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject
    lateinit var vpnService: VPNServiceInterface

    override fun onReceive(context: Context, intent: Intent?) {
        val hiltGraph = context.applicationContext as MyApplication
        // The fields are lateinit, so this injection must run before the handlers below read them,
        // or they throw.
        hiltGraph.appComponent.inject(this)
        // A null intent or an unrecognized action falls through and does nothing.
        when (intent?.action) {
            ACTION_CONNECT -> handleConnect()
            ACTION_DISCONNECT -> handleDisconnect()
        }
    }

    private fun handleConnect() {
        coroutineScope.launch(defaultDispatcher) {
            // Passes null because a receiver has no Activity to offer.
            vpnService.tryToConnect(null)
        }
    }

    private fun handleDisconnect() {
        coroutineScope.launch(defaultDispatcher) {
            // first() reads only the current state, then stops collecting.
            if (vpnService.state.first() != ConnectionState.disconnected) vpnService.disconnect()
        }
    }

    companion object {
        const val ACTION_CONNECT = "vpn.ACTION_CONNECT"
        const val ACTION_DISCONNECT = "vpn.ACTION_DISCONNECT"
    }
}
