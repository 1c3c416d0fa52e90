/*
 * Runs GoBackendManager against a Robolectric VpnService and checks how TunnelMediator maps engine
 * states. A report that arrives before start is held without touching tunnelState, and start
 * publishes it as connected. A TOGGLE on the running tunnel then shows up as disconnected, and
 * stop clears the state back to null.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.net.VpnService
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.TunnelMediator
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.WgVpnServiceBridge
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.config.InetNetwork
import com.wireguard.config.Interface
import com.wireguard.crypto.Key
import com.wireguard.crypto.KeyPair
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 17 on the WireGuard side: GoBackendManager brings the tunnel up and down on the stand-in
 * engine, and TunnelMediator turns the engine's tunnel states into connection states.
 */
@RunWith(RobolectricTestRunner::class)
class WireGuardTunnelStateTest {

    /**
     * A minimal config that builds: one interface address and one peer with an endpoint and a
     * catch-all AllowedIPs.
     */
    private fun config(): Config {
        val iface = Interface.Builder().apply {
            // A fixed 32-byte private key, base64-encoded because Key.fromBase64 takes that form;
            // KeyPair derives the public key from it.
            keyPair = KeyPair(Key.fromBase64(Base64.getEncoder().encodeToString(ByteArray(32) { 7 })))
            addresses += InetNetwork.parse("10.8.0.2/32")
        }.build()
        return Config.Builder()
            .parsePeer(listOf("Endpoint = 127.0.0.1:51820", "AllowedIPs = 0.0.0.0/0"))
            .setInterface(iface)
            .build()
    }

    @Test
    fun upAndDownReachTheTunnelAsConnectionStates() = runBlocking {
        val service = Robolectric.setupService(VpnService::class.java)
        val backend = GoBackendManager(ApplicationProvider.getApplicationContext(), Dispatchers.IO)
        val mediator = TunnelMediator(GlobalScope, Dispatchers.Default)

        // The bridge hands the backend the Robolectric VpnService before any state change is
        // requested.
        backend.setService(WgVpnServiceBridge(service))
        assertEquals(Tunnel.State.UP, backend.setState(mediator, Tunnel.State.UP, config()))
        // Before start, the engine's report is only kept.
        assertNull(mediator.tunnelState.value)
        mediator.start()
        assertEquals(ConnectionState.connected, mediator.tunnelState.value)

        // TOGGLE flips the running tunnel down.
        assertEquals(Tunnel.State.DOWN, backend.setState(mediator, Tunnel.State.TOGGLE, null))
        // The down state is awaited rather than read at once, giving it time to reach tunnelState
        // after setState returns; 2 s bounds the wait.
        withTimeout(2000) { mediator.tunnelState.first { it == ConnectionState.disconnected } }

        mediator.stop()
        assertNull(mediator.tunnelState.value)
    }
}
