// Part of the stand-in for the ByeDPI engine (native byedpi and hev-socks5-tunnel cores), served by
// no registry. It is the local proxy that the engine would open: a SOCKS5 listener on 127.0.0.1
// that relays CONNECT requests to loopback destinations only (a request for any other address is
// refused), so no connection leaves this machine. It counts the bytes it relays. The Xray core
// stand-in (libv2ray) uses it for its socks inbound too.
package byedpi

import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

class LoopbackSocksRelay(port: Int = 0) {
    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    private val sockets = CopyOnWriteArrayList<Socket>()
    val port: Int = server.localPort
    val uploaded = AtomicLong()
    val downloaded = AtomicLong()

    init {
        thread(name = "byedpi-standin-accept", isDaemon = true) {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                sockets += client
                thread(name = "byedpi-standin-client", isDaemon = true) { serve(client) }
            }
        }
    }

    private fun serve(client: Socket) {
        runCatching {
            val input = client.getInputStream()
            val output = client.getOutputStream()
            // Greeting: version, method count, methods; answer "no authentication".
            if (input.read() != 5) return
            val methods = input.read()
            repeat(methods) { input.read() }
            output.write(byteArrayOf(5, 0))
            // Request: version, command, reserved, address type, address, port.
            val header = ByteArray(4)
            readFully(input, header)
            val address: InetAddress = when (header[3].toInt()) {
                1 -> InetAddress.getByAddress(ByteArray(4).also { readFully(input, it) })
                4 -> InetAddress.getByAddress(ByteArray(16).also { readFully(input, it) })
                3 -> {
                    val name = ByteArray(input.read()).also { readFully(input, it) }
                    val host = String(name)
                    // Only names that stand for this machine are resolved.
                    if (host != "localhost") null else InetAddress.getLoopbackAddress()
                }
                else -> null
            } ?: return reply(output, 2)
            val port = (input.read() shl 8) or input.read()
            if (header[1].toInt() != 1) return reply(output, 7)
            if (!address.isLoopbackAddress) return reply(output, 2)
            val target = Socket()
            sockets += target
            target.connect(InetSocketAddress(address, port), 2000)
            reply(output, 0)
            thread(isDaemon = true) { pump(input, target.getOutputStream(), uploaded) }
            pump(target.getInputStream(), output, downloaded)
        }
        runCatching { client.close() }
    }

    private fun reply(output: OutputStream, code: Int) {
        output.write(byteArrayOf(5, code.toByte(), 0, 1, 0, 0, 0, 0, 0, 0))
        output.flush()
    }

    private fun pump(from: InputStream, to: OutputStream, counter: AtomicLong) {
        val buffer = ByteArray(8 * 1024)
        runCatching {
            while (true) {
                val read = from.read(buffer)
                if (read < 0) break
                to.write(buffer, 0, read)
                to.flush()
                counter.addAndGet(read.toLong())
            }
        }
        runCatching { to.close() }
    }

    private fun readFully(input: InputStream, into: ByteArray) {
        var off = 0
        while (off < into.size) {
            val read = input.read(into, off, into.size - off)
            if (read < 0) throw java.io.EOFException()
            off += read
        }
    }

    fun close() {
        runCatching { server.close() }
        sockets.forEach { runCatching { it.close() } }
        sockets.clear()
    }
}
