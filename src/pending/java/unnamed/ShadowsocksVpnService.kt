/*
 * Runs a proxy session in VPN mode on top of a platform VpnService. start() picks a profile,
 * builds the proxy instances, logs an analytics event, moves the shared state to Connecting and
 * launches a connect task on the main dispatcher. startProcesses() starts a stats thread, the main
 * proxy and an optional UDP proxy, and a local DNS resolver thread. It then establishes the tun
 * interface and launches tun2socks with matching addresses, MTU and ports. Last, it hands
 * tun2socks the tun descriptor over a filesystem local socket. The shared state object holds the
 * connection state, proxies, DNS thread and process runner, and startProcesses needs the proxy
 * that start sets.
 */
package unnamed

import android.app.Application
import android.content.pm.PackageManager
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.Network
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.github.shadowsocks.bg.VpnServiceV2.NullConnectionException
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.lang.reflect.Method
import java.net.URL
import java.net.URLConnection

class ShadowsocksVpnService(
    val service: VpnService,
    config: ServiceClient
) : ResolverHost {
    /**
     * Builds the shared state object: it points back to this service, holds the config, begins as
     * Stopped and starts a poller task with a 1000 ms interval.
     */
    val state = Snarl().apply {
        this.state = this@ShadowsocksVpnService
        client = config
        store = ConnectionState2.Stopped
        val callback = StateCallback(this, 4)
        @Suppress("UNUSED_VARIABLE")
        val reflected: Method? = ReflectionCache.method
        CallbackHolder(callback, 5)
        val statePoller = StatePoller(this)
        poller = statePoller
        statePoller.client = config
        // polls every second
        statePoller.launch(block = PollTask(statePoller, 1000L, config, null))
    }

    var connected = false
    var metered = false

    @Volatile
    var underlyingNetwork: Network? = null

    var tunDescriptor: ParcelFileDescriptor? = null
    var statsThread: StatsThread? = null

    fun start() {
        val data = state
        val store = Settings.store
        // A missing serviceMode counts as "vpn". Any other mode skips setup and calls
        // stopRunner(null).
        if ((store.getString("serviceMode") ?: "vpn") == "vpn") {
            // Any state other than Stopped returns at once, so a repeated start call does nothing.
            if (data.store != ConnectionState2.Stopped) return

            @Suppress("UNUSED_VARIABLE")
            val app: Application = AppCore.app
            // The device-protected profile is tried first, then the persisted profileId, with 0L
            // used when no id is stored.
            var u: ProfilePair? = if (Settings.directBootAware()) DirectBoot.deviceProfile() else null

            if (u == null) {
                val persistedId = store.dao.get("profileId")?.longValue()
                val root = ProfileManager.getProfile(persistedId ?: 0L)
                // The fallback is the profile named by udpFallback and stays null when that lookup
                // finds nothing.
                u = if (root == null) null else ProfilePair(root, root.udpFallback?.let { ProfileManager.getProfile(it) })
            }
            if (u == null) {
                stopRunner(service.getString(2132018451))
                return
            }

            val main = u.main
            val fallback = u.fallback

            try {
                data.proxy = ProxyInstance(main, main.route)
                // The UDP proxy takes the main profile's route, not the fallback's own route.
                data.udpProxy = if (fallback == null) null else ProxyInstance(fallback, main.route)
            } catch (exc: IllegalArgumentException) {
                // An IllegalArgumentException while building either proxy ends the session, using
                // the exception message as the reason.
                stopRunner(exc.message)
                return
            }

            val analytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString("method", "ShadowsocksVpnService")
            analytics.logEvent("start", bundle)

            // The state becomes Connecting before the connect job is launched.
            data.changeState(ConnectionState2.Connecting, null)

            data.connectingJob =
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = ConnectTask(this, main, data, null, 2)
                )
            return
        }
        stopRunner(null)
    }

    suspend fun openNetworkConnection(url: URL): URLConnection =
        NetworkRequester.awaitNetwork().openConnection(url)

    suspend fun runWithNetwork() {
        NetworkRequester.requests.post(NetworkRegistration(this, NetworkListener(this, 26)))
    }

    suspend fun sendSocketFd(
        descriptor: FileDescriptor,
    ) {
        val dir = File(AppCore.deviceContext().noBackupFilesDir, "sock_path").absolutePath
        var fd = descriptor
        var retries = 0
        // retries with a growing delay until the local socket accepts the descriptor
        while (true) {
            try {
                // The wait doubles on each try: retries 0 to 6 wait 50, 100, 200, 400, 800, 1600
                // and 3200 ms. That gives at most seven attempts before the IOException is
                // rethrown.
                delay(50L shl retries)
                LocalSocket().use {
                    it.connect(
                        LocalSocketAddress(dir, LocalSocketAddress.Namespace.FILESYSTEM)
                    )
                    it.setFileDescriptorsForSend(arrayOf(fd))
                    // The attached descriptor goes out with this one-byte write.
                    it.outputStream.write(42)
                }
                return
            } catch (e: IOException) {
                if (retries > 5) {
                    throw e
                }
            }
            retries++
        }
    }

    suspend fun startProcesses() {
        val data = state

        val statsThread = StatsThread(this)
        statsThread.start()
        this.statsThread = statsThread

        // Config files go under the credential-protected storage only once the user is unlocked,
        // while stat files always use device storage.
        val configRoot = (if (AppCore.userManager.isUserUnlocked) AppCore.appContext() else AppCore.deviceContext())
            .noBackupFilesDir

        val udp = data.udpProxy
        val proxy = data.proxy!!
        proxy.start(
            this,
            File(AppCore.deviceContext().noBackupFilesDir, "stat_main"),
            File(configRoot, "shadowsocks.conf"),
            if (udp == null) "tcp_and_udp" else "tcp_only",
            true
        )
        udp?.start(this, File(AppCore.deviceContext().noBackupFilesDir, "stat_udp"), File(configRoot, "shadowsocks-udp.conf"),
            "udp_only",
            false
        )

        val st = DnsResolverThread(this::rawResolver)
        st.start()
        data.localDns = st

        // configure VPN
        val profile = data.proxy!!.profile
        val builder = service.Builder()
            .setConfigureIntent(AppCore.configureIntent(service))
            .setSession(profile.name?.takeIf { it.isNotEmpty() } ?: profile.host.let {
                // An empty or missing name falls back to the host, and a host containing ':' is
                // bracketed, so "::1" becomes "[::1]".
                String.format(if (":" in it) "[%s]" else "%s", it)
            })
            .setMtu(1340)
            .addAddress("172.19.0.1", 30)
            .addDnsServer("172.19.0.2")
        if (profile.ipv6) builder.addAddress("fdfe:dcba:9876::1", 126)

        if (profile.proxyApps) {
            val me = service.packageName
            // individual is a newline-separated package list. The app's own package is filtered
            // out, and unknown packages are logged and skipped.
            profile.individual.split('\n')
                .filter { it != me }.forEach {
                    try {
                        if (profile.bypass) {
                            builder.addDisallowedApplication(it)
                        } else {
                            builder.addAllowedApplication(it)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        AppLog.tree.warn(e)
                    }
                }
            if (!profile.bypass) builder.addAllowedApplication(me)
        }

        // The three listed routes send all traffic into the tunnel. Any other route adds the
        // bypass_private_route CIDRs, a host route to the DNS address and 2000::/3 for IPv6.
        when (profile.route) {
            "all", "bypass-china", "custom-rules" -> {
                builder.addRoute("0.0.0.0", 0)
                if (profile.ipv6) builder.addRoute("::", 0)
            }
            else -> {
                service.resources.getStringArray(R.array.bypass_private_route)
                    .forEach { cidr ->
                        val subnet = SubnetParser.parse(cidr)!!
                        builder.addRoute(subnet.address.hostAddress, subnet.prefixSize)
                    }
                builder.addRoute("172.19.0.2", 32)
                if (profile.ipv6) builder.addRoute("2000::", 3)
            }
        }

        metered = profile.metered
        connected = true

        // On API 28 a metered profile passes null, which leaves the system default network as the
        // underlying network.
        val network = if (Build.VERSION.SDK_INT == 28 && metered) null
        else underlyingNetwork
        builder.setUnderlyingNetworks(network?.let { arrayOf(it) })
        if (Build.VERSION.SDK_INT >= 29) builder.setMetered(metered)

        // establish() can return null, and that is raised as NullConnectionException.
        val tun = builder.establish() ?: throw NullConnectionException(this)
        tunDescriptor = tun

        val cmd = mutableListOf(
            File(service.applicationInfo.nativeLibraryDir, "libtun2socks.so").absolutePath,
            "--netif-ipaddr", "172.19.0.2",
            "--socks-server-addr", "${Settings.listenAddress()}:${Settings.port(1080, "portProxy")}",
            "--tunmtu", "1340",
            "--sock-path", "sock_path",
            "--dnsgw", "127.0.0.1:" + Settings.port(5450, "portLocalDns"),
            "--loglevel", "warning"
        ).apply {
            if (profile.ipv6) {
                add("--netif-ip6addr")
                add("fdfe:dcba:9876::2")
            }
            add("--enable-udprelay")
        }
        data.processes!!.start(cmd, RestartCallback(this, tun, null, 11))
        // tun2socks is started first, and sendSocketFd retries until its socket accepts the
        // connection.
        sendSocketFd(tun.fileDescriptor)
    }
}
