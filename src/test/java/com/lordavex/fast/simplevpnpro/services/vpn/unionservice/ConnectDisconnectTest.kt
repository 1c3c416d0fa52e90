package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VpnAppRig
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 17 at the service: VPNCommonManager, as the graph hands it out, starts VPNCommonService,
 * which takes the current location's config from the backend, runs the chosen protocol and
 * publishes its state; a disconnect request stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ConnectDisconnectTest {

    private val rig = VpnAppRig()
    private val vpn = rig.vpn

    @After
    fun close() = rig.close()

    @Test
    fun connectRunsTheChosenProtocolInTheServiceAndDisconnectStopsIt() {
        rig.grantTime()
        rig.call { vpn.selectProtocol(ServiceType.wireguard) }
        rig.call { vpn.tryToConnect(null) }
        assertEquals(ConnectionState.connecting, rig.state())

        rig.awaitState(ConnectionState.connected)
        assertEquals(ServiceType.wireguard, rig.call { vpn.activeProtocol.first() })
        val service = rig.vpnService!!.get()
        // The service runs in the foreground with its notification.
        val notification = shadowOf(service).lastForegroundNotification
        assertTrue(notification != null && !shadowOf(service).isForegroundStopped)

        rig.call { vpn.disconnect() }
        rig.awaitState(ConnectionState.disconnected)
    }
}
