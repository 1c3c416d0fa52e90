/*
 * Runs a WireGuard connection on top of a VpnService and reports its lifecycle through a
 * connection-state flow and a statistics flow. connect creates the Go backend once and then calls
 * startVPN, which rebuilds the parsed config, optionally points the peer at a local
 * WsTunnelClient, brings the tunnel up and starts two timers. The one-second statistics timer
 * publishes traffic counters and disconnects on stalls. On the first new handshake value it either
 * reports connected directly (alternate tunnel) or starts the public-IP check loop on the second
 * timer. disconnect stops both timers, takes the tunnel down, stops the WsTunnel and emits error
 * then disconnected, while the isStoping flag keeps teardown from running twice at once.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import analytics.EventTracker
import android.content.Context
import android.net.Network
import android.net.VpnService
import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.lordavex.fast.simplevpnpro.utils.WireguardTunnel
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.BackendException
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Statistics
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.config.InetEndpoint
import com.wireguard.config.Interface
import com.wireguard.config.Peer
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import nativelib.NativeLibrary
import o5.a_2
import retrofit2.HttpException
import wstunnel.WsTunnel
import wstunnel.WsTunnelClient

/**
 * context must be the VpnService itself, because getBuilder, protect and setUnderlyingNetworks
 * cast it. getIPFun receives a timeout in milliseconds, and its string result is compared with
 * remoteIP by updateIPTask.
 */
class WGProtocol(val context: Context, val coroutineScope: CoroutineScope, val logService: LogService, val networkDispatcher: CoroutineDispatcher, val ioDispatcher: CoroutineDispatcher, val getIPFun: suspend (timeoutMs: Long) -> String, val setAllowedApps: (setter: AllowedAppSetter) -> Unit) : a_2, VPNProtocol {
    /**
     * Throws ClassCastException if context is not a VpnService.
     */
    override fun getBuilder(): VpnService.Builder {
        return (context as VpnService).Builder()
    }

    companion object {
        val START_SERVICE = "com.lordavex.fast.simplevpnpro.START_WG_SERVICE";
        val STOP_SERVICE = "com.lordavex.fast.simplevpnpro.STOP_WG_SERVICE";
    }

    /**
     * Passed to every backend UP, DOWN and statistics call in this class.
     */
    var tunnel: WireguardTunnel = WireguardTunnel(coroutineScope, ioDispatcher)

    private var connectTime: Long = 0
    private var remoteIP: String = ""

    inner class LocalBinder : Binder() {
        val service: WGProtocol
            get() = this@WGProtocol
    }

    private var timer: Timer? = null;
    /**
     * Only this class emits into it; outside code reads it through the read-only state property.
     */
    private val connectState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.disconnected)

    override val state: Flow<ConnectionState>
        get() = connectState;

    /**
     * Schedules the next IP check on timerIPChecker and tracks consecutive failures; success
     * resets the failure count to 0.
     */
    private suspend fun sheduleUpdateIPTask(delay: Long, success: Boolean) {
        Log.d(TAG, String.format("sheduleUpdateIPTask %b %d", success, delay));
        // With the counter at 0, four failed checks raise it to 4, and the fifth failure sees 4 >
        // 3 and disconnects instead of scheduling another check.
        if (!success && ipCheckRetryCount > 3) {
            disconnect();
            return;
        }
        if (!success) {
            ipCheckRetryCount += 1;
        } else {
            ipCheckRetryCount = 0;
        }
        // Does nothing while timerIPChecker is null, which is the case after stopTimers and before
        // startTimers. The TimerTask only launches a coroutine, so the suspend check runs on
        // networkDispatcher rather than on the timer thread.
        timerIPChecker?.schedule(object : TimerTask() {
            override fun run() {
                coroutineScope.launch(networkDispatcher) {
                    updateIPTask()
                }
            }
        }, delay)

    }

    private var timerIPChecker: Timer? = null;
    private var lastRXTime: Long = 0
    private var lastTXTime: Long = 0
    private var lastHandshakeTime: Long = 0
    private var handshakeRecieved: Boolean = false
    /**
     * Besides limiting retries, it lengthens the timeout given to getIPFun in updateIPTask.
     */
    private var ipCheckRetryCount: Int = 0

    private val TAG = "wireguard"
    private val NOTIFICATION_CHANNEL_BG_ID = "wireguard_bg";

    private var skipIds: String = "";
    private var connectTries = 0;
    private var lastConnectEndpoint: String = "";

    override val statistic: MutableStateFlow<Statistic> = MutableStateFlow(Statistic(0L, 0L, 0L, 0L, 0L));


    private var lastRx: Long = 0
    private var lastTx: Long = 0


    /**
     * Keeps repeated pause or unpause calls from stopping or restarting the timers twice.
     */
    private var isPaused = false;

    /**
     * Set for the duration of disconnect; a second disconnect and any startVPN call return
     * immediately while it is set.
     */
    private var isStoping = AtomicBoolean(false);


    init {
        remoteIP = "";
        try {
            NativeLibrary.load();
        } catch (e: GeneralSecurityException) {
            e.printStackTrace();
        }
    }

    private var mService: Backend? = null


    private suspend fun determineBackend(): Backend {
        return GoBackend(context);
    }


    /**
     * Compares the IP returned by getIPFun with the server host saved by startVPN and chooses the
     * next check: 200 ms after a mismatch or any exception, 30 s after a match.
     */
    private suspend fun updateIPTask() {
        withContext(networkDispatcher) {
            // With an alternate tunnel, the check is skipped and nothing is rescheduled, so the
            // check loop ends here.
            if (mAltTun != "") {
                connectState.emit(ConnectionState.connected);
                return@withContext;
            }
            try {
                // The timeout grows with consecutive failures: count 0 gives 1000 ms, count 1
                // gives 4000 ms, count 3 gives 10000 ms.
                val currentIp = getIPFun(1000 * (ipCheckRetryCount * 3 + 1).toLong())
                if (currentIp != this@WGProtocol.remoteIP) {
                    Log.d(TAG, String.format("ip not match %s != %s", currentIp, remoteIP));
                    sheduleUpdateIPTask(200, false);

                } else {
                    // A match is the only point where the IP-check path reports connected and
                    // clears the connect retry state.
                    connectState.emit(ConnectionState.connected);
                    connectTries = 0;
                    skipIds = "";
                    Log.d(TAG, String.format("ip match %s == %s", currentIp, remoteIP));
                    sheduleUpdateIPTask(30000, true);
                }

            } catch (e: HttpException) {
                Log.e(this@WGProtocol.TAG, "ip check", e);
                e.printStackTrace()
                sheduleUpdateIPTask(200, false);
            } catch (e: IOException) {
                Log.e(this@WGProtocol.TAG, "ip check", e);
                e.printStackTrace()
                sheduleUpdateIPTask(200, false);
            } catch (e: TimeoutCancellationException) {
                Log.e(this@WGProtocol.TAG, "ip check", e);
                e.printStackTrace()
                sheduleUpdateIPTask(200, false);
            } catch (e: IllegalStateException) {
                Log.e(this@WGProtocol.TAG, "ip check", e);
                e.printStackTrace();
                sheduleUpdateIPTask(200, false);
            } catch (e: Exception) {
                // Only exceptions not matched above are also reported to EventTracker; all
                // branches retry in 200 ms.
                Log.e(this@WGProtocol.TAG, "ip check", e);
                e.printStackTrace();
                EventTracker.get().log("event_code_25041");
                EventTracker.get().record(e);
                sheduleUpdateIPTask(200, false);
            }
        }
    }

    /**
     * Empty means the peer is reached directly; any other value routes it through WsTunnelClient
     * and replaces the IP check with an immediate connected state.
     */
    private var mAltTun: String = ""


    /**
     * Runs every second from startTimers. It publishes counters and per-tick deltas, disconnects
     * on stalls, and reacts to the first change in s.a().
     */
    private suspend fun updateStatisticTask() {

        // Skipped until connect has created the backend.
        if (mService == null) return


        try {
            val s: Statistics = (mService as GoBackend).a(tunnel);
            val now = System.currentTimeMillis();
            val currentRx = s.b();
            val currentTx = s.c();
            // Deltas are per tick: lastRx 1000 and currentRx 1500 give rxDelta 500.
            var rxDelta = currentRx - lastRx;
            var txDelta = currentTx - lastTx;
            // Counters lower than the stored ones, such as 200 after 5000, yield 0 instead of a
            // negative delta.
            if (rxDelta < 0) {
                rxDelta = 0;
            }
            if (txDelta < 0) {
                txDelta = 0;
            }
            lastRx = currentRx;
            lastTx = currentTx;

            val stat = Statistic(currentRx, currentTx, rxDelta, txDelta, connectTime);

            statistic.emit(stat)

            // Disconnects when nothing has been received for more than 120 s; startTimers sets
            // lastRXTime to now, so the window counts from the tunnel start.
            if (rxDelta == 0L && lastRXTime < System.currentTimeMillis() - (120 * 1000) && useWSTunnel) {
                lastRXTime = System.currentTimeMillis()
                disconnect();
                return
            }

            // If s.a() is still 0 more than 10 s after startTimers set lastHandshakeTime to now,
            // the connection is dropped.
            if (s.a() == 0L && lastHandshakeTime < System.currentTimeMillis() - (10 * 1000)) {
                lastRXTime = System.currentTimeMillis()
                disconnect();
                return
            }

            if (txDelta != 0L) {
                lastTXTime = System.currentTimeMillis();
            }

            if (rxDelta != 0L) {
                lastRXTime = System.currentTimeMillis();
            }
            // Continues only when s.a() holds a new non-zero value; otherwise lastHandshakeTime
            // keeps its previous value.
            if (s.a() == 0L || lastHandshakeTime == s.a()) return


            // Acts only on the first new value after startTimers; later changes just update
            // lastHandshakeTime.
            if (!handshakeRecieved) {
                if (mAltTun != "") {
                    skipIds = "";
                    connectTries = 0;
                    connectState.emit(ConnectionState.connected);
                } else {
                    sheduleUpdateIPTask(0, true);
                }

            }
            handshakeRecieved = true;
            lastHandshakeTime = s.a();

        } catch (e: BadParcelableException) {
            e.printStackTrace();
        } catch (e: Exception) {
            e.printStackTrace();
            EventTracker.get().log("event_code_25042");
            EventTracker.get().record(e);
        }
    }

    private var wsTunnel: WsTunnel? = null;
    private var useWSTunnel = true;

    /**
     * Creates the backend lazily and reuses it on later calls. A failure from startVPN tears the
     * connection down instead of propagating.
     */
    override suspend fun connect(config: String, protocolSubtipe: String) {
        try {
            if (mService == null) {
                mService = determineBackend();
                if (mService != null) {
                    // Hands this protocol to the backend as the service it waits for
                    val serviceFuture = GoBackend.e
                    // The FutureTask is run only when the queue accepts the offer.
                    if ((serviceFuture.c as LinkedBlockingQueue<Any>).offer(this))
                        (serviceFuture.d as FutureTask<*>).run();
                }
            }
            // startVPN converts every failure into RemoteException, which lands in the Throwable
            // branch below.
            startVPN(config, protocolSubtipe);
        } catch (e: BadParcelableException) {
            e.printStackTrace();
        } catch (e: Throwable) {
            Log.e(this@WGProtocol.TAG, Log.getStackTraceString(e));
            EventTracker.get().log("event_code_25035");
            EventTracker.get().record(e);
            // NonCancellable lets teardown finish even when the failure is the caller's
            // cancellation.
            withContext(NonCancellable) { disconnect() }
            // Cancellation is rethrown so the calling coroutine still ends as cancelled; other
            // errors are swallowed after disconnect.
            if (e is CancellationException) throw e
        }
    }

    /**
     * Each step catches its own errors, so the state always ends at disconnected once the guard is
     * passed.
     */
    override suspend fun disconnect() {
        // getAndSet makes the check and the claim one atomic step, so concurrent callers from
        // timers or the WsTunnel callback return here.
        if (isStoping.getAndSet(true)) return;


        // Stopping timers first keeps statistics and IP-check ticks from starting new work during
        // teardown.
        stopTimers();
        Log.d(TAG, "disconnecting")
        logService.analyticLog("disconnect_started", false);
        connectTrace?.stop();
        // Backend errors are only logged, so the WsTunnel is still stopped and the state still
        // reaches disconnected.
        if (mService != null)
            try {
                (mService as GoBackend).b(Tunnel.State.DOWN, tunnel, null);
            } catch (e: BackendException) {
                Log.e(this@WGProtocol.TAG, "disconnecting", e);
                e.printStackTrace()
                val params = Bundle()
                params.putString("message", e.message);
                logService.analyticLog("disconnect_failed", params);
            } catch (e: Throwable) {
                Log.e(this@WGProtocol.TAG, "disconnecting", e);
                e.printStackTrace()
                val params = Bundle()
                params.putString("message", e.message);
                logService.analyticLog("disconnect_failed", params);
                EventTracker.get().log("event_code_25045");
                EventTracker.get().record(e);
            }

        try {
            wsTunnel?.stop()
            wsTunnel = null
        } catch (e: Throwable) {
            e.printStackTrace()
            val params = Bundle()
            params.putString("message", e.message);
            logService.analyticLog("disconnect_failed", params);
            EventTracker.get().log("event_code_25145");
            EventTracker.get().record(e);
        }
        Log.d(TAG, "emit disconnected");
        isStoping.getAndSet(false);
        // Emitting error first and then waiting 100 ms gives collectors a chance to see the
        // transition. StateFlow conflates values, so a slow collector may see only disconnected.
        connectState.emit(ConnectionState.error);
        delay(100);
        connectState.emit(ConnectionState.disconnected);

    }


    /**
     * Only stops the timers; the backend tunnel and the WsTunnel are left running.
     */
    override suspend fun networkPause() {
        if (!isPaused) {
            isPaused = true;
            stopTimers();
        }
    }

    /**
     * startTimers recreates timerIPChecker before the immediate check, and success=true resets the
     * failure count.
     */
    override suspend fun networkUnpause() {
        if (isPaused) {
            isPaused = false;
            startTimers();
            sheduleUpdateIPTask(0, true);
        }
    }

    /**
     * Starts the statistics timer and an empty IP-check timer that receives work only from
     * sheduleUpdateIPTask.
     */
    fun startTimers() {
        // Prevents two statistics timers from running at once.
        stopTimers();
        // Resetting these to now makes the 120 s receive window and the 10 s handshake window
        // count from this call.
        lastTXTime = System.currentTimeMillis();
        lastRXTime = System.currentTimeMillis();
        lastHandshakeTime = System.currentTimeMillis();
        handshakeRecieved = false;
        timer = Timer()

        // First tick runs immediately, then every 1000 ms.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                coroutineScope.launch(networkDispatcher) {
                    updateStatisticTask()
                }
            }
        }, 0, 1000);
        timerIPChecker = Timer();
        if (mAltTun != "") {
            sheduleConnectedState(1000, true);
        }
    }


    /**
     * cancel followed by purge drops scheduled tasks; nulling the fields turns later
     * sheduleUpdateIPTask calls into no-ops. Coroutines that were already launched keep running.
     */
    fun stopTimers() {
        try {
            timerIPChecker?.cancel();
            timerIPChecker?.purge();
            timerIPChecker = null;

            timer?.cancel();
            timer?.purge();
            timer = null;
        } catch (e: IllegalStateException) {
            Log.e(TAG, "stopTimers", e);
        } catch (e: Throwable) {
            Log.e(TAG, "stopTimers", e);
            EventTracker.get().log("event_code_25111");
            EventTracker.get().record(e);
        }

    }


    private fun sheduleConnectedState(delay: Long, success: Boolean) {
    }


    /**
     * Started after the tunnel comes up and stopped in disconnect.
     */
    private var connectTrace: Trace? = FirebasePerformance.getInstance().newTrace("app_wg_connect_duration")

    private val mBinder: IBinder = LocalBinder()

    /**
     * Builds a new config from the parsed one and brings the tunnel up. Any failure stops the
     * WsTunnel and is rethrown as RemoteException("Start error").
     */
    @Throws(RemoteException::class)
    suspend fun startVPN(inlineConfig: String, altTun: String) {
        // Does nothing while disconnect is running.
        if (isStoping.get()) return;
        // Local port used both by WsTunnelClient and by the peer endpoint when altTun is set.
        var mPort = 51820;
        // A leftover tunnel is stopped, and the 500 ms wait gives it time before the port is
        // reused.
        if (wsTunnel != null) {
            wsTunnel!!.stop();
            delay(500);
        }


        try {
            // Only the first peer is used; an empty peer list throws and ends as RemoteException.
            var originConfig: Config = Config.c(inlineConfig, GlobalConst.ckString, GlobalConst.caBytes);
            val originPeer = originConfig.peers[0];
            val originInterface: Interface = originConfig.`interface`;
            var remoteIP = originPeer.b().host;
            var remotePort = originPeer.b().port.toString();
            lastConnectEndpoint = remoteIP;
            mAltTun = altTun;

            if (altTun != "") {
                if (wsTunnel != null) {
                    wsTunnel!!.stop()
                    delay(500)
                }
                wsTunnel = null;

                // Only "disconnected" affects the connection; the other states are only logged to
                // analytics.
                val cb: (String, String) -> Unit = { state, addInfo ->
                    when (state) {
                        "disconnected" -> {
                            Log.d("WSTUN", "state disconnected");
                            logService.analyticLog("wstunnel_disconnected", Bundle());
                            coroutineScope.launch(networkDispatcher) {
                                disconnect();
                            }
                        }

                        "error" -> {
                            logService.analyticLog("wstunnel_error", bundleOf("error" to addInfo));
                            addInfo.startsWith("ERROR :: ")
                        }

                        "connecting" -> {
                            logService.analyticLog("wstunnel_connecting", bundleOf("server_host" to addInfo));
                        }

                        "wait_connecting" -> {
                            logService.analyticLog("wstunnel_connecting", bundleOf("listen" to addInfo));
                        }

                        "connected" -> {
                            logService.analyticLog("wstunnel_connected", Bundle());
                        }

                        else -> {
                        }
                    }
                }

                // The last argument is 0 for "quic" and 1 for every other non-empty altTun.
                if (altTun == "quic") wsTunnel = WsTunnelClient(context, remoteIP, remotePort, mPort.toString(), cb, 0)
                else wsTunnel = WsTunnelClient(context, remoteIP, remotePort, mPort.toString(), cb, 1);

                wsTunnel!!.start();
            }


            val peerBuilder = Peer.Builder();

            val peerEndpoint = InetEndpoint.parse("127.0.0.1:" + mPort.toString());
            peerBuilder.addAllowedIps(originPeer.allowedIps)
            peerBuilder.setPublicKey(originPeer.publicKey)

            if (altTun != "") peerBuilder.setEndpoint(peerEndpoint)
            else peerBuilder.setEndpoint(originPeer.b());

            remoteIP = originPeer.b().host;
            remotePort = originPeer.b().port.toString();
            // The configured keepalive is kept only with an alternate tunnel; a direct peer always
            // gets 15 even if the config sets another value.
            if (originPeer.persistentKeepalive.isPresent && altTun != "") peerBuilder.setPersistentKeepalive(originPeer.persistentKeepalive.get())
            else peerBuilder.setPersistentKeepalive(15);

            val ifaceBuilder = Interface.Builder();
            ifaceBuilder.addAddresses(originInterface.addresses)
            ifaceBuilder.addDnsServers(originInterface.dnsServers)
            ifaceBuilder.setKeyPair(originInterface.keyPair)
            if (originInterface.mtu.isPresent) ifaceBuilder.setMtu(originInterface.mtu.get())

            // Set to true once any app is explicitly included
            var forbidAll = false;

            setAllowedApps(object : AllowedAppSetter {
                override fun includeApplication(app: String) {
                    forbidAll = true;
                    // The hard-coded package is never added through the setter; whether it is
                    // included or excluded is decided after the setter returns.
                    if (app == "com.simple.pro.fast.unlimited.private.vpn") return;
                    ifaceBuilder.includeApplication(app)
                }

                override fun includeApplications(apps: Collection<String>) {
                    ifaceBuilder.includeApplications(apps)
                }

                override fun excludeApplication(app: String) {
                    if (app == "com.simple.pro.fast.unlimited.private.vpn") return;
                    ifaceBuilder.excludeApplication(app)
                }

                override fun excludeApplications(apps: Collection<String>) {
                    ifaceBuilder.excludeApplications(apps)
                }

            })

            // After a single-app include, a direct connection also includes the hard-coded
            // package, while an alternate tunnel leaves it out. Without such an include, an
            // alternate tunnel excludes it and a direct connection leaves the app lists unchanged.
            if (forbidAll) {
                if (mAltTun == "") ifaceBuilder.includeApplication("com.simple.pro.fast.unlimited.private.vpn")
            } else {
                if (mAltTun != "") ifaceBuilder.excludeApplication("com.simple.pro.fast.unlimited.private.vpn")
            }

            // Holds only the copied fields, so nothing else from the parsed config reaches the
            // backend.
            val newConfig: Config = Config.Builder()
                    .setInterface(ifaceBuilder.build())
                    .addPeer(peerBuilder.build())
                    .build();

            (mService!! as GoBackend).b(Tunnel.State.UP, tunnel, newConfig);

            Log.d(TAG, "after start")

            // Reached only after the backend accepted the UP request.
            connectTrace?.start();
            // Stored before the timers start, because updateIPTask compares against this value.
            this.remoteIP = remoteIP
            connectTime = System.currentTimeMillis()
            startTimers();
        } catch (e: BackendException) {
            // Each branch stops the WsTunnel started above before rethrowing, so a failed start
            // leaves no local tunnel running.
            stopWsTunnelQuietly()
            e.printStackTrace();
            Log.d("app", "fail")
            logService.analyticLog("connect_general_security_exception", Bundle());
            throw RemoteException("Start error")
        } catch (e: RuntimeException) {
            stopWsTunnelQuietly()
            e.printStackTrace();
            Log.d("app", "fail")
            logService.analyticLog("connect_general_security_exception", Bundle());
            throw RemoteException("Start error")
        } catch (e: Throwable) {
            stopWsTunnelQuietly()
            e.printStackTrace()
            EventTracker.get().log("event_code_25044");
            EventTracker.get().record(e);
            Log.d("app", "fail")
            logService.analyticLog("connect_general_security_exception", Bundle());
            throw RemoteException("Start error")
        }
    }

    /**
     * Errors from stop are only printed, and the field is cleared either way.
     */
    private fun stopWsTunnelQuietly() {
        try {
            wsTunnel?.stop()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        wsTunnel = null
    }

    /**
     * Delegates to the VpnService so a socket bypasses the tunnel; requires context to be that
     * service.
     */
    override fun protect(socket: Int): Boolean {
        return (context as VpnService).protect(socket)
    }

    override fun setUnderlyingNetworks(networks: Array<Network>?): Boolean {
        return (context as VpnService).setUnderlyingNetworks(networks)
    }
}
