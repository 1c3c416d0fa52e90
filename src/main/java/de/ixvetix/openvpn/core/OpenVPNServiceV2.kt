/*
 * Runs an OpenVPN session on behalf of an Android VpnService and turns pushed network settings
 * into an established tun interface. startOpenVPN writes the profile config, stops any earlier
 * process, then either opens a management interface with an OpenVPNThreadV2 or loads an OpenVPN3
 * core by reflection, and runs the chosen runnable on its own thread. While connecting,
 * setLocalIP, addRoute, addRoutev6, addDNS, setDomain and setMtu collect tunnel settings in
 * fields, and openTun builds the tun from them and then clears them for the next push. Connection
 * level and byte counts are published through StateFlows from coroutines on the supplied scope.
 * mProcessLock guards the process thread and the duration-limit handler, which posts a stop after
 * the configured minutes.
 */
package de.ixvetix.openvpn.core

import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.system.OsConstants
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.google.crypto.tink.aead.AeadConfig
import de.ixvetix.openvpn.R
import de.ixvetix.openvpn.VpnProfile
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import java.util.Vector
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OpenVPNServiceV2(private val context: VpnService, private val coroutineScope: CoroutineScope,
                       private val defaultDispatcher: CoroutineDispatcher) : Handler.Callback {

    companion object {
        const val VPNSERVICE_TUN = "vpnservice-tun"
        private val idCounter = AtomicInteger(0)
        /**
         * Each read increments the shared counter first, so the first read returns 1 and no two
         * reads in one process return the same value.
         */
        val ID: Int
            get() = idCounter.incrementAndGet()

        /**
         * Registers the Tink AEAD primitives; a GeneralSecurityException is only printed, so
         * callers carry on even if registration failed.
         */
        fun initCrypt() {
            try {
                AeadConfig.register()
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            }
        }
    }

    private val TAG = "OpenVPNServiceV2"
    private var mProfile: VpnProfile? = null
    private var mLocalIP: CIDRIP? = null
    private var mLocalIPv6: String? = null
    private var mMtu = 0
    private var mRemoteGW: String? = null
    private var mDomain: String? = null
    /**
     * DNS servers in the order they were pushed; openTun uses only the first one for its route
     * check and clears the list after building the tun.
     */
    private val mDnslist: Vector<String?> = Vector()
    /**
     * Included and excluded IPv4 networks; getNetworks(true/false) feeds the config fingerprint
     * and getPositiveIPList feeds the builder routes.
     */
    private val mRoutes: NetworkSpace = NetworkSpace()
    private val mRoutesv6: NetworkSpace = NetworkSpace()
    private var mStarting = false
    private var mConnecttime: Long = 0
    /**
     * Held while replacing or interrupting mProcessThread and while resetting
     * durationLimitHandler, so a start and a stop never act on the process thread at once.
     */
    private val mProcessLock = Any()
    private var mSSOPendingIntent: PendingIntent? = null
    /**
     * Fingerprint of the last configuration handed to the builder; tunReopenStatus compares the
     * next pushed configuration against it.
     */
    private var mLastTunCfg: String? = null
    private var mlastToast: Toast? = null
    private var durationLimitHandler: Handler? = null
    private var durationMinuteLimit = 0
    /**
     * Wall-clock millisecond time at which the duration limit stops the VPN; extendDurationLimit
     * adds any remaining minutes from it.
     */
    private var limitEndTime: Long = 0
    /**
     * Points to either the management interface thread or the OpenVPN3 core, depending on which
     * path startOpenVPN took; null until a start succeeds.
     */
    var management: OpenVPNManagement? = null
        private set
    private var mProcessThread: Thread? = null
    private var mOpenVPNThread: Runnable? = null
    private var guiHandler: Handler? = null
    private val mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED
    /**
     * Both flows start from fixed values (LEVEL_NOTCONNECTED and a zero byte pair), so collectors
     * always receive an initial value.
     */
    private val mutableConnectionStatusState =
        MutableStateFlow(mLastLevel)
    private val mutableStatisticState =
        MutableStateFlow(Pair(0L, 0L))

    val connectionStatusState: StateFlow<ConnectionStatus>
        get() = mutableConnectionStatusState

    val statisticState: StateFlow<Pair<Long, Long>>
        get() = mutableStatisticState

    fun getContext(): Context {
        return context
    }

    /**
     * Runs a posted Runnable and reports the message as handled; messages without a callback
     * return false so the Handler can fall back to its own handling.
     */
    override fun handleMessage(msg: Message): Boolean {
        val cb: Runnable? = msg.callback

        if (cb != null) {
            cb.run()
            return true
        }
        return false
    }

    /**
     * Builds a text fingerprint from both addresses, included and excluded routes of both
     * families, DNS list, domain and MTU; a null domain is appended as the text "null", which
     * still compares equal across identical configurations.
     */
    private fun getTunConfigString(): String {
        // The format of the string is not important, only that
        // two identical configurations produce the same result

        var cfgstr = "TUNCFG UNQIUE STRING ips:"
        if (mLocalIP != null) {
            cfgstr += mLocalIP.toString()
        }
        if (mLocalIPv6 != null) {
            cfgstr += mLocalIPv6
        }

        cfgstr += ("routes: " + TextUtils.join(
            "|",
            mRoutes.getNetworks(true)
        ) + TextUtils.join("|", mRoutesv6.getNetworks(true))
                + "excl. routes:"
                + TextUtils.join("|", mRoutes.getNetworks(false)) + TextUtils.join(
            "|",
            mRoutesv6.getNetworks(false)
        ) +
                "dns: " + TextUtils.join("|", mDnslist) + "domain: " + mDomain)
        cfgstr += "mtu: $mMtu"

        return cfgstr
    }

    fun openvpnStopped() {
        endVpnService()
    }

    val mainLooper: Looper
        get() = context.mainLooper

    fun Builder(): VpnService.Builder {
        return BuilderHelper().Builder(context)
    }

    private fun setAllowedVpnPackages(builder: VpnService.Builder) {
        // Each listed package is either allowed or disallowed as one set according to the profile
        // flag; a package that is not installed throws NameNotFoundException, which is skipped so
        // the rest are still applied.
        for (pkg in mProfile!!.mAllowedAppsVpn) {
            try {
                if (mProfile!!.mAllowedAppsVpnAreDisallowed) builder.addDisallowedApplication(pkg)
                else builder.addAllowedApplication(pkg)
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        // allowBypass lets apps opt out of the VPN from their own sockets.
        if (mProfile!!.mAllowAppVpnBypass) {
            builder.allowBypass()
        }
    }

    fun logMessageOpenVPN(level: VpnStatus.LogLevel, ovpnlevel: Int, msg: String) {
        // Only INFO-level messages reach logcat, at debug priority; every other level is dropped.
        if (level == VpnStatus.LogLevel.INFO) {
            Log.d(TAG, msg)
        }
    }

    private fun showLimitNotification() {
    }

    /**
     * Posted by extendDurationLimit; stops without replaceConnection and clears all pending limit
     * callbacks, including a warning not yet shown.
     */
    private fun stopVPNByLimit() {
        try {
            stopVPN(false)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        durationLimitHandler?.removeCallbacksAndMessages(null)
        showLimitExcededNotification()
    }

    private fun showLimitExcededNotification() {
    }

    fun updateStatePause(lastPauseReason: OpenVPNManagement.pauseReason?) {
    }

    /**
     * Emitted on defaultDispatcher; a StateFlow keeps only the latest pair, so fast updates may be
     * conflated for slow collectors.
     */
    fun updateByteCount(rx: Long, tx: Long) {
        coroutineScope.launch(defaultDispatcher) {
            mutableStatisticState.emit(Pair(rx, tx))
        }
    }

    private fun startOpenVPN(delayDurationMinutes: Int) {
        try {
            // Failing to write the config or to load native code ends the session with LEVEL_ERROR
            // before any thread is started.
            mProfile!!.writeConfigFile(context)
        } catch (e: IOException) {
            coroutineScope.launch {
                mutableConnectionStatusState.emit(ConnectionStatus.LEVEL_ERROR)
            }
            endVpnService()
            return
        } catch (e: UnsatisfiedLinkError) {
            coroutineScope.launch {
                mutableConnectionStatusState.emit(ConnectionStatus.LEVEL_ERROR)
            }
            endVpnService()
            return
        }
        val importantlibdir = context.applicationInfo.nativeLibraryDir
        var tmpdir: String
        try {
            // The canonical cache path becomes the process temp directory; "/tmp" is used only if
            // resolving it throws.
            tmpdir = context.application.cacheDir.canonicalPath
        } catch (e: IOException) {
            e.printStackTrace()
            tmpdir = "/tmp"
        }
        // argv is built before the old process is stopped, and mStarting is true only while
        // stopOldOpenVPNProcess runs.
        val argv = VPNLaunchHelper.buildOpenvpnArgv(context)

        // Set a flag that we are starting a new VPN
        mStarting = true
        // Stop the previous session by interrupting the thread.
        stopOldOpenVPNProcess()
        // An old running VPN should now be exited

        mStarting = false

        // The OpenVPN3 path needs no separate management thread because the core object serves as
        // both management and process runnable.
        val doUseOpenVPN3 = VpnProfile.doUseOpenVPN3(context)

        // Open the Management Interface
        if (!doUseOpenVPN3) {
            val ovpnManagementThread =
                OpenVpnManagementThreadV2(mProfile, this)
            // The management interface is opened and its thread started before the process thread;
            // if opening fails the session emits LEVEL_ERROR and ends without starting a process.
            if (ovpnManagementThread.openManagementInterface(context)) {
                val mSocketManagerThread =
                    Thread(ovpnManagementThread, "OpenVPNManagementThread")

                mSocketManagerThread.start()
                management = ovpnManagementThread

            } else {
                coroutineScope.launch {
                    mutableConnectionStatusState.emit(ConnectionStatus.LEVEL_ERROR)
                }
                endVpnService()
                return
            }
        }

        // If instantiateOpenVPN3Core returns null, management becomes null and the process thread
        // below is created with no runnable, so it does no work.
        val runnable: Runnable? = if (doUseOpenVPN3) {
            instantiateOpenVPN3Core().also {
                management = it
            } as Runnable?
        } else {
            mOpenVPNThread =
                OpenVPNThreadV2(this, argv, importantlibdir, tmpdir)
            mOpenVPNThread
        }

        // reset the duration limit and start the OpenVPN process thread
        synchronized(mProcessLock) {
            // Discards callbacks of any previous limit, creates a handler on the main looper and
            // sets limitEndTime to now, so the extendDurationLimit(0) call at the end finds zero
            // minutes left and schedules exactly the stored limit.
            durationLimitHandler?.removeCallbacksAndMessages(null)
            durationLimitHandler =
                Handler(mainLooper)
            this.durationMinuteLimit = delayDurationMinutes
            limitEndTime = System.currentTimeMillis()

            val processThread: Thread =
                Thread(runnable, "OpenVPNProcessThread")
            mProcessThread = processThread
            processThread.start()
        }

        // resume the management interface after one second
        coroutineScope.launch {
            // Resumes the management interface one second after the process thread started; a null
            // management makes this a no-op.
            delay(1000)
            management?.resume()
        }

        // Set delay untill vpn is disconnected
        extendDurationLimit(0)
    }

    /**
     * Without allowFamily, VpnService blocks traffic of a family that has no tunnel address;
     * allowing both lets such traffic use the normal network instead.
     */
    private fun allowAllAFFamilies(builder: VpnService.Builder) {
        builder.allowFamily(OsConstants.AF_INET)
        builder.allowFamily(OsConstants.AF_INET6)
    }

    fun setLocalIP(cdrip: CIDRIP?) {
        mLocalIP = cdrip
    }

    /**
     * Sets the IPv4 address from a local/netmask pair, possibly narrowing the prefix and adding
     * the subnet route, and remembers the netmask value as the remote gateway.
     */
    fun setLocalIP(local: String?, netmask: String, mtu: Int, mode: String) {
        mLocalIP = CIDRIP(local, netmask)
        mMtu = mtu
        mRemoteGW = null

        val netmaskint: Long = CIDRIP.getInt(netmask)
        if (mLocalIP!!.len == 32 && !netmask.equals("255.255.255.255")) {
            // Guess the prefix length: /30 for net30, /31 otherwise
            val newlen: Int
            val hostmask: Long
            if ("net30" == mode) {
                newlen = 30
                hostmask = -4L
            } else {
                newlen = 31
                hostmask = -2L
            }

            // Keep the shorter prefix only if the netmask value lies in the same subnet
            if ((netmaskint and hostmask) == (mLocalIP!!.getInt() and hostmask)) mLocalIP!!.len = newlen
            else mLocalIP!!.len = 32
        }

        // Route the local subnet through the tunnel
        if (mLocalIP!!.len <= 31) {
            val nw = CIDRIP(mLocalIP!!.mIp, mLocalIP!!.len)
            nw.normalise()
            addRoute(nw, true)
        }
        // addRoute treats a gateway equal to this value as pointing into the tunnel.
        mRemoteGW = netmask
    }

    private fun isAndroidTunDevice(device: String?): Boolean {
        // Names containing "tun", the literal "(null)" or VPNSERVICE_TUN count as the tunnel; a
        // null device never does.
        return (device != null
                && (device.contains("tun") || "(null)" == device || VPNSERVICE_TUN == device))
    }

    /**
     * Maps an OpenVPN state name to a level, e.g. "AUTH" gives LEVEL_CONNECTING_SERVER_REPLIED and
     * "EXITING" gives LEVEL_NOTCONNECTED; an unlisted name gives UNKNOWN_LEVEL.
     */
    private fun getLevel(state: String): ConnectionStatus {
        val noreplyet =
            arrayOf("CONNECTING", "WAIT", "RECONNECTING", "RESOLVE", "TCP_CONNECT")
        val reply = arrayOf("AUTH", "GET_CONFIG", "ASSIGN_IP", "ADD_ROUTES", "AUTH_PENDING")
        val connected = arrayOf("CONNECTED")
        val notconnected = arrayOf("DISCONNECTED", "EXITING")

        for (x in noreplyet.indices) if (state == noreplyet[x]) return ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET

        for (x in reply.indices) if (state == reply[x]) return ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED

        if (state == connected[0]) return ConnectionStatus.LEVEL_CONNECTED

        for (x in notconnected.indices) if (state == notconnected[x]) return ConnectionStatus.LEVEL_NOTCONNECTED

        return ConnectionStatus.UNKNOWN_LEVEL
    }

    fun setDomain(domain: String?) {
        // The first domain pushed wins; later ones are ignored until openTun resets mDomain to
        // null.
        if (mDomain == null) {
            mDomain = domain
        }
    }

    fun addDNS(dns: String?) {
        mDnslist.add(dns)
    }

    fun addRoute(dest: String?, mask: String, gateway: String?, device: String?) {
        val route = CIDRIP(dest, mask)
        var isAndroidTunDevice = isAndroidTunDevice(device)

        // Not an Android TUN device and gatway is equal to TUN ip
        val gw = NetworkSpace.IpAddress(CIDRIP(gateway, 32), false)
        // With no local IPv4 address yet, the route is dropped rather than classified.
        val localIP = mLocalIP ?: return
        val localNet = NetworkSpace.IpAddress(localIP, true)

        if (localNet.containsNet(gw)) isAndroidTunDevice = true

        if (gateway != null && (gateway == "255.255.255.255" || gateway == mRemoteGW)) isAndroidTunDevice = true

        mRoutes.addIP(route, isAndroidTunDevice)
    }

    fun addRoutev6(network: String, device: String?) {
        val included = isAndroidTunDevice(device)
        addRoutev6(network, included)
    }

    fun addRoutev6(network: String, included: Boolean) {
        // Expects "address/prefix", e.g. "fd00::/64" splits into "fd00::" and 64; an unresolvable
        // address is silently ignored.
        val netparts =
            network.split("/".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        try {
            val ip = InetAddress.getAllByName(netparts[0]).get(0) as Inet6Address
            val prefixLength = netparts[1].toInt()

            mRoutesv6.addIPv6(ip, prefixLength, included)
        } catch (e: UnknownHostException) {
        }
    }

    fun setMtu(mtu: Int) {
        mMtu = mtu
    }

    fun setLocalIPv6(ipv6addr: String?) {
        mLocalIPv6 = ipv6addr
    }

    fun openTun(): ParcelFileDescriptor? {
        val builder = Builder()

        if (mProfile == null) {
            return null
        }

        // Unless the profile blocks unused families, both families are allowed before addresses
        // are added.
        if (!mProfile!!.mBlockUnusedAddressFamilies) allowAllAFFamilies(builder)

        // Without any local address no tun can be configured
        if ((mLocalIP == null) && (mLocalIPv6 == null)) return null

        // Local LAN routes are added only on the non-OpenVPN3 path and only when an IPv4 address
        // exists, which addLocalNetworksToRoutes relies on; an address the builder rejects aborts
        // with null.
        if (mLocalIP != null) {
            // Add the local networks as routes
            if (!(VpnProfile.doUseOpenVPN3(context))) addLocalNetworksToRoutes()
            try {
                builder.addAddress(mLocalIP!!.mIp, mLocalIP!!.len)
            } catch (e: IllegalArgumentException) {
                return null
            }
        }

        if (mLocalIPv6 != null) {
            // mLocalIPv6 holds "address/prefix"; a rejected address or prefix aborts the whole
            // tun.
            val netparts = mLocalIPv6!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            try {
                builder.addAddress(
                    netparts[0],
                    Integer.parseInt(netparts[1])
                )
            } catch (e: IllegalArgumentException) {
                return null
            }
        }

        for (dns in mDnslist) {
            // A rejected DNS server is skipped on its own so the others still apply.
            try {
                builder.addDnsServer(dns!!)
            } catch (iae: IllegalArgumentException) {
            }
        }

        builder.setMtu(mMtu)

        val positiveIPv4Routes = mRoutes.getPositiveIPList()
        val positiveIPv6Routes = mRoutesv6.getPositiveIPList()

        // For devices whose Build.BRAND equals the literal, if the first DNS server lies outside
        // every included IPv4 route, a /32 route to it is added so DNS queries go through the
        // tunnel.
        if ("samsung" == Build.BRAND) {
            // Check if the VPN's DNS is outside the VPN's subnet
            if (mDnslist.size >= 1) {
                try {
                    val nip = NetworkSpace.IpAddress(
                        CIDRIP(mDnslist.get(0), 32),
                        true
                    )

                    var foundvpngw = false

                    for (route: NetworkSpace.IpAddress in positiveIPv4Routes) {
                        if (route.containsNet(nip)) foundvpngw = true
                    }

                    if (!foundvpngw) {
                        val warn = String.format(
                            "Warning Samsung Android 5.0+ devices ignore DNS servers outside the VPN range. To enable DNS resolution a route to your DNS Server (%s) has been added.",
                            *arrayOf<Any?>(mDnslist.get(0))
                        )

                        positiveIPv4Routes.add(nip)
                    }
                } catch (e: Exception) {
                }
            }
        }

        val multicastRange =
            NetworkSpace.IpAddress(CIDRIP("224.0.0.0", 3), true)
        for (route: NetworkSpace.IpAddress in positiveIPv4Routes) {
            try {
                // Skip routes inside the multicast range
                if (multicastRange.containsNet(route)) continue

                builder.addRoute(route.getIPv4Address(), route.networkMask)
            } catch (iae: IllegalArgumentException) {
            }
        }

        for (route: NetworkSpace.IpAddress? in positiveIPv6Routes) {
            try {
                builder.addRoute(route!!.getIPv6Address(), route.networkMask)
            } catch (iae: IllegalArgumentException) {
            }
        }

        if (mDomain != null) builder.addSearchDomain(mDomain!!)

        setAllowedVpnPackages(builder)

        // Passing null makes the VPN follow the system default network.
        builder.setUnderlyingNetworks(null)

        val name = mProfile!!.mName
        val session: String

        // Both addresses use the IPv6 session text; with only one address, the IPv4 text is used
        // with whichever address exists.
        if (mLocalIP != null && mLocalIPv6 != null)
            session = context.getString(
                R.string.session_ipv6string,
                name,
                mLocalIP,
                mLocalIPv6
            )
        else if (mLocalIP != null) session = context.getString(R.string.session_ipv4string, name, mLocalIP!!)
        else  // No IPv4 address, only IPv6
            session = context.getString(R.string.session_ipv4string, name, mLocalIPv6)

        builder.setSession(session)

        // Fingerprinted before the fields are cleared, so tunReopenStatus can compare the next
        // push against what this tun was built from.
        mLastTunCfg = getTunConfigString()

        // Reset information
        mDnslist.clear()
        // The collected settings are reset so the next push starts empty; the builder already
        // holds its own copy of them.
        mRoutes.clear()
        mRoutesv6.clear()
        mLocalIP = null
        mLocalIPv6 = null
        mDomain = null

        val tun: ParcelFileDescriptor?
        try {
            // A null descriptor from establish() is turned into an exception so that it and any
            // other failure return null.
            tun = builder.establish()
            if (tun == null)  // Might return null if establish() fails for some reason
                throw NullPointerException("Android establish() method returned null (Really broken network configuration?)")
        } catch (e: Exception) {
            return null
        }

        return tun
    }

    private fun addLocalNetworksToRoutes() {
        // Local networks are added as excluded routes so LAN traffic stays off the tunnel,
        // skipping the network whose address equals the tunnel address, and only when the profile
        // allows local LAN access.
        val localRoutes = NetworkUtils.getLocalNetworks(context, false)
        for (route in localRoutes) {
            val netparts = route.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

            val ip = netparts[0]
            val netmask = netparts[1].toInt()

            if (ip != mLocalIP!!.mIp && mProfile!!.mAllowLocalLAN) {
                mRoutes.addIP(CIDRIP(ip, netmask), false)
            }
        }
        if (mProfile!!.mAllowLocalLAN) {
            val localRoutesv6 = NetworkUtils.getLocalNetworks(context, true)
            for (route in localRoutesv6) {
                // IPv6 local networks are likewise added as excluded routes, again only when local
                // LAN access is allowed.
                addRoutev6(route, false)
            }
        }
    }

    /**
     * "NOACTION" when the pushed configuration matches the last built one, otherwise
     * "OPEN_BEFORE_CLOSE", meaning a new tun is needed.
     */
    val tunReopenStatus: String
        get() {
            val currentConfiguration = getTunConfigString()
            if (currentConfiguration == mLastTunCfg) return "NOACTION"
            else {
                return "OPEN_BEFORE_CLOSE"
            }
        }

    fun addRoute(route: CIDRIP?, include: Boolean) {
        mRoutes.addIP(route, include)
    }

    fun onStartCommand(profile: VpnProfile): Int {
        // The profile is stored before the thread starts because startOpenVPN reads it; the work
        // runs off the caller's thread since stopping an old process sleeps.
        guiHandler = Handler(mainLooper)
        this.setStateString(
            "VPN_GENERATE_CONFIG", "", R.string.building_configration,
            ConnectionStatus.LEVEL_START
        )
        mProfile = profile

        Thread { startOpenVPN(0) }.start()
        return 0
    }

    //Stop OpenVPN process if it is already running
    private fun stopOldOpenVPNProcess() {
        if (management != null) {
            // Marks the running OpenVPNThreadV2 as being replaced before asking management to
            // stop, then waits one second if the stop was accepted.
            if (mOpenVPNThread != null) {
                (mOpenVPNThread as OpenVPNThreadV2).setReplaceConnection()
            }
            if (management!!.stopVPN(true)) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                }
            }
        }
        // Runs whether or not management existed, so a process thread is always interrupted.
        forceStopOpenVpnProcess()
    }

    //interrupt the thread which runs OpenVPN binary
    fun forceStopOpenVpnProcess() {
        // Interrupts the process thread and waits one second while still holding the lock, so a
        // concurrent start cannot slip in a new thread meanwhile.
        synchronized(mProcessLock) {
            if (mProcessThread != null) {
                mProcessThread!!.interrupt()
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                }
            }
        }
    }

    fun protect(fd: Int): Boolean {
        // VpnService.protect keeps the socket's traffic outside the tunnel, which the OpenVPN
        // connection to its server needs.
        return context.protect(fd)
    }

    @Throws(RemoteException::class)
    fun stopVPN(replaceConnection: Boolean): Boolean {
        // Returns false when no management exists; otherwise the management's own result.
        var stopVPN = false
        if (management != null) {
            stopVPN = management!!.stopVPN(replaceConnection)
        }
        return stopVPN
    }

    fun pause() {
        management?.pause(OpenVPNManagement.pauseReason.noNetwork)
    }

    fun unpause() {
        management?.resume()
    }

    private fun createNotificationChannel() {
    }

    private fun endVpnService() {
        onDestroy()
    }

    fun onDestroy() {
        synchronized(mProcessLock) {
            // Acts only when a process thread was started; it asks management to stop and waits
            // one second.
            if (mProcessThread != null) {
                management!!.stopVPN(true)
                Thread.sleep(1000)
            }
        }
    }

    /**
     * Schedules the stop at the given minutes plus the minutes still left, or at the stored limit
     * when given 0; a total of 0 or less cancels any limit and returns 0, and a null handler
     * returns 0.
     */
    fun extendDurationLimit(durationMinuteLimit: Int): Int {
        var delayMinutes = durationMinuteLimit
        if (durationLimitHandler == null) return 0
        if (delayMinutes == 0) delayMinutes = this.durationMinuteLimit

        // Integer division truncates, e.g. 90 seconds left counts as 1 minute.
        val minLeft = (limitEndTime - System.currentTimeMillis()) / (60 * 1000)
        if (minLeft > 0) {
            delayMinutes += minLeft.toInt()
        }

        durationLimitHandler!!.removeCallbacksAndMessages(null)
        if (delayMinutes > 0) {
            // Example: stored limit 60 and a call right after start gives 60, so the stop fires
            // after 60 minutes and the warning after 55; a later call with 30 while 20 minutes
            // remain gives 50.
            durationLimitHandler!!.postDelayed(
                Runnable { stopVPNByLimit() },
                (delayMinutes * 60 * 1000).toLong()
            )
            limitEndTime = System.currentTimeMillis() + (delayMinutes * 60 * 1000).toLong()

            var warning =
                if (delayMinutes <= 5) 30 * 1000 else 5 * 60 * 1000 //30s for 5min or less, 5 min otherwise
            durationLimitHandler!!.postDelayed(
                Runnable { showLimitNotification() },
                (delayMinutes * 60 * 1000 - warning).toLong()
            )
            return delayMinutes
        } else {
            return 0
        }
    }

    fun setStateString(
        state: String,
        msg: String,
        resid: Int,
        level: ConnectionStatus
    ) {

        // Only the level is published; state, msg and resid are not used.
        coroutineScope.launch(defaultDispatcher) {
            mutableConnectionStatusState.emit(level)
        }
    }

    fun updateStateString(state: String, msg: String, resid: Int, level: ConnectionStatus) {

        coroutineScope.launch(defaultDispatcher) {
            mutableConnectionStatusState.emit(level)
        }

    }

    fun updateStateString(currentstate: String, msg: String) {
        // Here the level is derived from the OpenVPN state name rather than passed in.
        val level = getLevel(currentstate)

        coroutineScope.launch(defaultDispatcher) {
            mutableConnectionStatusState.emit(level)
        }
    }

    private fun instantiateOpenVPN3Core(): OpenVPNManagement? {
        try {
            // The OpenVPN3 core is loaded by name and needs a public constructor taking this
            // service and the profile; any reflection failure is printed and yields null.
            val cl = Class.forName("de.ixvetix.openvpn.core.OpenVPNThreadv3")
            val ctor: Constructor<*> =
                cl.getConstructor(
                    *arrayOf<Class<*>?>(
                        OpenVPNServiceV2::class.java,
                        de.ixvetix.openvpn.VpnProfile::class.java
                    )
                )
            return ctor.newInstance(this, mProfile) as OpenVPNManagement
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        return null
    }
}
