/*
 * Runs a VPN connection through a ByeDpiTunnel and publishes its state, proxy port and traffic
 * counters as flows. connect() starts two watcher jobs and then, under a mutex, stops and restarts
 * the tunnel and probes its port. A failed start or probe leads to internalDisconnect, which takes
 * the same mutex. Watcher jobs and teardown live under childJob, which teardown cancels and init()
 * replaces, so init() must run before each connect. Uncaught coroutine errors are logged and also
 * end in a disconnect.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import byedpi.AllowedApps
import byedpi.ByeDpiConfig
import byedpi.ByeDpiTunnel
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.cancelAndJoinIfActive
import com.lordavex.common.createTrace
import com.lordavex.common.getClassNameTag
import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.fast.simplevpnpro.core.common.getEnglishAppName
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockDetector
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import byedpi.TrafficStats
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface

/**
 * Maps each TrafficStats to ConnectBytes by position, passing upload, sessionUpload,
 * sessionDownload and download in that order as constructor arguments.
 */
fun Flow<TrafficStats>.toConnectByteFlow(): Flow<VPNServiceInterface.ConnectBytes> = this.map {
    VPNServiceInterface.ConnectBytes(
        it.upload,
        it.sessionUpload,
        it.sessionDownload,
        it.download
    )
}

class ProtocolByeDPI(
    private val logService: LogService,
    private val analyzeParams: TrafficAnalyzeParametersRepo,
    deviceConnectionState: DeviceConnectionStateObserver,
    @SupervisorScope corScope: CoroutineScope,
    @CompletedJob completedJob: Job,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val serviceBlockDetector: ServiceBlockDetector,
    private val tunnel: ByeDpiTunnel,
    private val globalConstMediator: GlobalConstMediator,
) : VPNProtocol {
    private val tag = getClassNameTag()

    /**
     * Parent of the watcher and teardown coroutines. It starts as the completed job passed in, so
     * coroutines launched from getScope() before init() are cancelled at once. init() swaps in a
     * fresh SupervisorJob, and teardown cancels it again.
     */
    private var childJob = completedJob
    /**
     * Local port of the running tunnel, set after a successful start and read by
     * checkConnection(); null means no tunnel has started yet.
     */
    private val currentPort = MutableStateFlow<Int?>(null)
    private val corExcHandler =
        CoroutineExceptionHandler { _, exc ->
            logService.logError(tag, "in_coroutine_error", exc)
            // The disconnect is launched in corScope, not under childJob, so it is not tied to the
            // job that just failed; errors from the disconnect itself are only logged.
            corScope.launch(defaultDispatcher) {
                try {
                    internalDisconnect("CoroutineExceptionHandler")
                } catch (t: Throwable) {
                    logService.logError(tag, "CoroutineExceptionHandler_internalDisconnect", t)
                }
            }
        }
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; the failure goes to
     * corExcHandler instead.
     */
    private val flowScope = CoroutineScope(defaultDispatcher + SupervisorJob() + corExcHandler)
    private val editableState = MutableStateFlow(ConnectionState.disconnected)
    /**
     * Network availability, logged on each change. replay = 1 gives a new collector the latest
     * value, and WhileSubscribed runs the upstream only while something collects.
     */
    private val isNetworkAvailable =
        deviceConnectionState.isNetworkAvailableFlow().onEach {
            logService.analyticLog(tag, "networkAvailabilityChanged %b".format(it))
        }.shareIn(
            scope = flowScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 1,
        )
    private var disconnectIfNeedJob = completedJob
    private var connectTracingJob = completedJob
    private var connectTrace: Trace? = null
    /**
     * Serialises a connect attempt against teardown. It is not reentrant, so code already holding
     * it must not call internalDisconnect.
     */
    private val mutex = Mutex()

    /**
     * True only when a port is known and the detector reports the mandatory proxy check as
     * successful; the detector's result is logged either way.
     */
    private suspend fun checkConnection(): Boolean {
        val port = currentPort.value
        if (port == null) {
            logService.analyticLog(tag, "check_connection_fail", "port_is_null")
            return false
        }
        val result = serviceBlockDetector.test(port, ServiceType.byeDPI)
        result.logProxyResult(logService)
        return result.isMandatoryProxySuccess()
    }

    /**
     * Moves the state to connecting, then restarts the tunnel and probes it under the mutex. A
     * false result or any non-cancellation error leads to internalDisconnect. That call comes
     * after the lock is released because it takes the same mutex and would otherwise wait on
     * itself.
     */
    private suspend fun establishConnectAndState(pack: VPNConfig) {
        logService.analyticLog(tag, "establish_connect_start")
        val trace = createTrace(CONN_ESTABLISH_TRACE_NAME)
        val connectionOK =
            mutex.withLock {
                editableState.emit(ConnectionState.connecting)
                val result =
                    try {
                        trace.start()
                        stopBackend()
                        establishBackend(pack)
                    } catch (ca: CancellationException) {
                        // A cancelled attempt ends quietly, without the failure disconnect.
                        return
                    } catch (ex: Throwable) {
                        logService.logError(tag, "establish_connect_error", ex)
                        false
                    }
                if (result) {
                    editableState.emit(ConnectionState.connected)
                    logService.analyticLog(tag, "establish_connect_success")
                } else {
                    logService.analyticLog(tag, "establish_connect_failed")
                }
                result
            }
        if (!connectionOK) {
            internalDisconnect("start_connect")
        }
        trace.stop()
    }

    /**
     * Starts the tunnel first, then probes its port; if either stage fails, it returns false
     * without trying the next.
     */
    private suspend fun establishBackend(pack: VPNConfig): Boolean {
        if (startBackend(pack)) {
        } else {
            logService.analyticLog(tag, "establish_connect_fail", "backendNotConnected")
            return false
        }
        logService.analyticLog(tag, "check_connection")
        if (checkConnection()) {
        } else {
            logService.analyticLog(tag, "check_establish_connect_failed")
            return false
        }
        return true
    }

    private suspend fun startBackend(pack: VPNConfig): Boolean {
        val allowedDisallowedApps = getAllowedDisallowedApps(pack.vpnService)

        val englishAppName = getEnglishAppName(pack.vpnService)
        // Cancellation point: a cancelled connect stops here, before any tunnel is started.
        yield()
        val builder =
            pack.vpnService.Builder().apply {
                setSession(englishAppName)
            }

        try {
            tunnel.start(
                builder,
                allowedDisallowedApps,
                pack.inlineConfig.toByeDpiConfig(),
            )
            // Read after start() so the port belongs to the tunnel that just started.
            currentPort.value = tunnel.port
            return true
        } catch (t: Throwable) {
            logService.logError(tag, "backend_start_fail", t)
            return false
        }
    }

    /**
     * Reads per-app flags stored as "app_available_<package>" booleans; an app counts as excluded
     * only when its key exists and is false. Example: apply_to_all stored false and app x stored
     * false gives the allowed list [x] with flag false. With apply_to_all absent or true, x and
     * the fixed package go to the disallowed list with flag true.
     */
    private fun getAllowedDisallowedApps(context: Context): AllowedApps {
        val allowedApps = mutableListOf<String>()
        val disallowedApps = mutableListOf<String>()
        val sharedPrefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val isApplyToAllDisabled =
            sharedPrefs.contains("app_available_apply_to_all") &&
                !sharedPrefs.getBoolean("app_available_apply_to_all", true)

        val packageManager: PackageManager = context.packageManager
        val installedApps = packageManager.getInstalledApplications(0)
        var anyAppWasExcluded = false

        for (appInfo in installedApps) {
            if (appInfo.packageName != "com.simple.pro.fast.unlimited.private.vpn") {
                val key = "app_available_${appInfo.packageName}"
                val isExcluded = sharedPrefs.contains(key) && !sharedPrefs.getBoolean(key, true)
                if (isExcluded) {
                    if (isApplyToAllDisabled) {
                        allowedApps.add(appInfo.packageName)
                    } else {
                        disallowedApps.add(appInfo.packageName)
                    }
                    anyAppWasExcluded = true
                }
            }
        }

        // The fixed package is added unless apply-to-all is off and at least one app was listed.
        // That one case is the only way the disallowed list stays empty.
        if (!isApplyToAllDisabled || !anyAppWasExcluded) {
            disallowedApps.add("com.simple.pro.fast.unlimited.private.vpn")
        }

        // A non-empty disallowed list always wins; otherwise the allowed list is used.
        return if (disallowedApps.isNotEmpty()) {
            AllowedApps(disallowedApps, true)
        } else {
            AllowedApps(allowedApps, false)
        }
    }

    /**
     * Builds a new scope object on each call, but all of them share childJob, so cancelling
     * childJob stops every coroutine launched through them.
     */
    private fun getScope(): CoroutineScope {
        return CoroutineScope(childJob + defaultDispatcher + corExcHandler)
    }

    /**
     * Holds the mutex for the whole teardown, so it waits for a running connect attempt to release
     * the lock first. The forced flag only changes logging.
     */
    private suspend fun internalDisconnect(
        from: String,
        forced: Boolean = false,
    ) {
        if (forced.not() and mutex.isLocked) {
            logService.analyticLog(tag, "disconnect_from_aborted", from)
        }
        mutex.withLock {
            getScope()
                .launch(NonCancellable) {
                    logService.analyticLog(tag, "disconnect_started_from", from)
                    editableState.emit(ConnectionState.disconnecting)
                    // Watchers stop before the tunnel. The tracing job is cancelled before its
                    // trace is stopped, so it cannot start a new trace afterwards.
                    disconnectIfNeedJob.cancelAndJoin()
                    stopBackend()
                    connectTracingJob.cancelAndJoin()
                    connectTrace?.stop()
                    connectTrace = null
                    // Every teardown ends in the error state; disconnected is emitted only by
                    // init().
                    editableState.emit(ConnectionState.error)
                    logService.analyticLog(tag, "disconnect_success")
                }.apply {
                    // Cancelling childJob after teardown ends that scope, so init() must supply a
                    // new job before the next connect.
                    invokeOnCompletion { childJob.cancel() }
                }.join()
        }
    }

    /**
     * Returns early if the job is already running, so repeated connect() calls keep a single
     * collector. A duration trace starts on the first connected state and stops on disconnected or
     * error.
     */
    private fun startConnectTracingJob() {
        if (connectTracingJob.isActive) {
            return
        }
        connectTracingJob =
            getScope().launch {
                editableState.collect {
                    if (it == ConnectionState.connected && connectTrace == null) {
                        connectTrace =
                            createTrace(DURATION_TRACE_NAME).also {
                                it.start()
                            }
                    } else if (it == ConnectionState.disconnected || it == ConnectionState.error) {
                        connectTrace?.stop()
                        connectTrace = null
                    }
                }
            }
    }

    /**
     * Keeps one collector that launches a monitor job when the state becomes connected and cancels
     * it when the state leaves connected. distinctUntilChanged drops repeats of the same value,
     * and collectLatest cancels the previous block on each change.
     */
    private fun startDisconnectIfNeedJob() {
        if (disconnectIfNeedJob.isActive) {
            return
        }
        disconnectIfNeedJob =
            getScope().launch {
                var everyMonitorTicker: Job? = null
                // Monitors run only while the state is connected.
                editableState
                    .map { it == ConnectionState.connected }
                    .distinctUntilChanged()
                    .collectLatest {
                        if (it) {
                            everyMonitorTicker =
                                launch {
                                    logService.analyticLog(tag, "launching_monitors")
                                }
                        } else {
                            everyMonitorTicker.cancelAndJoinIfActive()
                        }
                    }
            }
    }

    /**
     * Stop errors are logged, never thrown, so callers can run it before a start or during
     * teardown.
     */
    internal suspend fun stopBackend() {
        try {
            tunnel.stop()
        } catch (e: Throwable) {
            logService.logError(tag, "backend_stop_fail", e)
        }
    }

    /**
     * Combines the inline config string with two values from globalConstMediator.
     */
    private fun String.toByeDpiConfig(): ByeDpiConfig {
        return ByeDpiConfig(
            this,
            globalConstMediator.ckString,
            globalConstMediator.caBytes,
        )
    }

    /**
     * Watchers start before the attempt so they observe the state changes it emits.
     */
    override suspend fun connect(pack: VPNConfig) {
        startDisconnectIfNeedJob()
        startConnectTracingJob()
        establishConnectAndState(pack)
    }

    override suspend fun disconnect() {
        // Passes forced = true, so no abort message is logged even when a connect attempt holds
        // the mutex.
        internalDisconnect("disconnect", true)
    }

    override val proxyPort: Flow<Int?> get() {
        return currentPort
    }

    override val stateFlow: Flow<ConnectionState> get() {
        return editableState
    }

    /**
     * Returns a new mapped flow on each read of the property.
     */
    override val statisticFlow: Flow<VPNServiceInterface.ConnectBytes> get() {
        return tunnel.statisticFlow.toConnectByteFlow()
    }

    override val type: ServiceType get() {
        return ServiceType.byeDPI
    }

    /**
     * Must run after construction and after any disconnect, before connect(), since teardown
     * leaves childJob cancelled.
     */
    override suspend fun init() {
        childJob = SupervisorJob()
        editableState.emit(ConnectionState.disconnected)
    }

    companion object {
        private const val CONN_ESTABLISH_TRACE_NAME = "bd_before_connect"
        private const val DURATION_TRACE_NAME = "app_bd_connect_duration"
    }
}
