// Stand-in for the ByeDPI engine (native byedpi proxy and hev-socks5-tunnel cores), served by no
// registry; the engine is a device-level host. start() applies the app list to the VpnService
// builder, establishes the interface where the platform allows it, and brings up the local proxy
// (LoopbackSocksRelay, loopback destinations only). statisticFlow reports what the proxy relayed.
package byedpi

import android.content.Context
import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.net.InetAddress
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The apps of the tunnel: [apps] are excluded when [isDisallowed], otherwise only they go in. */
class AllowedApps(val apps: List<String>, val isDisallowed: Boolean)

/** The engine's config text and the key material it is read with. */
class ByeDpiConfig(val config: String, val ckString: String, val caBytes: ByteArray)

/** Totals and the last interval's bytes, as the engine reports them. */
data class TrafficStats(
    val upload: Long,
    val sessionUpload: Long,
    val sessionDownload: Long,
    val download: Long,
)

class ByeDpiTunnel(@Suppress("unused") private val context: Context) {
    @Volatile
    private var relay: LoopbackSocksRelay? = null
    @Volatile
    private var tun: ParcelFileDescriptor? = null

    /** The local proxy port while the engine runs, else null. */
    val port: Int?
        get() = relay?.port

    @Synchronized
    fun start(builder: VpnService.Builder, allowedApps: AllowedApps, config: ByeDpiConfig) {
        check(relay == null) { "already started" }
        runCatching {
            builder.addAddress(InetAddress.getByName("10.10.10.10"), 32)
                .addRoute(InetAddress.getByName("0.0.0.0"), 0)
        }
        allowedApps.apps.forEach { app ->
            runCatching {
                if (allowedApps.isDisallowed) builder.addDisallowedApplication(app)
                else builder.addAllowedApplication(app)
            }
        }
        tun = runCatching { builder.establish() }.getOrNull()
        relay = LoopbackSocksRelay()
    }

    @Synchronized
    fun stop() {
        relay?.close()
        relay = null
        runCatching { tun?.close() }
        tun = null
    }

    val statisticFlow: Flow<TrafficStats>
        get() = flow {
            var lastUp = 0L
            var lastDown = 0L
            while (true) {
                val r = relay
                val up = r?.uploaded?.get() ?: 0L
                val down = r?.downloaded?.get() ?: 0L
                emit(TrafficStats(up, up - lastUp, down - lastDown, down))
                lastUp = up
                lastDown = down
                delay(1000)
            }
        }
}
