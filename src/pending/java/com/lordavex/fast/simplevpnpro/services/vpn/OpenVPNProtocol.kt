package com.lordavex.fast.simplevpnpro.services.vpn

import O8.l_2
import android.content.Context
import android.net.VpnService
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import de.ixvetix.openvpn.VpnProfile
import de.ixvetix.openvpn.core.ConfigParser
import de.ixvetix.openvpn.core.ConnectionStatus
import de.ixvetix.openvpn.core.OpenVPNServiceV2
import de.ixvetix.openvpn.core.ProfileManager
import errors.ServiceCallException
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import na.p_2
import tunnel.Tunnel
import tunnel.WsTunnel

/**
 * The context must be a VpnService, or the cast in connect throws. setAllowedApps must make its
 * setter calls before it returns, because getConfig reads the flag those calls set immediately
 * afterwards.
 */
class OpenVPNProtocol(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val logService: LogService,
    val networkDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
    val getIPFun: (Any?, Any?) -> Any?,
    val setAllowedApps: (allowApp: AllowedAppSetter) -> Unit
) : VPNProtocol {
    /**
     * Starts as disconnected and is written by both the status collector in startVPN and
     * disconnect.
     */
    internal val connectState = MutableStateFlow(ConnectionState.disconnected)
    /**
     * Starts with all fields zero and is replaced on every updateStatisticTask call.
     */
    private val statisticState = MutableStateFlow(Statistic(0, 0, 0, 0, 0))

    override val state: Flow<ConnectionState>
        get() = connectState
    override val statistic: Flow<Statistic>
        get() = statisticState

    private val TAG = "openvpn"
    private val NOTIFICATION_CHANNEL_BG_ID = "wireguard_bg"
    private var skipIds: String = ""


    /**
     * Cumulative counters from the previous sample, used to turn the service's running totals into
     * per-sample deltas.
     */
    private var lastRx: Long = 0
    private var lastTx: Long = 0
    private var lastRXTime: Long = 0
    private var lastTXTime: Long = 0
    private var lastHandshakeTime: Long = 0
    private var handshakeRecieved: Boolean = false
    private var lastConnectEndpoint: String = ""
    private var remoteIP: String = ""
    private var timer: Timer? = null
    private var timerIPChecker: Timer? = null
    private var connectTime = 0L
    /**
     * Set for the whole of disconnect, so a second disconnect or a startVPN arriving meanwhile
     * does nothing.
     */
    private var isStoping: AtomicBoolean = AtomicBoolean(false)
    private var ipCheckRetryCount = 0
    private var useWSTunnel: Boolean = true
    private var wsTunnel: Tunnel? = null
    /**
     * Round-robin position in the profile's connection list for tunnel mode. It advances on each
     * getConfig and goes back to 0 once connected, so retries after failures walk through the
     * remotes in turn.
     */
    private var altTunHostIndex: Int = 0
    /**
     * Read by getConfig to decide the app-filter mode, so startVPN must assign it before calling
     * getConfig.
     */
    private var mAltTun: String = ""
    var mService: OpenVPNServiceV2? = null
    private var connectTries = 0
    private var statusJob: Job? = null
    private var statisticJob: Job? = null

    /**
     * Created once per instance, started after the service is launched, and stopped either on the
     * first connected status or in disconnect.
     */
    var connectTrace: Trace? = null

    init {
        val firebasePerformance = FirebasePerformance.getInstance()
        this.connectTrace = firebasePerformance.newTrace("app_wg_connect_duration")
        remoteIP = ""

        // Done in the constructor so it happens before the first config is parsed.
        OpenVPNServiceV2.initCrypt()

    }

    /**
     * Pairs the prepared profile with the real remote host and port that the tunnel must reach;
     * both strings stay empty when no tunnel is used.
     */
    class OVPNConf(val vpnProfile: VpnProfile, val altTunIP: String, val altTunPort: String) {
    }

    /**
     * Parses the inline config with the key and CA material from GlobalConst and applies tunnel
     * redirection and app filtering. It stores the result as ProfileManager's temporary profile
     * and returns it. IO, parse, security and argument failures are rethrown as RemoteException,
     * so the caller handles one exception type; a failed profile check throws RemoteException
     * directly.
     */
    @Throws(RemoteException::class)
    private fun getConfig(inlineConfig: String, altTun: String): OVPNConf {
        val cp = ConfigParser()
        try {
            cp.parseConfig(inlineConfig, GlobalConst.ckString, GlobalConst.caBytes)
            var vp: VpnProfile = cp.convertProfile()
            vp.mName = "Simple VPN Pro"

            var altTunServerIP = ""
            var altTunServerPort = ""

            // Any non-empty altTun selects tunnel mode; "wstun_port_replace" differs from other
            // values only in the remote port the tunnel targets.
            if (altTun != "") {
                vp.mServerPort = "43874"
                // Wraps the rotation: with 3 connections the index goes 0, 1, 2, and on the fourth
                // attempt 3 >= 3 resets it to 0.
                if (altTunHostIndex >= vp.mConnections.size) {
                    altTunHostIndex = 0
                }
                val conn = vp.mConnections[altTunHostIndex]
                // Advanced now, so that if this attempt fails the next getConfig picks the
                // following remote.
                altTunHostIndex += 1
                altTunServerIP = conn.mServerName

                // This value uses a fixed remote port, while every other tunnel mode keeps the
                // port from the config.
                if (altTun == "wstun_port_replace") {
                    altTunServerPort = "31130"
                } else {
                    altTunServerPort = conn.mServerPort
                }
                Log.d(TAG, String.format("wstun port %s", altTunServerPort))
                // The connection now points at the local tunnel endpoint
                conn.mServerPort = "43874"
                conn.mServerName = "127.0.0.1"
                l_2.S0(vp.mConnections.size, vp.mConnections)
                l_2.w1(conn, vp.mConnections)
            }

            // Any result other than no_error_found aborts, and the string resource for that result
            // becomes the exception message.
            if (vp.checkProfile(context) != R.string.no_error_found) {
                throw RemoteException(context.getString(vp.checkProfile(context)))
            }
            // Becomes true if the setter receives even one includeApplication call, which switches
            // the list from exclusion to inclusion.
            var isDisallowedAll = false

            // Any includeApplication call sets the flag, so the collected list is stored with
            // mAllowedAppsVpnAreDisallowed = false. Neither callback ever adds this app's own
            // package.
            setAllowedApps(object : AllowedAppSetter {
                override fun excludeApplication(application: String) {
                    // The app's own package is never added through the callbacks; it is handled
                    // separately below.
                    if (application == "com.simple.pro.fast.unlimited.private.vpn") {
                        return
                    }
                    vp.mAllowedAppsVpn.add(application)
                }

                override fun excludeApplications(applications: Collection<String>) {
                    TODO("Not yet implemented")
                }

                override fun includeApplication(application: String) {
                    isDisallowedAll = true
                    if (application == "com.simple.pro.fast.unlimited.private.vpn") {
                        return
                    }
                    vp.mAllowedAppsVpn.add(application)
                }

                override fun includeApplications(applications: Collection<String>) {
                    TODO("Not yet implemented")
                }


            })

            // In exclusion mode with a tunnel, the app's own package is put on the excluded list.
            // In inclusion mode it is never listed. Either way the app's own traffic, including
            // the tunnel's link to the real server, stays outside the VPN.
            if (isDisallowedAll) {
                if (mAltTun != "") {

                }
            }
            else {
                if (mAltTun != "") {
                    vp.mAllowedAppsVpn.add("com.simple.pro.fast.unlimited.private.vpn")
                }
            }

            // No include calls means exclusion mode: the list holds apps kept out of the VPN
            // rather than the only apps routed through it.
            vp.mAllowedAppsVpnAreDisallowed = !isDisallowedAll
            // Stored with the library's ProfileManager as well as being returned to startVPN.
            ProfileManager.setTemporaryProfile(context, vp)

            return OVPNConf(vp,altTunServerIP, altTunServerPort)

        } catch (e: IOException) {
            throw RemoteException(e.message)
        } catch (e: ConfigParser.ConfigParseError) {
            FirebaseCrashlytics.getInstance().log("event_code_25033");
            FirebaseCrashlytics.getInstance().recordException(e);
            throw RemoteException(e.message)
        } catch (e: GeneralSecurityException) {
            FirebaseCrashlytics.getInstance().log("event_code_25034");
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "fail")
            logService.analyticLog("connect_general_security_exception", Bundle())
            // The original message is replaced with fixed text here, unlike the other catch
            // branches, which pass e.message on.
            throw RemoteException("can't parse config")
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().log("event_code_25034");
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "fail")
            logService.analyticLog("connect_general_security_exception", Bundle())
            throw RemoteException(e.message)
        }
    }

    /**
     * rx and tx are running totals from the service, and speed is the difference from the previous
     * sample, not divided by time. For example, lastRx 1000 and rx 1500 give rxSpeed 500. If the
     * totals drop, say rx 200 after 1500, the delta is clamped to 0 and 200 becomes the new
     * baseline. connectTime is the start timestamp in milliseconds, not a duration.
     */
    internal suspend fun updateStatisticTask(rx: Long, tx: Long) {
        var rxSpeed = rx - lastRx
        var txSpeed = tx - lastTx
        if (rxSpeed < 0) {
            rxSpeed = 0
        }
        if (txSpeed < 0) {
            txSpeed = 0
        }
        // Baselines are updated even when a delta was clamped, so the sample after a counter reset
        // is measured from the new lower value.
        lastRx = rx
        lastTx = tx
        val stat = Statistic(
            rx,
            tx,
            rxSpeed,
            txSpeed,
            connectTime
        )

        statisticState.emit(stat)
    }


    /**
     * Creates the service on first use and reuses it afterwards; protocolSubtipe becomes the
     * altTun selector that startVPN and getConfig use.
     */
    @Throws(RemoteException::class)
    override suspend fun connect(config: String, protocolSubtipe: String) {
        val _context = context

        if (mService == null) {
            mService = OpenVPNServiceV2(_context as VpnService, coroutineScope, networkDispatcher)
        }

        startVPN(config, protocolSubtipe)
    }

    override suspend fun disconnect() {
        // getAndSet lets only the first of several overlapping calls proceed; the others return at
        // once and emit nothing.
        if (isStoping.getAndSet(true)) {
            return
        }

        Log.d(TAG, "disconnecting")
        logService.analyticLog("disconnect_started", Bundle())
        if (connectTrace != null) {
            connectTrace!!.stop()
        }

        if (mService != null) {
            try {
                // Failures are logged and not rethrown, so the tunnel teardown and the final state
                // emissions below still happen.
                mService!!.openvpnStopped()
            } catch (c: ServiceCallException) {
                Log.e(TAG, "disconnecting", c)
                c.printStackTrace()
                val bundle = Bundle().apply {
                    putString("message", c.message)
                }
                logService.analyticLog("disconnect_failed", bundle)
            } catch (e: Throwable) {
                Log.e(TAG, "disconnecting", e)
                e.printStackTrace()
                val bundle = Bundle().apply {
                    putString("message", e.message)
                }
                logService.analyticLog("disconnect_failed", bundle)
                FirebaseCrashlytics.getInstance().log("event_code_25045");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Stopping the tunnel is guarded on its own so that an error here still lets the state
        // reset below run.
        try {
            if (wsTunnel != null) {
                (wsTunnel as WsTunnel).stop()
            }
            wsTunnel = null
        } catch (e: Throwable) {
            e.printStackTrace()
            val bundle = Bundle().apply {
                putString("message", e.message)
            }
            logService.analyticLog("disconnect_failed", bundle)
            FirebaseCrashlytics.getInstance().log("event_code_25145");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Log.d(TAG, "emit disconnected")
        // Cleared before the emissions so that a startVPN triggered by observers of the new state
        // is not skipped.
        isStoping.getAndSet(false)
        // Observers get error and then, 100 ms later, disconnected; because this is a StateFlow, a
        // slow collector may see only the final value.
        connectState.emit(ConnectionState.error)
        delay(100)
        connectState.emit(ConnectionState.disconnected)
    }

    /**
     * Does nothing if connect has never created the service; the same holds for networkUnpause.
     */
    override suspend fun networkPause() {
        if (mService != null) {
            mService!!.pause()
        }
    }

    override suspend fun networkUnpause() {
        if (mService != null) {
            mService!!.unpause()
        }
    }

    /**
     * Prepares the profile, optionally starts the WebSocket or QUIC tunnel, wires the service's
     * flows into this object's flows, and starts the service. It returns without doing anything
     * while disconnect is running.
     */
    @Throws(RemoteException::class)
    suspend fun startVPN(inlineConfig: String, altTun: String) {
        if (isStoping.get()) {
            return
        }

        if (wsTunnel != null) {
            (wsTunnel as WsTunnel).stop()
            delay(500)
        }

        try {
            // Must come before getConfig, which reads mAltTun to choose the app-filter mode.
            mAltTun = altTun
            val ovpnConf = getConfig(inlineConfig, altTun)
            // Overrides whatever retry limit the parsed config carried.
            ovpnConf.vpnProfile.mConnectRetryMaxTime = "60"

            val altTunServerIP = ovpnConf.altTunIP
            val altTunServerPort = ovpnConf.altTunPort
            lastConnectEndpoint = altTunServerIP

            if (altTun == "") {
            } else {
                // Routes the tunnel server's address outside the VPN so the tunnel's own
                // connection does not loop back into the tunnel.
                ovpnConf.vpnProfile.mExcludedRoutes = "${altTunServerIP}/32"

                if (wsTunnel != null) {
                    (wsTunnel as WsTunnel).stop()
                    delay(500)
                }
                wsTunnel = null
                // Turns tunnel state strings into analytics events; unknown states are ignored.
                val callback: (state: String, additional: String) -> Any = { state, additional ->
                    when (state) {
                        "error" -> {
                            val bundle = Bundle().apply {
                                putString("error", additional)
                            }
                            logService.analyticLog("wstunnel_error", bundle)
                            p_2.f2(additional, "ERROR :: ", false)
                            Unit
                        }
                        "wait_connecting" -> {
                            val bundle = Bundle().apply {
                                putString("listen", additional)
                            }
                            logService.analyticLog("wstunnel_connecting", bundle)
                        }
                        "connecting" -> {
                            val bundle = Bundle().apply {
                                putString("server_host", additional)
                            }
                            logService.analyticLog("wstunnel_connecting", bundle)
                        }
                        "connected" -> {
                            val bundle = Bundle()
                            logService.analyticLog("wstunnel_connected", bundle)
                        }
                        "disconnected" -> {
                            Log.d("WSTUN", "state $state")
                            val bundle = Bundle()
                            logService.analyticLog("wstunnel_disconnected", bundle)
                            // Losing the tunnel tears down the whole VPN, on networkDispatcher so
                            // the tunnel's callback thread is not blocked.
                            coroutineScope.launch(networkDispatcher) {
                                disconnect()
                            }
                        }
                        else -> {}
                    }
                }

                wsTunnel = WsTunnel(
                    context,
                    altTunServerIP,
                    altTunServerPort,
                    "43874",
                    callback,
                    if (altTun == "quic") 0 else 1
                )

                if (wsTunnel != null) {
                    (wsTunnel as WsTunnel).start()
                }
            }

            // Collectors from an earlier start are cancelled so that two collectors never write to
            // the same flows.
            statusJob?.cancel()
            statusJob = coroutineScope.launch {
                // Local to this collector and set only on connected. NOTCONNECTED or NONETWORK
                // therefore map to error after a connection has been made, and to disconnected
                // while one is still being established.
                var lastConnectState = ConnectionState.disconnected
                mService!!.connectionStatusState
                    .distinctUntilChanged()
                    .collect {
                        when (it) {
                            ConnectionStatus.LEVEL_NOTCONNECTED -> {
                                if (lastConnectState == ConnectionState.connected) {
                                    connectState.emit(ConnectionState.error)
                                } else {
                                    connectState.emit(ConnectionState.disconnected)
                                }
                            }
                            ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET -> {
                                connectState.emit(ConnectionState.connecting)
                            }
                            ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED -> {
                                connectState.emit(ConnectionState.connecting)
                            }
                            ConnectionStatus.LEVEL_CONNECTED -> {
                                connectState.emit(ConnectionState.connected)
                                if (connectTrace != null) {
                                    connectTrace!!.stop()
                                }
                                // Resets remote rotation so the next fresh connect starts from the
                                // first connection again.
                                altTunHostIndex = 0
                                lastConnectState = ConnectionState.connected
                            }
                            ConnectionStatus.LEVEL_NONETWORK -> {
                                if (lastConnectState == ConnectionState.connected) {
                                    connectState.emit(ConnectionState.error)
                                } else {
                                    connectState.emit(ConnectionState.disconnected)
                                }
                            }
                            // Auth failure is reported as connecting, not error, and is logged.
                            ConnectionStatus.LEVEL_AUTH_FAILED -> {
                                connectState.emit(ConnectionState.connecting)
                                logService.analyticLog("connect_vpn_auth_fail", Bundle())
                            }
                            ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT -> {
                                connectState.emit(ConnectionState.connecting)
                            }
                            ConnectionStatus.LEVEL_ERROR -> {
                                connectState.emit(ConnectionState.error)
                            }
                            ConnectionStatus.UNKNOWN_LEVEL -> {
                                connectState.emit(ConnectionState.connecting)
                            }
                            else -> {
                                connectState.emit(ConnectionState.connecting)
                            }
                        }
                    }
            }
            // The service publishes a pair of totals, which is widened to Long before the delta
            // calculation.
            statisticJob?.cancel()
            statisticJob = coroutineScope.launch {
                mService!!.statisticState
                    .distinctUntilChanged()
                    .collect {
                        updateStatisticTask(it.first.toLong(), it.second.toLong())
                    }
            }

            mService!!.onStartCommand(ovpnConf.vpnProfile)
            Log.d(TAG, "after start")
            if (connectTrace != null) {
                connectTrace!!.start()
            }

            remoteIP = altTunServerIP
            // Taken after the service has started and passed unchanged into every later Statistic.
            connectTime = System.currentTimeMillis()
            if (mAltTun != "") {
            }
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: RemoteException) {
            throw e
        } catch (e: ServiceCallException) {
            e.printStackTrace()
            Log.d(TAG, "fail")
            logService.analyticLog("connect_general_security_exception", Bundle())
            throw RemoteException("Start error")
        } catch (e: RuntimeException) {
            e.printStackTrace()
            Log.d(TAG, "fail")
            logService.analyticLog("connect_general_security_exception", Bundle())
            throw RemoteException("Start error")
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25044");
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "fail")
            logService.analyticLog("connect_general_security_exception", Bundle())
            throw RemoteException("Start error")
        }
    }
}
