/*
 * Builds and tears down a VPN interface on a VpnService. establishTunnel sets routes, DNS and
 * per-app rules, stores the descriptor in mInterface and starts a thread running ActionRunnable;
 * sendTunFd passes that descriptor over a filesystem local socket, and awaitFileDescriptor polls
 * until it exists. The stopping flag, set on the first stopTunnel call, makes later establish,
 * send and stop calls give up, while stopped lets stopWithReason notify stateListener at most
 * once.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

internal class VpnTunnelManager(
    private val vpnService: VpnService,
    private val eventLogger: Logger,
    private val stateListener: (StopReason) -> Unit
) {
    /**
     * Assigned only after establish returns a non-null descriptor, so awaitFileDescriptor and
     * stopTunnel check isInitialized before reading it.
     */
    private lateinit var mInterface: ParcelFileDescriptor
    /**
     * Public and volatile so another thread can assign it; stopTunnel destroys whatever process it
     * holds.
     */
    @Volatile
    var tun2socksProcess: Process? = null
    private var tunThread: Thread? = null
    @Volatile
    private var localSocket: LocalSocket? = null
    @Volatile
    var running = false

    private val stopping = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    private val mutex = Mutex()
    private val tunnelScope = TunnelScope { running }

    private val logTag = "VpnTunnelService"

    /**
     * Asks for an internet-capable network that is not a VPN, built once on first use.
     */
    private val requestProvider: Lazy<NetworkRequest> = lazy {
        NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
    }
    private val connectivityProvider: Lazy<ConnectivityManager> = lazy {
        vpnService.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * Lazy so the same callback instance is registered in establishTunnel and unregistered in
     * stopTunnel.
     */
    private val callbackProvider: Lazy<UnderlyingNetworkCallback> = lazy {
        UnderlyingNetworkCallback(this)
    }

    fun establishTunnel(
        options: TunnelConfig,
        label: String,
        dnsServers: List<String>
    ) {
        // After any stop, a new interface is refused with an IllegalStateException.
        if (stopping.get()) {
            error("VpnTunnelService is stopping")
        }
        tunnelScope.start()

        vpnService.Builder().apply {
            val bypassMode = BypassMode.BYPASS_LAN_MAINLAND
            val routingMode = bypassMode.label()

            setMtu(1500)
            addAddress("26.26.26.1", 30)
            if (routingMode == BypassMode.BYPASS_LAN.label() || routingMode == bypassMode.label())
                // Each entry is split at '/' into an address and a prefix length, e.g. "x/8" adds
                // a route with prefix 8.
                vpnService.resources.getStringArray(R.array.bypass_private_route).forEach {
                    val addr = it.split('/')
                    addRoute(addr[0], addr[1].toInt())
                }
            else
                addRoute("0.0.0.0", 0)

            for (dns in dnsServers) addDnsServer(dns)

            setSession(label)

            val isExclude = options.excludeListed
            for (pkg in options.packages) {
                try {
                    // Either every listed package is excluded or only listed packages are routed;
                    // uninstalled names are skipped.
                    if (isExclude) addDisallowedApplication(pkg)
                    else addAllowedApplication(pkg)
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
            try {
                // Closes the previous interface before building a new one; on the first call
                // mInterface is unset, and the resulting exception is swallowed.
                mInterface.close()
            } catch (e: Exception) {
            }

            // API 28 here matches the check in stopTunnel, so the callback is unregistered only
            // where it was registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    (connectivityProvider.value).requestNetwork(
                        requestProvider.value,
                        callbackProvider.value
                    )
                } catch (e: Exception) {
                    e.printStackTrace() 
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                setMetered(false)
        }.let {
            try {
                val pfd = it.establish()
                // establish returns null when VPN permission is not granted, so the service stops
                // with PERMISSION_REVOKED.
                if (pfd == null) {
                    eventLogger.event(
                        logTag,
                        "vpn_permission_missing",
                        "reason" to "establish_returned_null",
                        "requiresUserAction" to true
                    )
                    stopWithReason(StopReason.PERMISSION_REVOKED)
                    return
                }
                mInterface = pfd
                // If a stop ran while establish was working, the new descriptor is closed and no
                // thread starts.
                if (stopping.get()) {
                    mInterface.close()
                    return
                }
                // The old worker thread is interrupted before being replaced, so only one runs.
                tunThread?.interrupt()
                tunThread = null
                tunThread =
                    Thread(ActionRunnable(this)).apply() { start() }
            } catch (e: Exception) {
                e.printStackTrace()
                eventLogger.error(logTag, "vpn_interface_establish_fail", e)
                stopWithReason(StopReason.ESTABLISH_FAILED)
            }
        }

    }

    fun stopWithReason(reason: StopReason) {
        if (stopping.get()) {
            return
        }
        // Only the first caller gets past this, so the listener hears one reason; if stopTunnel
        // already began, no reason is reported.
        if (stopped.compareAndSet(false, true) != true) {
            return
        }
        stateListener(reason)
        try {
            stopTunnel()
        } catch (ignored: Throwable) { }
    }

    /**
     * Polls every 50 ms; if establishTunnel never succeeds it loops until the calling coroutine is
     * cancelled.
     */
    suspend fun awaitFileDescriptor(): Int {
        while (true) {
            if (::mInterface.isInitialized) {
                return mInterface.fd
            }
            delay(50L)
        }

    }

    /**
     * Blocks the calling thread; returns true once the descriptor is sent, false on stop,
     * interruption or repeated failure.
     */
    fun sendTunFd(): Boolean {
        val fd = mInterface.fileDescriptor
        val sock =
            File(vpnService.applicationContext.filesDir, "sock_path").absolutePath
        Log.d("V2RayVpnService", sock)
        var times = 0
        while (true) {
            if (stopping.get()) return false

            // A fresh socket per attempt, since finally closes each one.
            val localSocket = LocalSocket()
            localSocket.let { s -> this.localSocket = s }

            try {
                // Sleeps 50, 100, 200, 400, 800, 1600, then 3200 ms: seven attempts in all,
                // because a failure with times at 6 ends the loop.
                Thread.sleep((50L shl times))

                if (stopping.get()) {
                    return false
                }

                Log.d("V2RayVpnService", "sendFd tries: $times")
                localSocket.connect(
                    LocalSocketAddress(
                        sock,
                        LocalSocketAddress.Namespace.FILESYSTEM
                    )
                )
                localSocket.setFileDescriptorsForSend(arrayOf(fd))
                // The descriptor set above goes along with this one-byte write.
                localSocket.outputStream.write(42)
                return true
            } catch (e: InterruptedException) {
                // Restores the interrupt flag so the caller, such as a thread interrupted by
                // stopTunnel, still sees it.
                Thread.currentThread().interrupt()
                return false
            } catch (e: Exception) {
                Log.e("V2RayVpnService", "sendFd_err", e)
                if (times > 5) {
                    eventLogger.error(logTag, "sendFd_error", e)
                    return false
                } else {
                    times++
                }
            } finally {
                closeLocalSocket(localSocket)
            }
        }


    }

    private fun closeLocalSocket(localSocket: LocalSocket) {
        try {
            Log.w("V2RayVpnService", "localSocket")
            localSocket.close()
            this.localSocket = null
            Log.w("V2RayVpnService", "localSocket DONE")
        } catch (e: Exception) {
            eventLogger.error(logTag, "FailedCloseLLocalSocket", e)
        }
    }

    /**
     * getAndSet lets only the first call run; it clears running, closes the scope and socket,
     * unregisters the callback, interrupts the thread, destroys the process and closes the
     * interface last.
     */
    fun stopTunnel() {
        if (stopping.getAndSet(true)) {
            return
        }

        running = false

        tunnelScope.close()

        try {
            // Closing the socket makes a sendTunFd attempt on another thread fail, and its loop
            // then sees stopping and returns false.
            localSocket?.close()
        } catch (ignored: Throwable) { }

        if (Build.VERSION.SDK_INT >= 28) {
            try {
                (connectivityProvider.value).unregisterNetworkCallback(
                    callbackProvider.value
                )
            } catch (e: Exception) {
                eventLogger.error(logTag, "unregisterNetworkCallback_err", e)
            }
        }
        tunThread?.interrupt()
        tunThread = null
        try {
            tun2socksProcess?.destroy()
        } catch (e: Exception) {
            eventLogger.error(logTag, "tun2socks_destroy", e)
        }
        try {
            // A stop can arrive before any interface was established.
            if (::mInterface.isInitialized) {
                mInterface.close()
            }
        } catch (e: Exception) {
            eventLogger.error(logTag, "stopInterface_err", e)
        }

    }

}
