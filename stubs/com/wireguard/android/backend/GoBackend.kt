// Stand-in for the WireGuard engine (GoBackend and its native wireguard-go core; served by no
// registry; a device-level host). Bringing a tunnel up builds the interface on the VpnService that
// was handed in, establishes it where the platform allows, and starts a loopback keepalive that
// stands for the handshake and the traffic: its packets go to 127.0.0.1 only and are counted as
// the tunnel's rx/tx. No connection is opened to the endpoint the config names.
package com.wireguard.android.backend

import android.content.Context
import android.net.Network
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.wireguard.config.Config
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/** What the engine needs from the app's VpnService. */
interface VpnServiceBridge {
    fun getBuilder(): VpnService.Builder
    fun protect(socket: Int): Boolean
    fun setUnderlyingNetworks(networks: Array<Network>?): Boolean = false
}

/** Byte counts and the latest handshake of the running tunnel. */
class Statistics(
    private val rx: Long,
    private val tx: Long,
    val latestHandshakeEpochMillis: Long,
) {
    fun totalRx(): Long = rx
    fun totalTx(): Long = tx
}

class GoBackend(@Suppress("unused") private val context: Context) {
    var currentTunnel: Tunnel? = null
        private set
    var currentConfig: Config? = null
        private set
    private var loop: KeepaliveLoop? = null
    private var tun: ParcelFileDescriptor? = null

    /** Holds the VpnService handed in; [task] takes the newest one. */
    class ServiceHolder {
        val queue = LinkedBlockingQueue<VpnServiceBridge>()
        @Volatile
        var service: VpnServiceBridge? = null
        val task = Runnable { queue.poll()?.let { service = it } }
    }

    fun getStatistics(tunnel: Tunnel?): Statistics {
        val keepalive = loop
        return if (tunnel != null && tunnel === currentTunnel && keepalive != null)
            Statistics(keepalive.rx, keepalive.tx, keepalive.lastHandshake)
        else Statistics(0, 0, 0)
    }

    @Throws(Exception::class)
    fun setStateInternal(tunnel: Tunnel?, config: Config?, state: Tunnel.State) {
        if (state == Tunnel.State.UP) {
            requireNotNull(tunnel)
            requireNotNull(config) { "no config" }
            val service = vpnService.service ?: throw IllegalStateException("no VpnService")
            val builder = service.getBuilder().setSession(tunnel.getName())
            config.`interface`.addresses.forEach { builder.addAddress(it.address, it.mask) }
            config.`interface`.dnsServers.forEach { builder.addDnsServer(it) }
            config.peers.flatMap { it.allowedIps }.forEach { builder.addRoute(it.address, it.mask) }
            config.`interface`.excludedApplications.forEach { runCatching { builder.addDisallowedApplication(it) } }
            config.`interface`.includedApplications.forEach { runCatching { builder.addAllowedApplication(it) } }
            config.`interface`.mtu.ifPresent { builder.setMtu(it) }
            tun = runCatching { builder.establish() }.getOrNull()
            loop = KeepaliveLoop()
            currentTunnel = tunnel
            currentConfig = config
            tunnel.onStateChange(Tunnel.State.UP)
        } else {
            loop?.close()
            loop = null
            runCatching { tun?.close() }
            tun = null
            currentTunnel = null
            currentConfig = null
            tunnel?.onStateChange(Tunnel.State.DOWN)
        }
    }

    /** A datagram pair on 127.0.0.1 exchanging one small packet a second. */
    private class KeepaliveLoop {
        private val keepaliveSocket = DatagramSocket(0, InetAddress.getLoopbackAddress())
        private val peerSocket = DatagramSocket(0, InetAddress.getLoopbackAddress())
        @Volatile var rx = 0L
        @Volatile var tx = 0L
        @Volatile var lastHandshake = System.currentTimeMillis()
        @Volatile private var running = true

        init {
            thread(name = "wg-standin-peer", isDaemon = true) {
                val buf = ByteArray(256)
                while (running) {
                    val p = DatagramPacket(buf, buf.size)
                    runCatching { peerSocket.receive(p); peerSocket.send(DatagramPacket(p.data, p.length, p.socketAddress)) }
                }
            }
            thread(name = "wg-standin-keepalive", isDaemon = true) {
                val payload = ByteArray(32)
                val reply = ByteArray(256)
                keepaliveSocket.soTimeout = 1000
                while (running) {
                    runCatching {
                        keepaliveSocket.send(DatagramPacket(payload, payload.size, peerSocket.localSocketAddress))
                        tx += payload.size
                        val p = DatagramPacket(reply, reply.size)
                        keepaliveSocket.receive(p)
                        rx += p.length
                        lastHandshake = System.currentTimeMillis()
                    }
                    runCatching { Thread.sleep(1000) }
                }
            }
        }

        fun close() {
            running = false
            keepaliveSocket.close()
            peerSocket.close()
        }
    }

    companion object {
        @JvmField
        val vpnService = ServiceHolder()

        /** The engine last made (the app makes one); tests read the tunnel's config from it. */
        var instance: GoBackend? = null
            private set

        /** The engine's IP check through the tunnel: answered while [tunnel] is the one up. */
        @JvmStatic
        fun checkIp(tunnel: Tunnel, timeoutSec: Int): Boolean {
            val backend = instance ?: return false
            val loop = backend.loop ?: return false
            return backend.currentTunnel === tunnel &&
                System.currentTimeMillis() - loop.lastHandshake <= timeoutSec * 1000L + 1000L
        }
    }

    init {
        instance = this
    }
}
