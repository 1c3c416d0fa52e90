package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VpnAppRig
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Job 17 at the service: VPNCommonManager, as the graph hands it out, starts VPNCommonService,
 * which takes the current location's config from the backend, runs the chosen protocol and
 * publishes its state; a disconnect request stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ConnectDisconnectTest {

    /** A device that refuses to start VPNCommonService, as Android 12+ does for an app in the background. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    class RefusingServiceStart : ShadowContextImpl() {
        @Implementation
        override fun startForegroundService(service: Intent): ComponentName? =
            if (service.component?.className == VPNCommonService::class.java.name) throw ForegroundServiceStartNotAllowedException("not allowed")
            else super.startForegroundService(service)
    }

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

    @Test
    @Config(shadows = [RefusingServiceStart::class])
    fun aServiceStartTheDeviceRefusesEndsInError() {
        rig.grantTime()
        rig.call { vpn.tryToConnect(null) }
        // The connect does not stay at connecting: a later tap can connect again.
        assertEquals(ConnectionState.error, rig.state())
    }

    @Test
    fun aUserDisconnectDuringAReconnectStopsShadowsocksAndItConnectsAgain() {
        // The IP service leaves the tunnel's checks unanswered (so it stays connecting) until answering opens.
        val answering = CountDownLatch(1)
        val checks = AtomicInteger()
        val ipService = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        ipService.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        ipService.createContext("/") { exchange ->
            checks.incrementAndGet()
            answering.await()
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write("127.0.0.1".toByteArray()) }
        }
        ipService.start()
        rig.publish(mapOf("ip_check_urls" to "http://127.0.0.1:${ipService.address.port}/"))
        val configs = rig.backend.state().`object`("vpn_configs")
        configs.getAsJsonObject("configs").addProperty("ss", "ss://aes-256-gcm:secret@127.0.0.1:8388")
        rig.backend.state().put("vpn_configs", configs)
        rig.grantTime()
        rig.call { vpn.selectProtocol(ServiceType.shadowsocks) }
        rig.call { vpn.tryToConnect(null) }
        rig.await("the IP check") { checks.get().takeIf { it > 0 } }

        // The network drops (the tunnel's network watcher takes it on the main thread) and comes
        // back: the service reconnects. The main thread is held from then on, so the reconnect's
        // disconnect (disconnecting) still waits for the watcher when the user disconnects.
        val manager = rig.app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        val available = rig.vpnService!!.get().deviceConnectionState.isNetworkAvailableFlow()
        shadowOf(manager).setActiveNetworkInfo(null)
        rig.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        rig.await("the network down") { Unit.takeIf { available.replayCache == listOf(false) } }
        repeat(10) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        shadowOf(manager).setActiveNetworkInfo(network)
        rig.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { withTimeout(10_000) { vpn.state.first { it == ConnectionState.disconnecting } } }
        runBlocking { vpn.disconnect() }
        rig.deliverServiceStarts()
        runBlocking { withTimeout(10_000) { vpn.state.first { it == ConnectionState.disconnected } } }

        // The runner stops, and a new connect runs shadowsocks again.
        answering.countDown()
        rig.await("the runner stopped") { runCatching { Socket(InetAddress.getLoopbackAddress(), 1080).close() }.exceptionOrNull() }
        rig.call { vpn.tryToConnect(null) }
        rig.awaitState(ConnectionState.connected)
        ipService.stop(0)
    }
}
