/*
 * Checks the public-IP probes against the local backend. One test starts an Xray core with only a
 * socks inbound on a free port and expects the proxying pinger to reach the IP endpoint through
 * it. It then stops the core, takes the port itself and expects the probe to fail. The other test
 * lists a socket that accepts but never answers ahead of the real endpoint and expects the plain
 * pinger still to get an answer.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.pinger

import android.os.Bundle
import backend.BackendStandIn
import com.lordavex.logger.api.LogService
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.api.RemoteConfigRepository
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import libv2ray.CoreCallbackHandler
import libv2ray.Libv2ray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 21, connection health: the Xray IP check reads the public address through the tunnel's socks
 * inbound and fails once the tunnel is down. The address service is the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TunnelIpCheckTest {

    /**
     * A logger that does nothing: the pingers need a LogService, and these tests assert nothing
     * about what is logged.
     */
    private val log = object : LogService {
        override fun logCrash(errThread: Thread?, error: Throwable?) = Unit
        override fun analyticLog(event: String, remote: Boolean) = Unit
        override fun analyticLog(event: String, payload: Bundle, remote: Boolean) = Unit
        override fun logError(case: String, error: Throwable?, remote: Boolean) = Unit
        override fun analyticLog(tag: String, event: String, remote: Boolean) = Unit
        override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) = Unit
        override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) = Unit
        override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) = Unit
        override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) = Unit
    }

    /**
     * A config whose only non-empty string is the IP check list under IP_CHECK_URLS_KEY; every
     * other key reads as empty, zero or false.
     */
    private fun remoteConfig(ipUrl: String) = object : RemoteConfigRepository {
        override val remoteConfigFlow: Flow<RemoteConfig> = flowOf(object : RemoteConfig {
            override val version = 1L
            override val type = ConfigSourceTypes.TEST
            override fun getString(key: String) = if (key == IP_CHECK_URLS_KEY) ipUrl else ""
            override fun getLong(key: String) = 0L
            override fun getDouble(key: String) = 0.0
            override fun getBoolean(key: String) = false
        })
    }

    @Test
    fun ipCheckAnswersThroughTheTunnelAndFailsWithoutIt() = runBlocking {
        BackendStandIn.start(Paths.get(BackendStandIn.DEFAULT_DATA_FILE), false).use { backend ->
            val port = ServerSocket(0).use { it.localPort }
            // Every hook returns 0, since the test needs only the core loop and not its status
            // reports.
            val core = Libv2ray.newCoreController(object : CoreCallbackHandler {
                override fun startup() = 0L
                override fun shutdown() = 0L
                override fun onEmitStatus(p0: Long, p1: String?) = 0L
            })
            val pinger = HttpsURLConnectionPingerWithProxyXRay(
                remoteConfig(backend.baseUrl().trimEnd('/') + "/api/open/ip"), log, Dispatchers.IO
            )

            // The only inbound is socks on the chosen port, the same port that ping and the
            // socks-based IP query are pointed at.
            core.startLoop("""{"inbounds":[{"protocol":"socks","port":$port}]}""", 0)
            assertTrue(pinger.ping(port))
            assertEquals("127.0.0.1", pinger.queryPublicIp(3000, 1))

            core.stopLoop()
            // The stopped relay frees its port: taken here (within 10 s, while its accept thread
            // leaves), no other listener can get it, and the check through it fails.
            val end = System.nanoTime() + 10_000_000_000
            // Binding only succeeds once the stopped core has released the port. While it is held
            // here no other listener can answer on it, so a failed ping shows the relay is gone.
            var hold: ServerSocket? = null
            while (hold == null) {
                hold = runCatching { ServerSocket(port, 50, InetAddress.getLoopbackAddress()) }.getOrNull()
                if (hold == null) {
                    assertTrue("the port is still bound 10 s after the stop", System.nanoTime() < end)
                    Thread.sleep(50)
                }
            }
            // use closes the held socket once the failing ping is checked.
            hold.use { assertFalse(pinger.ping(port)) }
        }
    }

    @Test
    fun aSilentFirstAddressServiceLeavesTimeForTheNext() = runBlocking {
        BackendStandIn.start(Paths.get(BackendStandIn.DEFAULT_DATA_FILE), false).use { backend ->
            // The first service accepts the connection and never answers.
            ServerSocket(0).use { silent ->
                val urls = "http://127.0.0.1:${silent.localPort}/," + backend.baseUrl().trimEnd('/') + "/api/open/ip"
                // No tunnel is involved, so the plain pinger is used; the list order makes the
                // silent URL come first, and an answer from the second shows the stalled one did
                // not end the query.
                val pinger = HttpsURLConnectionPinger(remoteConfig(urls), log, Dispatchers.IO)
                assertEquals("127.0.0.1", pinger.queryPublicIp(3000, 1))
            }
        }
    }
}
