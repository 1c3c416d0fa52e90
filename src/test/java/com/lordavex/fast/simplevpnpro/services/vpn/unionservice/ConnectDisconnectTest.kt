package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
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

    @Test
    fun theNetworkComingBackAfterADisconnectDoesNotReconnect() {
        rig.grantTime()
        rig.call { vpn.selectProtocol(ServiceType.wireguard) }
        rig.call { vpn.tryToConnect(null) }
        rig.awaitState(ConnectionState.connected)
        rig.call { vpn.disconnect() }
        rig.awaitState(ConnectionState.disconnected)

        // The network drops and comes back.
        val manager = rig.app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        for (info in listOf(null, network)) {
            shadowOf(manager).setActiveNetworkInfo(info)
            rig.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(500)
        }
        val end = System.currentTimeMillis() + 3_000
        // No reconnect follows: the state stays disconnected.
        while (System.currentTimeMillis() < end) assertEquals(ConnectionState.disconnected, rig.state())
    }
}
