package com.lordavex.fast.simplevpnpro.services

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Network
import android.net.VpnService
import android.os.BadParcelableException
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.core.remoteconfig.MultiSourceRemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.notificationutils.StatsNotificationData
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.DeviceConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.WgTrafficAnalyzeParametersRepo
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolConnectAttemptsRepository
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.Pinger
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.LogSaver
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher
import com.lordavex.fast.simplevpnpro.utils.UserKnobs
import com.lordavex.fast.simplevpnpro.utils.WireguardTunnel
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.BackendException
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Statistics
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.util.ModuleLoader
import com.wireguard.android.util.RootShell
import com.wireguard.android.util.ToolsInstaller
import com.wireguard.config.Config
import com.wireguard.config.InetEndpoint
import com.wireguard.config.Interface
import com.wireguard.config.Peer
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale
import java.util.Optional
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Its mutable fields are touched from the network dispatcher, Timer threads and the main thread.
 * Only a few are guarded: isOnPause by pauseLock, the sheduler Timer by timerLock, statistics
 * reads by lock, and isStoping by its AtomicBoolean.
 */
class WGConnectionService : VpnService(), o5.a_2 {
    private val TAG = "wireguard"
    @Inject lateinit var context: Context
    @Inject lateinit var coroutineScope: CoroutineScope
    @Inject @IoDispatcher lateinit var ioDispatcher: CoroutineDispatcher
    @Inject @NetworkDispatcher lateinit var networkDispatcher: CoroutineDispatcher
    @Inject lateinit var appExecutors: AppExecutors
    @Inject lateinit var locationRepository: ConnectConfigRepository
    @Inject lateinit var tunnel : WireguardTunnel
    @Inject lateinit var rootShell: RootShell
    @Inject lateinit var toolsInstaller: ToolsInstaller
    @Inject lateinit var moduleLoader: ModuleLoader
    @Inject lateinit var userKnobs: UserKnobs
    @Inject lateinit var logService: LogService
    @Inject lateinit var remoteConfRepo: MultiSourceRemoteConfigRepository
    @Inject lateinit var connectAttemptsRepository: ProtocolConnectAttemptsRepository
    @Inject lateinit var notificationManager: VpnNotificationManager
    @Inject lateinit var analyzeParams: WgTrafficAnalyzeParametersRepo
    @Inject lateinit var webservice: Webservice
    @Inject lateinit var logSaver: LogSaver
    @Inject lateinit var settingRepository : SettingRepository
    @Inject lateinit var ipChecker : Pinger
    @Inject lateinit var appConfigRepo: AppConfigRepository
    @Inject lateinit var currentLocationRepo: LocationRestrictionsManager
    private lateinit var connectScope: CoroutineScope
    private var lastRXTime = 0L
    private var lastTXTime = 0L
    /**
     * 178 s. In updateStatisticTask, when received traffic has been absent for longer than this, a
     * reconnect is scheduled even though haveInternet() reports no connection.
     */
    private val WITHOUT_INTERNET_ALIVE_TIMEOUT = 178.secondsToMillis()
    /**
     * Guards every cancel, replace and schedule on sheduler, because connect, disconnect,
     * tryReconnect and the Timer callbacks run on different threads.
     */
    private val timerLock = Any()
    /**
     * After each cancel it is replaced with a new Timer, because java.util.Timer throws
     * IllegalStateException when a task is scheduled on a cancelled timer. Replacing it also drops
     * every retry that was still pending.
     */
    private var sheduler = Timer()
    /**
     * Passed to getWGConfig on each fetch. It is filled from a response's instanceIds, and cleared
     * when connect() starts a new cycle or when a connection is confirmed.
     */
    private var skipIds = ""
    private var lastConnectEndpoint = ""
    /**
     * startConnect pushes NETWORK_ERROR when a config fetch fails and CONNECT_ERROR when startVPN
     * fails.
     */
    private val errors = L8.b<WireguardService.Errors>()
    /**
     * Set on the main thread after the backend accepts UP. Reported through onConnectionInfoChange
     * on every statistics poll.
     */
    private var remoteIP = ""
    /**
     * Holds the network callback that drives networkAvailabilityChanged. It stays null if its
     * constructor throws in onCreate.
     */
    private var deviceConnectionState: DeviceConnectionState? = null
    /**
     * Only disconnect() sets it, through getAndSet(true), and nothing here resets it. After that,
     * connect(), startVPN() and tryReconnect() return early for the life of this instance.
     */
    private var isStoping = AtomicBoolean(false)
    /**
     * Created in startVPN when an alternate tunnel type is given. Before each new attempt c() is
     * called on it, followed by a short delay, and the field is set to null.
     */
    private var wsTunnel: s5.a_2? = null
    /**
     * Copied from the response's altTun, with "" when absent. A non-empty value makes startVPN
     * point the peer at the local endpoint, makes the first handshake mark the state connected
     * directly, and makes updateIPTask report connected without checks.
     */
    private var mAltTun : String = ""

    /**
     * Returns a new VpnService.Builder bound to this service on each call.
     */
    override fun getBuilder(): Builder {
        return Builder()
    }

    /**
     * Stays null until init() creates the backend on the network dispatcher. Until then
     * onStartCommand treats the tunnel state as unknown and disconnect skips the backend call.
     */
    private var mService: Backend? = null
    /**
     * Set when the backend accepts UP. updateStatisticTask reports the time elapsed since this
     * value.
     */
    private var connectTime = 0L
    /**
     * Counts reconnect attempts against the maximum in tryReconnect and is also sent with
     * getWGConfig. connect() and every confirmed connection reset it to 0.
     */
    private var connectTries = 0
    private val pauseLock = Any();
    /**
     * True while networkAvailabilityChanged reports the network as unavailable. It is read and
     * written only under pauseLock.
     */
    private var isOnPause = false
    /**
     * Builds a GoBackend for the injected context on every call.
     */
    private fun determineBackend(): Backend {

            return GoBackend(context)

    }
    // used to compute traffic deltas
    private var lastRx = 0L
    private var lastTx = 0L

    /**
     * startTimers resets it to false. It turns true on the first poll where a nonzero
     * statistics.a() value differs from lastHandshakeTime, and that first change is what confirms
     * a connection.
     */
    private var handshakeRecieved = false
    /**
     * startTimers seeds it with the clock. Each poll overwrites it with every nonzero
     * statistics.a() value, and the handshake timeout check compares it against the current time.
     */
    private var lastHandshakeTime = 0L;
    /**
     * Counts consecutive failed IP checks made while not paused. Once it is above 1, the next
     * failure schedules a reconnect instead of another check.
     */
    private var ipCheckRetryCount = 0;
    private var onPauseTime = System.currentTimeMillis()
    /**
     * Created in init(). It is started when the backend accepts UP and stopped by tryReconnect and
     * disconnect.
     */
    private var connectTrace: Trace? = null

    /**
     * Injection comes first because every later step reads injected fields. The placeholder
     * notification puts the service in the foreground before any network work. connectScope must
     * exist before init(), since init() launches its work there.
     */
    override fun onCreate() {
        (applicationContext as MyApplication).getAppComponent().inject(this)
        showNotification(notificationManager.getEmptyNotification());
        // failures inside the connect scope are swallowed
        connectScope = coroutineScope + networkDispatcher + CoroutineExceptionHandler { _, _ -> }
        (applicationContext as MyApplication).setWGService(this)
        logSaver.initFile(context)
        isOnPause = false;
        try {
            // The callback feeds networkAvailabilityChanged. If construction fails, the error is
            // only logged and isOnPause stays false, so haveInternet() then depends on
            // InternetChecker alone.
            deviceConnectionState = DeviceConnectionState(context) { networkAvailabilityChanged(it) }
        } catch (e: Throwable) {
            Log.e(TAG, "init DeviceConnectionState", e)
        }
        // init() launches its work asynchronously, so onCreate returns before the backend exists.
        init()
        super.onCreate()
    }

    /**
     * Sets up the trace and clears remoteIP, then in the background creates the backend, hands
     * this service to it and starts the first connect(). A GeneralSecurityException from
     * N2.a_2.a() is only printed. If anything in the launched block throws before connect(), no
     * connection attempt is made and the error goes to Crashlytics.
     */
    private fun init() {
        connectTrace = FirebasePerformance.getInstance().newTrace("app_wg_connect_duration")
        remoteIP = ""
        try {
            N2.a_2.a()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        }
        connectScope.launch(networkDispatcher) {
            try {
                mService = determineBackend()
                if (mService != null) {
                    // hands this service to the backend waiting for a VpnService
                    val vpnServiceFuture = GoBackend.e
                    // offer() returns false instead of blocking when the queue cannot take the
                    // element. The FutureTask is run only when this service was accepted.
                    if ((vpnServiceFuture.c as LinkedBlockingQueue<Any?>).offer(this@WGConnectionService)) {
                        (vpnServiceFuture.d as FutureTask<*>).run()
                    }
                }
                // Runs only after the backend exists, because startVPN later dereferences mService
                // with !!.
                connect()
            } catch (e: BadParcelableException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                Log.e(TAG, Log.getStackTraceString(e))
                FirebaseCrashlytics.getInstance().log("event_code_25035")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Each second it emits the current timed location's locationId as a Long, and this value fills
     * the remainTimeMillis slot of the notification data. firstOrNull suspends until a non-null
     * location appears and yields null only if the source flow completes first.
     */
    private val remainTimeMillisFlow : Flow<Long?> = flow {
        while (currentCoroutineContext().isActive) {
            emit(currentLocationRepo.getCurrentTimedLocationId().filter { it != null }.map { it!!.locationId.toLong() }.firstOrNull())
            delay(1.secondsToMillis())
        }
    }

    /**
     * flowOf(Unit).flatMapLatest wraps a single inner loop for each collector. Every 5 s it waits
     * for the next statistics emitted into txRxCollector and emits the b() and c() readings minus
     * lastRx and lastTx. updateStatisticTask also writes lastRx and lastTx. txRxCollector is
     * declared below, but it is read only when the flow is collected, after all initializers have
     * run.
     */
    private val diffRxTxFlow = flowOf(Unit).flatMapLatest {
            flow {
                while (currentCoroutineContext().isActive) {
                    val tx = txRxCollector.first()
                    emit(Pair(
                        tx.b() - lastRx,
                        tx.c() - lastTx,
                    ))
                    delay(5.secondsToMillis())
                }
            }
    }

    /**
     * It has no replay and no buffer. An emit with no collector is dropped, and first() in
     * diffRxTxFlow sees only statistics emitted after it starts waiting.
     */
    private val txRxCollector = MutableSharedFlow<Statistics>()

    /**
     * combine emits nothing until each of the three flows has produced a value, and after that it
     * emits on every new value. So the first stats notification needs both a statistics poll and a
     * resolved timed location.
     */
    private fun createNotificationsFlow() : Flow<Notification> {
        return ea.c_2.E0(combine(
            diffRxTxFlow,
            tunnel.getConnectState(),
            remainTimeMillisFlow) { txRxPair, connectionState, remainTimeMillis ->
            val data = StatsNotificationData(
                txRxPair.first,
                txRxPair.second,
                connectionState,
                remainTimeMillis,
            )
            notificationManager.getNotification(data)
        })
    }
    private var foregroundStatsJob : Job? = null
    /**
     * The isActive guard keeps repeated connect() calls from starting a second collector.
     * disconnect cancels the job.
     */
    private fun startForegroundStatsNotifications() {
        if (foregroundStatsJob?.isActive == true) return
        foregroundStatsJob = coroutineScope.launch (ioDispatcher) {
            createNotificationsFlow().collect { notification ->
                showNotification(notification)
            }
        }
    }

    /**
     * Every call uses the same notification id, so each notification replaces the previous one. A
     * failure in startForeground is recorded and does not stop the service.
     */
    private fun showNotification(notification : Notification) {
        try {
            startForeground(notificationManager.getNotificationId(), notification)
        } catch (e : Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25140")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Drives updateStatisticTask once per second while a tunnel is up.
     */
    private var timer: Timer? = null
    /**
     * startTimers recreates it and stopTimers sets it to null. While it is null,
     * sheduleUpdateIPTask's schedule call through ?. silently drops the IP check.
     */
    private var timerIPChecker: Timer? = null

    /**
     * Taken from the response's isStatic. When true, updateStatisticTask skips both the no-traffic
     * and the handshake-timeout reconnect checks.
     */
    private var isUsesStaticConfig = false

    /**
     * Restarts the connection only when the backend currently holds this tunnel. Otherwise nothing
     * happens, and START_STICKY asks the system to recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.component != null && intent.component?.packageName == packageName) {
        }
        // UP is inferred from GoBackend's c field being the injected tunnel. A null backend gives
        // null, so no restart happens.
        val current =
            if (mService != null) {
                if ((mService as GoBackend).c == tunnel) Tunnel.State.UP else Tunnel.State.DOWN
            } else {
                null
            }
        if (current == Tunnel.State.UP) {
            // The steps run in order: the backend call with DOWN, then closing wsTunnel with a 300
            // ms pause, then connect(). A BackendException is only sent to analytics, and other
            // failures also go to Crashlytics.
            connectScope.launch(networkDispatcher) {
                try {
                    mService?.b(Tunnel.State.DOWN, tunnel, null)
                    wsTunnel?.let {
                        it.c()
                        delay(300)
                    }
                    wsTunnel = null;
                    connect()
                } catch (e: BackendException) {
                    e.printStackTrace()
                    val bundle = Bundle()
                    bundle.putString("message", e.message)
                    logService.analyticLog("disconnect_failed", bundle)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    val bundle = Bundle()
                    bundle.putString("message", e.message)
                    logService.analyticLog("disconnect_failed", bundle)
                    FirebaseCrashlytics.getInstance().log("event_code_25040")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        return START_STICKY
    }

    /**
     * Tears the connection down once per instance. It cancels the stats job and timers, replaces
     * the scheduler so no pending retry fires, stops the trace, makes the backend call on the
     * networkIO executor, closes wsTunnel, publishes finalState and stops the service. The backend
     * call runs asynchronously, so it may finish after stopSelf().
     */
    fun disconnect(finalState: ConnectionState) {
        // getAndSet returns the previous value, so only the first caller continues. For example,
        // when tryReconnect gives up with disconnect(error), the later disconnect(disconnected)
        // from onDestroy returns here and the published state stays error.
        if (isStoping.getAndSet(true)) return
        foregroundStatsJob?.cancel()
        stopTimers()
        synchronized(timerLock) {
            try {
                sheduler.cancel()
                sheduler.purge()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            sheduler = Timer()
        }
        logService.analyticLog("disconnect_started", Bundle())

        connectTrace?.stop();
        if (mService != null) {
            appExecutors.networkIO().execute(Runnable {
                try {
                    mService!!.b(
                        Tunnel.State.DOWN,
                        tunnel,
                        null
                    )
                } catch (e: BackendException) {
                    e.printStackTrace()
                    val bundle = Bundle()
                    bundle.putString("message", e.message)
                    logService.analyticLog("disconnect_failed", bundle)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    val bundle = Bundle()
                    bundle.putString("message", e.message)
                    logService.analyticLog("disconnect_failed", bundle)
                    FirebaseCrashlytics.getInstance().log("event_code_25045")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            })
        }
        try {
            wsTunnel?.c()
            wsTunnel = null;
        } catch (e: Throwable) {
            e.printStackTrace()
            val bundle = Bundle()
            bundle.putString("message", e.message)
            logService.analyticLog("disconnect_failed", bundle)
            FirebaseCrashlytics.getInstance().log("event_code_25145")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Published after teardown has been started, so observers see finalState only once the
        // scheduler and timers are gone.
        tunnel.setConnectState(finalState)
        stopSelf()

    }


    /**
     * Both timers are cancelled and set to null, so a late poll cannot schedule anything through
     * them. An IllegalStateException is only logged, and other failures also go to Crashlytics.
     */
    private fun stopTimers() {
        try {
            timerIPChecker?.cancel()
            timerIPChecker?.purge()
            timerIPChecker = null
            timer?.cancel()
            timer?.purge()
            timer = null
        } catch (e: IllegalStateException) {
            Log.e(TAG, "stopTimers", e)
        } catch (e: Throwable) {
            Log.e(TAG, "stopTimers", e)
            FirebaseCrashlytics.getInstance().log("event_code_25111")
            FirebaseCrashlytics.getInstance().recordException(e)

        }
    }

    /**
     * All the work runs in a launched coroutine. onDestroy returns at once, and super.onDestroy()
     * runs only when that coroutine reaches its end.
     */
    override fun onDestroy() {
        coroutineScope.launch {
            disconnect(ConnectionState.disconnected)
            // STOP_FOREGROUND_REMOVE exists from API 24 (N). Older releases use the boolean
            // overload, where true removes the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                stopForeground(true)
            }
            synchronized(timerLock) {
                try {
                    sheduler.cancel()
                    sheduler.purge()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                sheduler = Timer()
            }
            (applicationContext as MyApplication).setWGService(null)
            try {
                // Starting AlwaysNotifyService can throw IllegalStateException when the app may
                // not start services from the background. In that case it is only printed.
                val mainIntent = Intent(context, AlwaysNotifyService::class.java)
                context.startService(mainIntent)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

            super@WGConnectionService.onDestroy()
        }
    }

    /**
     * Returns null while the backend does not exist yet. The isInitialized check avoids
     * UninitializedPropertyAccessException if this runs before injection. lock is used only here.
     */
    private fun safelyGetStatistic() : Statistics? {
        synchronized(lock) {
            if (this::tunnel.isInitialized) {
                return mService?.a(tunnel)
            }
        }
        return null
    }

    /**
     * Returns true only when the default locale is ru_RU, the remote flag fast_switch_to_offline
     * is set and all three getIP(2000L) calls fail. The first success returns false. Any other
     * locale returns false without a network call.
     */
    private suspend fun isRussiaAndApiNotAccessible(): Boolean{
        val fastAnalyzeParamsInRussia = remoteConfRepo.getRemoteConfigFlow().first().getBoolean("fast_switch_to_offline")

        if (Locale.getDefault().language == "ru" &&
            Locale.getDefault().country == "RU" &&
            fastAnalyzeParamsInRussia
        ) {
            repeat(3) {
                try {
                    webservice.getIP(2000L)
                    return false // API reachable
                } catch(e: Throwable) {
                    e.printStackTrace()
                }
            }
            return true
        }
        return false
    }

    /**
     * Parses and rebuilds the config, starts the local tunnel when altTun is set, then passes the
     * result to the backend with UP. A non-UP result schedules tryReconnect after 1 s and returns
     * normally. Every exception becomes RemoteException("Start error"), which startConnect catches
     * to schedule a retry.
     */
    @Throws(RemoteException::class)
    private suspend fun startVPN(inlineConfig: String, altTun : String) {
        if (isStoping.get()) return

        try {
            // ip and endpoint come from the first element of res.b(). An empty list throws from
            // get(0), and the RuntimeException branch below turns that into RemoteException.
            val res = Config.c(inlineConfig, GlobalConst.ckString, GlobalConst.caBytes)
            var ip = res.b().get(0).b().a()
            val endpoint = res.b().get(0).b().b().toString()
            lastConnectEndpoint = ip
            val listenPort = "51820"
            // For any non-empty altTun, an existing wsTunnel is closed and given 500 ms before its
            // replacement is created and started.
            if (altTun != "") {
                wsTunnel?.let {
                    it.c()
                    delay(500)
                }
                wsTunnel = null;
                logSaver.initFile(context);

                // onConnected marks the state connected and resets connectTries. onTunnelClose
                // starts tryReconnect on the io dispatcher, and onDisconnected only logs.
                val callback = object : WSTunnelListener {
                    override fun onConnected() {
                        Log.d("WSTunnelListener", "Connected")
                        connectTries = 0
                        tunnel.getConnectState().value = (ConnectionState.connected)
                    }

                    override fun onDisconnected() {
                        Log.d("WSTunnelListener", "Disconnected")
                    }

                    override fun onTunnelClose(e: Throwable?) {
                        Log.d("wstunnel", "Wstunnel closed: ")
                        coroutineScope.launch(ioDispatcher) {
                            try {
                                tryReconnect()
                            } catch (e: Throwable) {
                                Log.e(TAG, "getChannelHandler: exception from thread ", e)
                            }
                        }
                    }
                }

                // last argument selects the transport: 0 for quic, 1 otherwise
                wsTunnel = if (altTun == "quic") {
                    s5.b(this, ip, endpoint, listenPort, callback, 0);
                } else {
                    s5.b(this, ip, endpoint, listenPort, callback, 1);
                }

                wsTunnel?.b()
            }

            // The peer is rebuilt from originalPeer through Peer.Builder, because its endpoint
            // must change when altTun is set. Without altTun the builder gets originalPeer.b()
            // back.
            val originalPeer = res.b().get(0)
            val endpoint2 = "127.0.0.1:${listenPort}"

            val endpointx = InetEndpoint.c(endpoint2)
            val builder = Peer.Builder()
            builder.a.addAll(originalPeer.a())
            builder.c(originalPeer.e())
            originalPeer.d().ifPresent(builder::d)
            builder.b = if (altTun != "") Optional.of(endpointx) else Optional.of(
                originalPeer.b())
            ip = res.b().get(0).b().a()
            res.b().get(0).b().b().toString()
            // The original originalPeer.c() value is kept only when altTun is set and that value
            // is present. Every other case, including every direct connection, uses builder.b(15).
            if (originalPeer.c().isPresent && altTun != "") {
                builder.b(originalPeer.c().get())
            } else {
                builder.b(15)
            }
            val peerx = builder.a()
            val interfaze = res.a()

            // The interface is rebuilt by copying each optional value from the parsed one, so the
            // allowed-app rules can be added before it is built.
            val interfazeBuilder = Interface.Builder()
            interfazeBuilder.a.addAll(interfaze.a())
            interfazeBuilder.b.addAll(interfaze.b())
            interfazeBuilder.b(interfaze.j())
            interfaze.r().ifPresent { interfazeBuilder.c(it) }
            interfaze.u().ifPresent { interfazeBuilder.d(it) }
            interfaze.v().ifPresent { interfazeBuilder.e(it) }
            interfaze.w().ifPresent { interfazeBuilder.f(it) }
            interfaze.n().ifPresent { interfazeBuilder.k(it) }
            interfaze.o().ifPresent { interfazeBuilder.l(it) }
            interfaze.m().ifPresent { interfazeBuilder.m(it) }
            interfaze.p().ifPresent { interfazeBuilder.n(it) }
            interfaze.l().ifPresent { interfazeBuilder.o(it) }
            interfaze.k().ifPresent { interfazeBuilder.p(it) }
            interfaze.g().ifPresent { interfazeBuilder.g(it) }
            interfaze.i().ifPresent { interfazeBuilder.h(it) }
            interfaze.h().ifPresent { interfazeBuilder.i(it) }
            interfaze.s().ifPresent { interfazeBuilder.j(it) }
            interfaze.t().ifPresent { interfazeBuilder.k(it) }
            interfaze.c().ifPresent { interfazeBuilder.s(it) }
            interfaze.d().ifPresent { interfazeBuilder.d(it) }
            interfaze.e().ifPresent { interfazeBuilder.f(it) }
            interfaze.f().ifPresent { interfazeBuilder.q(it) }
            if (interfaze.q().isPresent) {
                interfazeBuilder.c(interfaze.q().get())
            }

            // Must run before interfazeBuilder.a() below, because it adds to the builder's sets.
            setAllowedApps(interfazeBuilder)

            // Only the rebuilt interface and peerx are added to this builder before the config is
            // built.
            val build = g3.n_2(22)
            build.r(interfazeBuilder.a()) //intf
            (build.c as ArrayList<Any?>).add(peerx) //peer

            val config = build.f()

            // A non-UP result does not throw, so none of startConnect's catch branches run. The
            // retry instead comes from this 1 s sheduler task.
            if (mService!!.b(Tunnel.State.UP, tunnel, config) != Tunnel.State.UP) {
                Log.d(TAG, "wg error set state UP, reconnecting")
                synchronized(timerLock) {
                    sheduler.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                coroutineScope.launch(ioDispatcher) {
                                    tryReconnect()
                                }
                            } catch (e: Throwable) {
                                Log.e(TAG, "initTimers: exception from thread ", e)
                                FirebaseCrashlytics.getInstance().log("event_code_25110")
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }, 1000)
                }
                return
            } else {
                Log.d(TAG, "after start")
                connectTrace?.start();

                // remoteIP and connectTime are written on the main thread, while startTimers below
                // begins polling at once on a Timer thread.
                appExecutors.mainThread().execute {
                        this@WGConnectionService.remoteIP = ip

                        connectTime = System.currentTimeMillis()
                        tunnel.onConnectionInfoChange(remoteIP, 0, VPNServiceInterface.ConnectBytes())

                }
                mAltTun == ""
                startTimers()

            }
        } catch (e: BackendException) {
            e.printStackTrace()
            Log.d("app", "fail")
            logService.analyticLog("connect_general_security_exception", Bundle())
            throw RemoteException("Start error");
        } catch (e: RuntimeException) {
            e.printStackTrace()
            Log.d("app", "fail")
            logService.analyticLog("connect_general_security_exception", Bundle())
            throw RemoteException("Start error");
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25044")
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.d("app", "fail")
            logService.analyticLog("connect_general_security_exception", Bundle())
            throw RemoteException("Start error");
        }

    }

    /**
     * Never returns null. A decode that throws or returns null falls back to a blank 100×100
     * bitmap.
     */
    private fun safelyGetBitmap(iconId: Int): Bitmap {
        val bitmap = runCatching {
            BitmapFactory.decodeResource(
                resources,
                iconId
            )
        }.getOrNull()
        return bitmap ?: generateEmptyBitmap()
    }

    /**
     * Creates a 100×100 ARGB_8888 bitmap and paints a transparent rectangle over its whole area.
     */
    private fun generateEmptyBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.TRANSPARENT
        canvas.drawRect(0f, 0f, 100f, 100f, paint)
        return bitmap
    }

    private val lock = Any()

    /**
     * Reads per-app flags from the private preferences file named after the package. Each
     * installed app, other than the one hard-coded package, whose "app_available_<package>" key is
     * stored as false is selected. Example: with apply_to_all stored false and one app stored
     * false, that app goes to builder.d and the hard-coded package is not added. With apply_to_all
     * absent, the app goes to builder.c and the hard-coded package is added to builder.c too.
     */
    private fun setAllowedApps(builder: Interface.Builder) {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        var appsSelected = false
        val disallowedOrigin =
            prefs.contains("app_available_apply_to_all") && !prefs.getBoolean("app_available_apply_to_all", true)
        val packageManager = context.getPackageManager()

        // The result follows Android's package visibility rules, so apps hidden from this package
        // are never considered.
        val packages = packageManager.getInstalledApplications(0)

        for (it in packages) {
            if (it.packageName != "com.simple.pro.fast.unlimited.private.vpn" && prefs.contains("app_available_" + it.packageName) && !prefs.getBoolean("app_available_" + it.packageName,
                    true)
            ) {
                appsSelected = true
                if (disallowedOrigin) {
                    builder.d.add(it.packageName)
                } else {
                    builder.c.add(it.packageName)
                }
            }
        }
        // The hard-coded package goes to builder.c in every case except when disallowedOrigin is
        // set and at least one app was selected.
        if (disallowedOrigin && appsSelected) {
            this.mAltTun == ""
        } else {
            builder.c.add("com.simple.pro.fast.unlimited.private.vpn")
        }
    }

    override fun protect(fd: Int): Boolean {
        return super.protect(fd)
    }

    override fun setUnderlyingNetworks(networks: Array<Network>?): Boolean {
        return super.setUnderlyingNetworks(networks)
    }

    /**
     * True while the stored PREMIUM_EXPIRES time lies in the future. The default 0 gives false.
     * startConnect takes only the current value, through first().
     */
    private fun isPremiumEnabled() : Flow<Boolean>  {
        return settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES,0L).map {
            it > System.currentTimeMillis()
        }
    }

    /**
     * Resets skipIds and the scheduler, makes sure the stats notifications run, and then in the
     * background closes any wsTunnel (500 ms pause) and resets connectTries before startConnect().
     */
    private fun connect() {
        // No new cycle once disconnect() has begun.
        if (isStoping.get()) return
        skipIds = ""
        synchronized(timerLock) {
            try {
                sheduler.cancel()
                sheduler.purge()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            sheduler = Timer()
        }
        startForegroundStatsNotifications()
        coroutineScope.launch(networkDispatcher) {
            wsTunnel?.let {
                it.c()
                delay(500)
            }
            connectTries = 0;
            startConnect()
        }
    }

    /**
     * Picks the key type, waits for a non-null timed location and fetches a config. If that fails,
     * it waits for internet, runs the locale check and fetches once more. Every fetch failure or
     * empty response schedules tryReconnect after 1 s. A usable response goes to startVPN.
     */
    private suspend fun startConnect() {
        withContext(networkDispatcher) {
            tunnel.setConnectState(ConnectionState.connecting)
            val keyType = if (isPremiumEnabled().first()) {
                "vip"
            } else {
                "list"
            }
            // first() suspends until the location flow yields a non-null value, so no fetch
            // happens before a location exists.
            var timedLocationId = currentLocationRepo.getCurrentTimedLocationId().filter { it != null }.first()
            // Any failure of this first fetch yields null and is handled by the second attempt
            // below.
            val response = try {
                locationRepository.getWGConfig(
                    timedLocationId!!.locationId,
                    keyType,
                    skipIds,
                    connectTries
                    )
            } catch (e : Throwable) {
                null
            }
            if (response == null) {
                // Polls each second while haveInternet() is false. While the network is reported
                // unavailable (isOnPause), this loop keeps waiting.
                while (!haveInternet()) {
                    delay(1000)
                }
                // Only for a ru_RU locale with the remote flag set: if the API cannot be reached,
                // the connection is torn down with an error. connect() does nothing once
                // disconnect() has begun.
                if (isRussiaAndApiNotAccessible()) {
                    connectTries = 999
                    coroutineScope.launch(networkDispatcher) {
                        disconnect(ConnectionState.error)
                        connect()
                    }

                    return@withContext
                }
            }
            // Read again because the wait above can be long and the current location may have
            // changed meanwhile.
            timedLocationId = currentLocationRepo.getCurrentTimedLocationId().filter { it != null }.first()
            // A successful first response is reused, and a second fetch happens only when the
            // first gave null. Its IOException, HttpException and other Exception branches all
            // log, push NETWORK_ERROR and schedule tryReconnect after 1 s. Only the last branch
            // also goes to Crashlytics.
            val locationResponse = if (response == null) {
                try {
                    locationRepository.getWGConfig(
                        timedLocationId!!.locationId,
                        keyType,
                        skipIds,
                        connectTries
                    )
                } catch (e: IOException) {
                    val bundle = Bundle()
                    bundle.putString("message", e.message)
                    logService.analyticLog("connect_get_config_fail", bundle)
                    errors.onNext(WireguardService.Errors.NETWORK_ERROR)
                    synchronized(timerLock) {
                        sheduler.schedule(object : TimerTask() {
                            override fun run() {
                                try {
                                    coroutineScope.launch(ioDispatcher) {
                                        tryReconnect()
                                    }
                                } catch (e: Throwable) {
                                    Log.e(TAG, "initTimers: exception from thread ", e)
                                }
                            }
                        }, 1000)
                    }
                    return@withContext
                } catch (e: HttpException) {
                    val bundle = Bundle()
                    bundle.putString("message", e.message)
                    logService.analyticLog("connect_get_config_fail", bundle)
                    errors.onNext(WireguardService.Errors.NETWORK_ERROR)
                    synchronized(timerLock) {
                        sheduler.schedule(object : TimerTask() {
                            override fun run() {
                                try {
                                    coroutineScope.launch(ioDispatcher) {
                                        tryReconnect()
                                    }
                                } catch (e: Throwable) {
                                    Log.e(TAG, "initTimers: exception from thread ", e)
                                }
                            }
                        }, 1000)
                    }
                    return@withContext
                } catch (e: Exception) {
                    val bundle = Bundle()
                    bundle.putString("message", e.message)
                    logService.analyticLog("connect_get_config_fail", bundle)
                    errors.onNext(WireguardService.Errors.NETWORK_ERROR)
                    synchronized(timerLock) {
                        sheduler.schedule(object : TimerTask() {
                            override fun run() {
                                try {
                                    coroutineScope.launch(ioDispatcher) {
                                        tryReconnect()
                                    }
                                } catch (e: Throwable) {
                                    Log.e(TAG, "initTimers: exception from thread ", e)
                                }
                            }
                        }, 1000)
                    }
                    FirebaseCrashlytics.getInstance().log("event_code_25043")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return@withContext
                }
            } else {
                response
            }
            // Set before startVPN, because startTimers and updateStatisticTask later branch on it.
            mAltTun = locationResponse.altTun ?: ""

            // A response without text is retried through tryReconnect after 1 s.
            if (locationResponse.text == null) {
                synchronized(timerLock) {
                    sheduler.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                coroutineScope.launch(ioDispatcher) {
                                    tryReconnect()
                                }
                            } catch (e: Throwable) {
                                Log.e(TAG, "initTimers: exception from thread ", e)
                            }
                        }
                    }, 1000)
                }
                return@withContext
            }
            logService.analyticLog("connect_get_config_success", Bundle())
            // The ids are kept and sent with the next getWGConfig in this cycle.
            if (locationResponse.instanceIds != null) {
                skipIds = locationResponse.instanceIds
            }
            // startVPN rethrows its failures as RemoteException, which lands in the
            // connect_vpn_error branch. Every branch pushes CONNECT_ERROR and schedules
            // tryReconnect after 1 s.
            try {
                isUsesStaticConfig = locationResponse.isStatic
                startVPN(locationResponse.text, mAltTun)
            } catch (e: IOException) {
                e.printStackTrace()
                val bundle = Bundle()
                bundle.putString("error", e.message)
                logService.analyticLog("connect_vpn_io_error", bundle)
                errors.onNext(WireguardService.Errors.CONNECT_ERROR)
                synchronized(timerLock) {
                    sheduler.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                coroutineScope.launch(ioDispatcher) {
                                    tryReconnect()
                                }
                            } catch (e: Throwable) {
                                Log.e(TAG, "initTimers: exception from thread ", e)
                            }
                        }
                    }, 1000)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                val bundle = Bundle()
                bundle.putString("error", e.message)
                logService.analyticLog("connect_vpn_io_error", bundle)
                errors.onNext(WireguardService.Errors.CONNECT_ERROR)
                synchronized(timerLock) {
                    sheduler.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                coroutineScope.launch(ioDispatcher) {
                                    tryReconnect()
                                }
                            } catch (e: Throwable) {
                                Log.e(TAG, "initTimers: exception from thread ", e)
                            }
                        }
                    }, 1000)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
                val bundle = Bundle()
                bundle.putString("error", e.message)
                logService.analyticLog("connect_vpn_error", bundle)
                errors.onNext(WireguardService.Errors.CONNECT_ERROR)
                synchronized(timerLock) {
                    sheduler.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                coroutineScope.launch(ioDispatcher) {
                                    tryReconnect()
                                }
                            } catch (e: Throwable) {
                                Log.e(TAG, "initTimers: exception from thread ", e)
                                FirebaseCrashlytics.getInstance().log("event_code_25102")
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }, 1000)
                }
            }
        }
    }

    /**
     * Restarts the traffic and handshake clocks so every timeout is measured from this start.
     * Polling begins immediately and repeats every 1000 ms, and a fresh timerIPChecker is created
     * for the IP checks.
     */
    private fun startTimers() {
        stopTimers()
        lastTXTime = System.currentTimeMillis()
        lastRXTime = System.currentTimeMillis()
        lastHandshakeTime = System.currentTimeMillis();
        handshakeRecieved = false;

        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                updateStatisticTask()
            }
        }, 0, 1000)

        timerIPChecker = Timer()

        if (mAltTun != "") {
            sheduleConnectedState(1000, true);
        }
    }

    /**
     * Runs on the Timer thread once per second. It publishes statistics, reports totals and
     * deltas, schedules tryReconnect on a no-traffic or handshake timeout (unless the config is
     * static), and confirms the connection on the first handshake change. A reconnect path returns
     * early, which skips that tick's confirmation.
     */
    private fun updateStatisticTask() {
        try {
            // Null while the backend does not exist yet, and the tick is then skipped.
            val statistics = safelyGetStatistic() ?: return
            // Emitted from a launched coroutine so the Timer thread never suspends while
            // diffRxTxFlow is busy.
            coroutineScope.launch {
                txRxCollector.emit(statistics)
            }
            val time = System.currentTimeMillis() - connectTime
            val rx = statistics.b()
            val tx = statistics.c()

            var rxDif = rx - lastRx
            var txDif = tx - lastTx

            // Deltas are clamped at 0 when a counter goes backwards. Example: lastRx 5000 and rx
            // 1200 give -3800, which becomes 0, and lastRx becomes 1200.
            if (rxDif < 0) {
                rxDif = 0;
            }
            if (txDif < 0) {
                txDif = 0
            }

            lastRx = rx
            lastTx = tx
            tunnel.onConnectionInfoChange(remoteIP, time, VPNServiceInterface.ConnectBytes(rx, tx, rxDif, txDif))
            if (!isUsesStaticConfig) {
                // Example with a 30 s traffic timeout: after 31 s without received bytes, a
                // reconnect follows when internet is reported. Without internet, it waits until
                // 178 s have passed.
                if (rxDif == 0L && lastRXTime < System.currentTimeMillis() - analyzeParams.getTrafficDelayTimeout().value) {
                    if (lastRXTime < System.currentTimeMillis() - WITHOUT_INTERNET_ALIVE_TIMEOUT || haveInternet()) {
                        // Resetting lastRXTime keeps the next polls from scheduling another
                        // reconnect before tryReconnect stops the timers.
                        lastRXTime = System.currentTimeMillis()
                        synchronized(timerLock) {
                            sheduler.schedule(object : TimerTask() {
                                override fun run() {
                                    coroutineScope.launch(networkDispatcher) {
                                        tryReconnect()
                                    }
                                }
                            },  100)
                        } ;
                        return
                    }

                }


                // runBlocking blocks this Timer thread until the app config emits. With
                // scheduleAtFixedRate, ticks delayed this way then run back to back.
                val timeout = runBlocking { appConfigRepo.getAppConfig().first().hsTimeoutSec.secondsToMillis() }
                // A zero statistics.a() value older than timeout, measured from lastHandshakeTime
                // (seeded in startTimers), schedules a reconnect in 100 ms.
                if (statistics.a() == 0L) {
                    if (lastHandshakeTime < System.currentTimeMillis() - timeout) {
                        lastRXTime = System.currentTimeMillis()
                        synchronized(timerLock) {
                            sheduler.schedule(object : TimerTask() {
                                override fun run() {
                                    coroutineScope.launch(networkDispatcher) {
                                        tryReconnect()
                                    }
                                }
                            }, 100)
                        }
                        return
                    }
                }

                if (txDif != 0L) {
                    lastTXTime = System.currentTimeMillis()
                }
                if (rxDif != 0L) {
                    lastRXTime = System.currentTimeMillis()
                }
            }
            // This block runs for static configs too. The first change of a nonzero statistics.a()
            // value confirms the connection: with altTun, connected is emitted directly; otherwise
            // an IP check is scheduled at once with success true.
            if (statistics.a() != 0L) {
                if (lastHandshakeTime != statistics.a()) {
                    if (!handshakeRecieved) {
                        if (mAltTun != "") {
                            coroutineScope.launch(networkDispatcher) {
                                skipIds = ""
                                connectTries = 0;
                                tunnel.getConnectState().emit(ConnectionState.connected)
                            }
                        } else {
                            connectTries = 0;
                            sheduleUpdateIPTask(0,
                                true);
                        }
                    }
                    handshakeRecieved = true
                }
                lastHandshakeTime = statistics.a()
            }

        } catch (e: BadParcelableException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25042")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // does nothing
    private fun sheduleConnectedState(delay: Long, success: Boolean) {
    }

    /**
     * Takes isOnPause under pauseLock. A failure while online with more than one earlier failure
     * schedules a reconnect. Otherwise the counter is updated and updateIPTask is scheduled after
     * delay. Example: three failures in a row while online give counts 1, then 2, and the third
     * failure reconnects. A failure while paused resets the count to 0.
     */
    private fun sheduleUpdateIPTask(delay: Long, success : Boolean) {
        Log.d(TAG, "sheduleUpdateIPTask")
        val isOnPause: Boolean
        synchronized(pauseLock) {
            isOnPause = this@WGConnectionService.isOnPause
        }
        if (!success && ipCheckRetryCount > 1 && !isOnPause) {
            synchronized(timerLock) {
                sheduler.schedule(object : TimerTask() {
                    override fun run() {
                        coroutineScope.launch(networkDispatcher) {
                            tryReconnect()
                        }
                    }
                }, 100)
                return
            }
        } else {
            if (!success && !isOnPause) {
                ipCheckRetryCount++
            } else {
                ipCheckRetryCount = 0;
            }

            // While timerIPChecker is null (after stopTimers), the ?. call drops the task without
            // scheduling it.
            timerIPChecker?.schedule(object : TimerTask() {
                override fun run() {
                    coroutineScope.launch(networkDispatcher) {
                        updateIPTask()
                    }

                }
            }, delay);
        }
    }

    private val mBinder: IBinder = LocalBinder();

    /**
     * Only the START_SERVICE and STOP_SERVICE actions get the in-process LocalBinder. Any other
     * action, or a null intent, goes to VpnService.onBind, which returns the system binder only
     * for VpnService.SERVICE_INTERFACE and otherwise null.
     */
    override fun onBind(intent: Intent?): IBinder? {
         val action = intent?.action
        return if (action != null) {
            if (action == START_SERVICE || action == STOP_SERVICE) {
                mBinder;
            } else {
                super.onBind(intent)
            }
        } else {
            super.onBind(intent)
        }
    }

    /**
     * Gives in-process callers a direct reference to this service instance.
     */
    inner class LocalBinder : Binder() {
        fun getService(): WGConnectionService {
            return this@WGConnectionService
        }
    }

    /**
     * With altTun it marks the state connected and schedules nothing more. Otherwise a match marks
     * the state connected, clears connectTries and skipIds, and schedules the next check in 30 s
     * with success true, which zeroes ipCheckRetryCount. Every exception branch schedules a retry
     * in 200 ms with success false.
     */
    private suspend fun updateIPTask() {
        withContext(networkDispatcher) {
            if (mAltTun != "") {
                tunnel.setConnectState(ConnectionState.connected);
                return@withContext
            }
            try {
                val currentIp = remoteIP
                if (currentIp == remoteIP) {
                    tunnel.setConnectState(ConnectionState.connected);
                    connectTries = 0;
                    skipIds = ""
                    Log.d(TAG, String.format("ip match %s == %s", currentIp, remoteIP))
                    this@WGConnectionService.sheduleUpdateIPTask(30000,
                        true) // 30 sec
                } else {
                    Log.d(TAG, String.format("ip not match %s != %s", currentIp, remoteIP))
                    this@WGConnectionService.sheduleUpdateIPTask(200, false) // 200 millis
                }
            } catch (e: IOException) {
                e.printStackTrace()
                sheduleUpdateIPTask(200, false)
            } catch (e: TimeoutCancellationException) {
                e.printStackTrace()
                sheduleUpdateIPTask(200, false)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                sheduleUpdateIPTask(200, false)
            } catch (e: HttpException) {
                e.printStackTrace()
                sheduleUpdateIPTask(200, false)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("event_code_25041")
                FirebaseCrashlytics.getInstance().recordException(e)
                sheduleUpdateIPTask(200, false)
            }
        }
    }

    /**
     * Returns false while paused without probing anything, and otherwise asks InternetChecker. It
     * is called from Timer threads and coroutines alike.
     */
    fun haveInternet(): Boolean {
        val isOnPause: Boolean
        synchronized(pauseLock) {
            isOnPause = this@WGConnectionService.isOnPause
        }
        return !isOnPause && InternetChecker().hasInternet()
    }

    /**
     * Stops the polls so they queue no more reconnects, closes wsTunnel with a 500 ms pause, stops
     * the trace and replaces the scheduler to drop other pending retries. Only then does it check
     * isStoping, so a disconnect in progress still gets this cleanup. Example with a maximum of 3:
     * connectTries 0, 1 and 2 each start another attempt, and the fourth call resets it to 0 and
     * calls disconnect(error).
     */
    private suspend fun tryReconnect() {
        withContext(networkDispatcher) {
            stopTimers()
            try {
                wsTunnel?.let {
                    it.c()
                    delay(500);
                }
                wsTunnel = null;
            } catch (e: Throwable) {
                e.printStackTrace()
                val bundle = Bundle()
                bundle.putString("message", e.message)
                logService.analyticLog("disconnect_failed", bundle)
                FirebaseCrashlytics.getInstance().log("event_code_25145")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            connectTrace?.stop();
            synchronized(timerLock) {
                try {
                    sheduler.cancel()
                    sheduler.purge()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                sheduler = Timer()
            }
            if (isStoping.get())
                return@withContext
            logService.analyticLog("vpn_wg_reconnect")
            val maxConnectionAttempts = connectAttemptsRepository.getMaxConnectionAttempts(
                VPNServiceAdapter.ServiceType.wireguard
            )
            if (connectTries < maxConnectionAttempts) {
                connectTries ++
                startConnect()
            } else {
                connectTries = 0;
                disconnect(ConnectionState.error)
            }
        }
    }

    /**
     * Called from the DeviceConnectionState callback. While unavailable, haveInternet() returns
     * false, failed IP checks are not counted, and a no-traffic reconnect waits for the 178 s
     * limit.
     */
    fun networkAvailabilityChanged(isAvailable: Boolean) {
        Log.d(TAG, String.format("networkAvailabilityChanged %b", isAvailable))
        synchronized(pauseLock) {
            isOnPause = !isAvailable;
            if (!isAvailable) {
                onPauseTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * The intent actions that onBind answers with LocalBinder.
     */
    companion object {
         val START_SERVICE = "com.lordavex.fast.simplevpnpro.START_WG_SERVICE"
         val STOP_SERVICE = "com.lordavex.fast.simplevpnpro.STOP_WG_SERVICE"
    }

}
