package de.ixvetix.openvpn.core

import android.net.VpnService
import de.ixvetix.openvpn.VpnProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/**
 * Job 17 on the OpenVPN side: OpenVPNServiceV2 starts a session from a profile on the stand-in
 * engine, reports it connected with traffic counted, and a stop brings it back to not connected.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OpenVpnSessionTest {

    @Test
    fun sessionConnectsCountsAndStops() = runBlocking {
        val vpnService = Robolectric.setupService(VpnService::class.java)
        val session = OpenVPNServiceV2(vpnService, GlobalScope, Dispatchers.Default)
        val parser = ConfigParser().apply { parseConfig("client\nremote 127.0.0.1 1194 udp\n", "", ByteArray(0)) }
        val profile = parser.convertProfile()

        session.onStartCommand(profile)
        withTimeout(10_000) { session.connectionStatusState.first { it == ConnectionStatus.LEVEL_CONNECTED } }
        withTimeout(10_000) { session.statisticState.first { (rx, tx) -> rx > 0 && tx > 0 } }

        assertTrue(session.stopVPN(false))
        withTimeout(10_000) { session.connectionStatusState.first { it == ConnectionStatus.LEVEL_NOTCONNECTED } }
        Unit
    }
}
