// Stand-in for the OpenVPN engine process (de.ixvetix.openvpn.core.OpenVPNThreadV2 running the
// native openvpn binary), served by no registry; the engine is a device-level host. It pushes the
// settings a server would send (address, DNS, route), opens the tun through the service, reports
// CONNECTED and counts a loopback keepalive as traffic until the management interface stops it.
// It dials nothing.
package de.ixvetix.openvpn.core

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class OpenVPNThreadV2(
    private val service: OpenVPNServiceV2,
    @Suppress("unused") private val argv: Array<String>,
    @Suppress("unused") private val nativeDir: String?,
    @Suppress("unused") private val tmpDir: String?,
) : Runnable {
    @Volatile
    private var stopped = false
    @Volatile
    var paused = false
    private var replaceConnection = false

    fun setReplaceConnection() {
        replaceConnection = true
    }

    fun stop() {
        stopped = true
    }

    override fun run() {
        current = this
        try {
            service.updateStateString("WAIT", "")
            service.updateStateString("ASSIGN_IP", "")
            service.setLocalIP("10.8.0.2", "255.255.255.0", 1500, "subnet")
            service.addDNS("10.8.0.1")
            service.addRoute("0.0.0.0", "0.0.0.0", "10.8.0.1", OpenVPNServiceV2.VPNSERVICE_TUN)
            // The platform call behind the builder may be missing on a host without Android networking.
            val tun = runCatching { service.openTun() }.getOrNull()
            service.updateStateString("CONNECTED", "")
            DatagramSocket(0, InetAddress.getLoopbackAddress()).use { a ->
                DatagramSocket(0, InetAddress.getLoopbackAddress()).use { b ->
                    a.soTimeout = 500
                    b.soTimeout = 500
                    var rx = 0L
                    var tx = 0L
                    val payload = ByteArray(64)
                    val buffer = ByteArray(256)
                    while (!stopped && !Thread.currentThread().isInterrupted) {
                        if (!paused) runCatching {
                            a.send(DatagramPacket(payload, payload.size, b.localSocketAddress))
                            tx += payload.size
                            val p = DatagramPacket(buffer, buffer.size)
                            b.receive(p)
                            rx += p.length
                            service.updateByteCount(rx, tx)
                        }
                        try {
                            Thread.sleep(1000)
                        } catch (e: InterruptedException) {
                            break
                        }
                    }
                }
            }
            runCatching { tun?.close() }
        } finally {
            if (current === this) current = null
            if (!replaceConnection) service.updateStateString("DISCONNECTED", "")
        }
    }

    companion object {
        @Volatile
        internal var current: OpenVPNThreadV2? = null
    }
}
