/*
 * Runs one proxy-backed tunnel connection attempt at a time. onNetworkUpdate records the attempt
 * and server ids, makes sure two background jobs are running, then calls connect. connect, under a
 * mutex, stops any previous backend, loads the app filter, starts the backend, waits for it and
 * runs a connectivity check. Progress is published through _state (events), while observeState
 * maps the backend's own state flow. A failed attempt marks the backend failed and calls
 * disconnect, which takes the same mutex, so an attempt body and disconnect's reporting and
 * cleanup never overlap. Coroutines from createScope hang off parentJob, which onDisconnected
 * replaces with a fresh SupervisorJob.
 */
package unnamed

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield

class XrayProtocol(
    val logger: Logger6,
    analytics: ServiceConfig,
    private val action: BackendRunner,
    handlerContext: CoroutineScope2,
    private var parentJob: Job,
    private val ioDispatcher: CoroutineDispatcher,
    private val backend: V2rayServiceManager,
    private val preferenceStore: SettingsSource,
    private val connection: VpnFilterRepository,
    private val networkChange: AppInfoProvider,
    private val configProvider: TrafficReporter,
    private val events: PreferenceStore,
    private val devToggle: NetworkMonitor,
    private val remoteLogging: DistinctKey,
    private val settingsStore: ProfileStore2
) : ServerInfo {

    /**
     * Set in onNetworkUpdate, then read and cleared by disconnect for its report jobs.
     */
    private var currentServerId: String? = null
    /**
     * Set only after a successful connect; disconnect turns a null here into a duration of 0.
     */
    private var activationTimestampMs: Long? = null
    private var guardianService: Trace? = null
    /**
     * The requestedAt of the last connect, passed to the check in checkConnection.
     */
    private var lastConnectParams: Long? = null
    /**
     * Added to the init scope and to every scope built by createScope.
     */
    private val exceptionHandler = ConnectJob(this, handlerContext)

    private val stateFlow = backend.stateFlow

    /**
     * Starts disconnected; connect moves it to connecting and, only on success, to connected;
     * onDisconnected resets it.
     */
    private val _state = MutableStateFlow(ConnectionState3.disconnected)

    private val serverConfigFlow = backend.serverConfig

    init {
        // Uses its own SupervisorJob rather than parentJob, so replacing parentJob does not touch
        // this scope.
        val scope = CoroutineScope(SupervisorJob() + this.ioDispatcher + exceptionHandler)

        analytics.updates.onEach(TunnelStateMonitor(this@XrayProtocol, null, 1))
            .shareIn(scope, SharingStarted.WhileSubscribed(0L, 0L), 1)
    }

    private var netName: String = "unknown"
    /**
     * Both jobs start as parentJob; onNetworkUpdate relaunches each only when it is no longer
     * active, so repeated updates do not stack duplicates.
     */
    private var wrapScope: Job = parentJob
    private var probeScope: Job = parentJob
    private val mutex = Mutex()

    private val delayMsAttempt: Lazy2<Int> = Lazy2(LazyState(13))
    private val networkMonitorCallback = SwitchingCallback(this)

    override fun getCurrentAttempt(): Int {
        return delayMsAttempt.value
    }

    override fun observeState(): Flow<ConnectionState3> {
        return MappedFlow(stateFlow, 12)
    }
    /**
     * explicit = true keeps disconnect from logging an aborted attempt.
     */
    override suspend fun stop() {
        disconnect(ConnectionEvent.Terminate, true)
    }

    override fun events(): Flow<ConnectionState3> {
        return _state
    }

    override suspend fun onDisconnected() {
        backend.stopRequest.set(null)
        // Later createScope scopes get the new parent; jobs under the old parent are not cancelled
        // here.
        parentJob = SupervisorJob()
        _state.emit(ConnectionState3.disconnected)
    }

    override suspend  fun onNetworkUpdate(config: ConnectParams) {
        netName = config.attemptId
        currentServerId =  config.serverId
        if(!   wrapScope.isActive)  {
            wrapScope = createScope().launch(block = KeyValueOperation(this@XrayProtocol, null, 12))
        }
        if(!  probeScope.isActive) {
            probeScope = createScope().launch(block = TunnelStateMonitor(this@XrayProtocol, null, 2))
        }

        // Runs in the caller's coroutine, so onNetworkUpdate suspends until the whole attempt
        // ends.
        connect(config)
    }

    override val isPermissionRevoked: Boolean
    get()  =  backend.stopRequestCopy.value == ConfigMode.PERMISSION_REVOKED
    override  fun getType(): ServerMode {
        return ServerMode.xray
    }

    /** Returns true if the connection check passed. */
    suspend fun checkConnection(serverId: String?): Boolean {
        val result = action.check(
            ServerMode.xray.key,
            getCurrentAttempt(),
            lastConnectParams,
            MappedFlow(stateFlow, 11),
            serverConfigFlow.first(),
            "ProtocolXray",
            netName
        )

        // Any pending stop request fails the check, even when the result was a success, and
        // returns before the result is logged.
        if(backend.stopRequestCopy.value != null) {
            logger.logEvent("ProtocolXray","check_connection_failed", "tun2socks_failure")
            return false
        }

        logger.logEventWithParams(
            "ProtocolXray", "check_connection_result",
            "connectionAttemptId" to netName,
            "report" to result.toString()
        )

        // Probing runs only for a failure without an error, a positive proxy port, route details,
        // and a current proxy still equal to proxyInfo.
        if (result is CheckFailure && result.error == null) {
            val proxyPort = backend.proxyInfo?.port?.takeIf { it > 0 }
            val details = result.details as? RouteDetails
            if (proxyPort != null && details != null) {
                val proxy = backend.proxyInfo
                if (proxy != null && backend.currentProxy == proxy) {
                    val strategyBefore = backend.strategyState.current.value
                    // At most the first three routes are probed, for example five routes give
                    // three targets.
                    val routes = details.routes.take(3).map { ProbeTarget(it.name, it.value) }
                    // Probes the first routes through the normal route and the primary outbound
                    val probe = coroutineScope(OutboundProbe(this@XrayProtocol, routes, proxyPort, null))
                    // The probe yields a pair of lists; these casts are unchecked.
                    val normalResults = probe.first as List<*>
                    val primaryResults = probe.second as List<*>
                    logger.logEventWithParams(
                        "ProtocolXray", "xray_primary_outbound_probe",
                        "connectionAttemptId" to netName,
                        "serverId" to (serverId ?: ""),
                        "bypassRouting" to true,
                        "proxyPort" to proxyPort,
                        "strategyBefore" to (strategyBefore ?: ""),
                        "strategyAfter" to (backend.strategyState.current.value ?: ""),
                        "normalRouteResults" to normalResults.joinToString().take(2000),
                        "primaryOutboundResults" to primaryResults.joinToString().take(2000)
                    )
                }
            }
        }

        if (result is CheckFailure && result.error == null && serverId != null) {
            // Fire-and-forget on configProvider's scope, so the result is returned without waiting
            // for the report.
            configProvider.scope.launch(block = ServerReportJob(configProvider, serverId, 0L, null))
        }
        // Only a CheckSuccess counts; failures with or without an error, and any other type, give
        // false.
        return result is CheckSuccess
    }

    private suspend fun connect(params:  ConnectParams) {
        logger.logEventWithParams(
            "ProtocolXray", "establish_connect_start",
            "connectionAttemptId" to netName,
            "serverId" to (params.serverId ?: "")
        )
        // Started inside the lock and stopped after the success or failure handling below.
        val trace = FirebasePerformance.getInstance().newTrace("xr_before_connect")

        val connected = mutex.withLock {
            _state.emit(ConnectionState3.connecting)
            val attempt = runCatching {
                trace.start()
                // Clearing the stop request after stopping keeps a stale request from failing the
                // new attempt's check.
                stopBackend()
                backend.stopRequest.set(null)
                lastConnectParams = params.requestedAt
                val filter = loadFilter()
                // Gives cancellation a chance to land before the backend is started.
                yield()
                val started = runCatching {
                    coroutineScope(StartBackendJob(this@XrayProtocol, params, filter, null, 15))
                }
                started.exceptionOrNull()?.let {
                    // Cancellation is rethrown to the outer runCatching, where connect returns at
                    // once without the state updates or failure handling below.
                    if (it is CancellationException) throw it
                    logger.logError("ProtocolXray", "backend_start_fail", it)
                }
                // A start that threw or returned false both count as not started.
                if (!started.getOrDefault(false)) {
                    false
                } else if (!backend.waitConnected(5000L)) {
                    logger.logEvent("ProtocolXray", "establish_connect_fail", "backendNotConnected")
                    false
                } else {
                    logger.logFlag("ProtocolXray", "check_connection", true)
                    if (checkConnection(params.serverId)) {
                        true
                    } else {
                        logger.logEvent("ProtocolXray", "establish_connect_failed", "check_established_connect")
                        false
                    }
                }
            }

            val error = attempt.exceptionOrNull()
            if (error != null) {
                // Any other exception is logged and counts as a failed attempt through
                // getOrDefault below.
                if (error is CancellationException) return
                logger.logError("ProtocolXray", "establish_connect_error", error)
            }
            val success = attempt.getOrDefault(false)
            if (success) {
                activationTimestampMs = System.currentTimeMillis()
                _state.emit(ConnectionState3.connected)
                logger.logFlag("ProtocolXray", "establish_connect_success", true)
            } else {
                logger.logFlag("ProtocolXray", "establish_connect_failed", true)
            }
            success
        }

        if (!connected) {
            // Marks failure unless permission was revoked, for example a revoked permission gives
            // setFailed(false).
            backend.setFailed(!isPermissionRevoked)
            // Called after the lock is released because kotlinx Mutex is not reentrant and
            // disconnect locks it again.
            disconnect(ConnectionEvent.StartConnect, false)
        } else {
            backend.setFailed(false)
        }
        trace.stop()
    }

    /**
     * Takes only the first emission; a LoadError is thrown into connect's runCatching, and an
     * EXCLUDE mode gives a first argument of true.
     */
    private suspend fun loadFilter(): TunnelFilter {
        val result = connection.observeFilter().first()
        if (result is LoadError) {
            throw result.error
        }
        val settings = (result as LoadSuccess<*>).value as FilterSettings
        return TunnelFilter(settings.mode == FilterMode.EXCLUDE, settings.apps)
    }

    suspend fun getDpiStrategy(name: String): String? {
        // Reads the key "success_by_dpi_strategy_" plus the name, with "" as the default; blank
        // values come back as null.
        val saved = events.observe(PreferenceDefault("", 23), "success_by_dpi_strategy_$name").first() as String
        return saved.takeIf { it.isNotBlank() }
    }

    /** Абсолютно безопасный stop — всё внутри */
    private suspend   fun stopBackend() {


        // Errors from stopping are logged and swallowed, so connect goes on to start the new
        // backend.
        try {
            backend.stop()
        } catch (t: Throwable) {
            logger.logError("ProtocolXray", "backend_stop_fail", t)
        }
    }

    suspend fun disconnect(reason: ConnectionEvent, explicit: Boolean) {
        val mutexInst = mutex

        // A held lock on a non-explicit call means an attempt is still running; it is only logged,
        // and this call then waits for the lock.
        if (!explicit && mutexInst.isLocked) {
            logger.logEvent("ProtocolXray", "disconnect_from_aborted", reason.label)
        }
        // Ids are captured and cleared before waiting for the lock, so the reports get the values
        // current at the call.
        val serverId = currentServerId
        val startedAt = activationTimestampMs
        currentServerId = null
        activationTimestampMs = null

        mutexInst.withLock {
            // Zero when never connected; started at 1000 and now 61000 gives 60000 ms.
            val connectionDuration = System.currentTimeMillis() - (startedAt ?: System.currentTimeMillis())

            createScope().launch(
                block = DisconnectReportJob(connectionDuration, null, reason, this@XrayProtocol, serverId)
            )

            // The report job is not joined, but this cleanup job runs on Default and is joined, so
            // the lock is held until cleanup ends.
            val job = createScope().launch(
                Dispatchers.Default,
                block = DisconnectCleanupJob(connectionDuration, null, reason, this@XrayProtocol, serverId)
            )

            job.invokeOnCompletion(MultiCaseInvoker(this@XrayProtocol, 18))

            job.join()
        }
    }
    /**
     * Each call builds a new scope over whatever parentJob currently is.
     */
    fun createScope(): CoroutineScope = CoroutineScope(parentJob + this.ioDispatcher + this.exceptionHandler)

    companion object {
        val TIMEOUT: Duration = 40.toDuration(DurationUnit.SECONDS)
        val defaultConfig = ActionFlow(Range(0L, 0L), 5)

        // Five labels; "unknown" also matches the initial value of netName.
        val networkTypes = listOf("wifi", "cellular", "ethernet", "bluetooth", "unknown")
    }


}
