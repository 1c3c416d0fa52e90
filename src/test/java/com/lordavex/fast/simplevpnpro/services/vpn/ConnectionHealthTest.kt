package com.lordavex.fast.simplevpnpro.services.vpn

import com.google.gson.Gson
import com.lordavex.fast.simplevpnpro.TestMyApplication
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 21: a ByeDPI connect (the backend's first protocol) counts only once ServiceBlockDetector
 * has reached the mandatory check targets through the tunnel's local proxy; the targets come from
 * the remote config (BlockDetectRepository, key b_det).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ConnectionHealthTest {

    private var rig: VpnAppRig? = null

    @After
    fun close() = rig!!.close()

    /** Starts the app with a block-detect config whose mandatory proxy target is [proxyPort] on the backend's address. */
    private fun connectWithProxyTarget(proxyPort: (VpnAppRig) -> Int): VpnAppRig {
        val rig = VpnAppRig().also { rig = it }
        val address = rig.backend.host().substringBeforeLast(':')
        fun group(type: String, port: Int) = listOf(TargetConfig(type, listOf("$address:$port"), true, emptyList()))
        val config = BlockDetectConfig(group("Direct", rig.backend.port()), group("Proxy", proxyPort(rig)))
        rig.publish(mapOf("b_det" to Gson().toJson(config)))
        rig.grantTime()
        rig.call { rig.vpn.tryToConnect(null) }
        return rig
    }

    @Test
    fun reachableTargetsLetTheTunnelConnect() {
        val rig = connectWithProxyTarget { it.backend.port() }
        rig.awaitState(ConnectionState.connected)
        assertEquals(ServiceType.byeDPI, rig.call { rig.vpn.activeProtocol.first() })
    }

    @Test
    fun anUnreachableMandatoryTargetFailsTheConnect() {
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val rig = connectWithProxyTarget { closedPort }
        rig.awaitState(ConnectionState.error)
        assertEquals(ServiceType.byeDPI, rig.call { rig.vpn.activeProtocol.first() })
    }
}
