// Stand-in for the Xray core binding (libv2ray, a gomobile AAR with no Maven coordinates), served
// by no registry; the core is a device-level host. The controller "runs" the config by opening its
// socks inbound on 127.0.0.1 (port from the config's socks inbound, 10808 when it names none) as a
// loopback-only relay, and answers queryStats from what that relay carried. Nothing is dialled.
package libv2ray

import byedpi.LoopbackSocksRelay
import org.json.JSONObject

interface CoreCallbackHandler {
    fun startup(): Long
    fun shutdown(): Long
    fun onEmitStatus(p0: Long, p1: String?): Long
}

class CoreController internal constructor(private val callback: CoreCallbackHandler) {
    @Volatile
    private var relay: LoopbackSocksRelay? = null
    private var reportedUp = 0L
    private var reportedDown = 0L

    val isRunning: Boolean
        get() = relay != null

    @Synchronized
    fun startLoop(config: String, fd: Int) {
        check(relay == null) { "core already running" }
        relay = LoopbackSocksRelay(socksPort(config))
        reportedUp = 0
        reportedDown = 0
        callback.startup()
        callback.onEmitStatus(0, "started")
    }

    @Synchronized
    fun stopLoop() {
        relay?.close()
        relay = null
        callback.shutdown()
    }

    /** Bytes since the previous query for [direct] "uplink" or "downlink"; the tag is not split. */
    @Synchronized
    fun queryStats(tag: String, direct: String): Long {
        val r = relay ?: return 0
        return if (direct == "uplink") {
            val now = r.uploaded.get(); (now - reportedUp).also { reportedUp = now }
        } else {
            val now = r.downloaded.get(); (now - reportedDown).also { reportedDown = now }
        }
    }

    private fun socksPort(config: String): Int = runCatching {
        val inbounds = JSONObject(config).optJSONArray("inbounds")
        (0 until (inbounds?.length() ?: 0)).map { inbounds!!.getJSONObject(it) }
            .firstOrNull { it.optString("protocol") == "socks" }?.optInt("port")
    }.getOrNull() ?: 10808
}

object Libv2ray {
    @JvmStatic
    fun newCoreController(callback: CoreCallbackHandler): CoreController = CoreController(callback)

    @JvmStatic
    fun initCoreEnv(assetPath: String, xudpBaseKey: String) = Unit
}
