package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.createTrace
import com.lordavex.common.getClassNameTag
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.device_info.api.DeviceInfo
import com.lordavex.device_info.api.PhoneBrand
import com.lordavex.fast.simplevpnpro.core.common.getEnglishAppName
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxyXRay
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.VpnThrottlingDetector
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository
import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.seconds
import com.lordavex.common.cancelAndJoinIfActive
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface

private fun V2RayServiceManager.TrafficStats.toConnectBytes(): VPNServiceInterface.ConnectBytes =
    VPNServiceInterface.ConnectBytes(
        totalInBytes,
        totalOutBytes,
        lastReceivedBytes,
        lastSentBytes
    )

class ProtocolXray(
    private val logService: LogService,
    vConfigRepository: VConfigRepository,
    private val ipChecker: HttpsURLConnectionPingerWithProxyXRay,
    private val analyzeParams: TrafficAnalyzeParametersRepo,
    deviceConnectionState: DeviceConnectionStateObserver,
    @SupervisorScope corScope: CoroutineScope,
    @CompletedJob completedJob: Job,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val hardwareInfo: DeviceInfo,
    private val throttlingDetector: VpnThrottlingDetector,
    private val v2RayManager: V2RayServiceManager,
) : VPNProtocol {

    private var connectTrace: Trace? = null

    private val tag = getClassNameTag()

    private var childJob: Job = completedJob

    /**
     * The disconnect is launched in corScope rather than getScope(), so it still runs after
     * childJob is cancelled.
     */
    private val corExcHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        corScope.launch { disconnect() }
    }

    /**
     * This scope is independent of childJob, so the shared network flow survives disconnects.
     */
    private val flowScope =
        CoroutineScope(defaultDispatcher + SupervisorJob() + corExcHandler)

    private val vConfig = vConfigRepository.getConfig()

    private val socksPort by lazy { V2RayServiceManager.SOCKS_PORT }

    /**
     * Traffic statistics reported by the V2Ray backend.
     */
    private val connectedBytesFlow = v2RayManager.getStats()

    private val editableState = MutableStateFlow(ConnectionState.disconnected)

    override val stateFlow: Flow<ConnectionState>
        get() = editableState

    override val statisticFlow: Flow<VPNServiceInterface.ConnectBytes>
        get() = connectBytes

    override val type: ServiceType
        get() = ServiceType.xray

    override val proxyPort: Flow<Int>
        get() = flowOf(getSocksPort())

    private val remoteIPFlow = v2RayManager.getMyIp()

    /**
     * Emits `true` while the device has network connectivity and `false` otherwise.
     * Each change is logged; the last value is replayed to new subscribers.
     */
    private val isNetworkAvailable = deviceConnectionState.isNetworkAvailableFlow()
        .onEach { isNetworkAvailable -> logService.analyticLog(tag, "networkAvailabilityChanged $isNetworkAvailable") }
        .shareIn(
            flowScope, SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 0,
                replayExpirationMillis = 0
            ), replay = 1
        )

    /**
     * Emits once the network has stayed unavailable for [WITHOUT_INTERNET_ALIVE_TIMEOUT] while connected.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val networkNotAvailableTimeoutTrigger = combine(
        isNetworkAvailable,
        editableState.map { it == ConnectionState.connected }
    ) { isAvailable, isConnected -> isConnected && !isAvailable }
        .mapLatest { isWaitingNetwork ->
            if (!isWaitingNetwork) return@mapLatest null
            // mapLatest cancels this delay as soon as the network returns or the state leaves
            // connected. Only an uninterrupted outage triggers the emission.
            delay(WITHOUT_INTERNET_ALIVE_TIMEOUT)
            // 178_000 / 1000 = 178. The emitted value is the timeout in seconds, used only for the
            // log.
            WITHOUT_INTERNET_ALIVE_TIMEOUT / 1000
        }
        .filterNotNull()

    /**
     * Suspends the coroutine until the device's network connectivity becomes available (`isNetworkAvailable == true`).
     * This is useful for pausing operations that require network access when the user is offline.
     */
    private suspend fun awaitNetworkAvailable() {
        // The replay of 1 lets this return immediately when the last known value is true.
        isNetworkAvailable.first { isNetworkAvailable -> isNetworkAvailable }
    }

    /**
     * Runs the throttling detector on the traffic flow when enabled in the config.
     * If throttling is detected, initiates a disconnection.
     */
    private fun CoroutineScope.launchThrottlingChecker(): Job =
        launch {
            if (vConfig.first().useThrottlingD.not()) return@launch
            // The disconnect below follows whenever detectThrottling returns, regardless of what
            // it detected.
            throttlingDetector.detectThrottling(connectedBytesFlow.map { it.totalInBytes }, getSocksPort())
            internalDisconnect("throttling_detector")
        }

    /**
     * Calculates the difference in traffic bytes after waiting for a specified interval.
     *
     * @param interval The time to wait in milliseconds between the two traffic snapshots.
     * @return The difference in total traffic bytes (`final - initial`), or 0 if an error occurs.
     */
    private suspend fun calculateTrafficDifference(interval: Long): Long {
        // runCatching also absorbs the TimeoutCancellationException from withTimeout and any outer
        // cancellation, turning both into 0. For example, with interval 30_000 each snapshot must
        // arrive within 30 s. The network wait between the two snapshots has no bound.
        return runCatching {
            val initialBytes = withTimeout(interval) { connectedBytesFlow.first().totalInBytes }
            awaitNetworkAvailable()
            delay(interval)
            val finalBytes = withTimeout(interval) { connectedBytesFlow.first().totalInBytes }
            finalBytes - initialBytes
        }.getOrDefault(0L)
    }

    /**
     * Continuously checks for network connectivity and traffic activity in a loop.
     * If no traffic arrives during the monitoring timeout, the connection is considered stale and is terminated.
     */
    private fun CoroutineScope.launchMonitorTraffic(): Job =
        launch {
            while (isActive) {
                awaitNetworkAvailable()
                val config = vConfig.first()
                val monitorTrafficTimeout = config.xrMonitorTrafficTimeoutSec

                // getTrafficDelayTimeout is in milliseconds and is truncated to whole seconds,
                // then multiplied back below. For example, 45_500 ms gives 45 s and waits 45_000
                // ms.
                val monitorTrafficTimeoutSec =
                    if (analyzeParams.isScreenCurrentlyLocked) analyzeParams.trafficDelayTimeout / 1000
                    else monitorTrafficTimeout.toLong()

                val totalTraffic = calculateTrafficDifference(monitorTrafficTimeoutSec * 1_000)
                // calculateTrafficDifference swallows cancellation and returns 0, so without this
                // check a cancelled monitor would still disconnect.
                if (!isActive) return@launch

                // Zero also covers a stats timeout or error, so those disconnect too.
                if (totalTraffic == 0L) {
                    logService.analyticLog(tag, "monitor_not_traffic_in_sec", "$monitorTrafficTimeoutSec")
                    internalDisconnect("MonitorTraffic")
                }
            }
        }

    /**
     * Disconnects the VPN each time [networkNotAvailableTimeoutTrigger] fires.
     */
    private fun CoroutineScope.launchReconnectWhenNetworkUnavailable() {
        launch {
            networkNotAvailableTimeoutTrigger.collect { secondToDisconnect ->
                logService.analyticLog(
                    tag, "isHasConnectionOrDisconnect",
                    "$secondToDisconnect"
                )
                internalDisconnect("hasNetworkConnection")
            }
        }
    }

    /**
     * Launches a coroutine that disconnects once the IP check fails.
     * Skipped on Samsung devices with OS version 26-28 when the config disables it.
     */
    private fun CoroutineScope.launchIPCheckerIfNeed(): Job =
        launch {
            // The range is inclusive: OS versions 26, 27 and 28.
            if (hardwareInfo.brand == PhoneBrand.SAMSUNG && hardwareInfo.osVersion in Build.VERSION_CODES.O..Build.VERSION_CODES.P) {
                if (vConfig.first().disableXrIpCheckSam89) {
                    logService.analyticLog(tag, "ip_checker_skipped", "for_samsung_26_27_28")
                    return@launch
                }
            }

            // Each true availability emission triggers one ping. A successful ping keeps this
            // waiting for the next emission; a failed one ends the wait.
            ipCheckFailedFlow.first { isFailed -> isFailed }
            internalDisconnect("ip_checker")
        }

    /**
     * Emits the result of the IP check (`true` when it failed) while the network is available.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val ipCheckFailedFlow = isNetworkAvailable.flatMapLatest { isAvailable ->
        if (isAvailable.not()) return@flatMapLatest emptyFlow()
        // flatMapLatest cancels a ping in progress when the network becomes unavailable.
        flow { emit(ipChecker.ping(getSocksPort()).not()) }
    }

    /**
     * Establishes the connection and updates the connection state accordingly.
     *
     * Steps:
     * 1. Wait for network, then emit [ConnectionState.connecting] under [mutex] and start tracing.
     * 2. Stop any existing backend connection.
     * 3. Start the backend with the inline config and the allowed/disallowed apps.
     * 4. Wait for the backend connection (max 5 seconds).
     * 5. Check the established connection.
     * 6. Emit [ConnectionState.connected] on success, otherwise disconnect.
     *
     * On cancellation the function returns without changing the state.
     */
    private suspend fun establishConnectAndState(pack: VPNConfig) {
        logService.analyticLog(tag, "establish_connect_start")
        val firebaseTrace = createTrace(CONN_ESTABLISH_TRACE_NAME)
        awaitNetworkAvailable()
        val isEstablished = mutex.withLock {
            editableState.emit(ConnectionState.connecting)
            val connected = runCatching {
                firebaseTrace.start()

                // An earlier backend session is stopped before a new one starts, so two sessions
                // never overlap.
                stopBackend()
                val allowedApps = getAllowedDisallowedApps(pack.vpnService)
                val sessionName = getEnglishAppName(pack.vpnService)
                // Gives cancellation a chance to take effect before the backend is started.
                yield()
                val backendStarted = runCatching {
                    v2RayManager.connect(
                        pack.inlineConfig,
                        pack.vpnService,
                        allowedApps,
                        sessionName
                    )
                }.onFailure {
                    logService.logError(tag, "backend_start_fail", it)
                }.getOrDefault(false)

                // A thrown exception and a false return from connect are handled the same way.
                if (backendStarted.not()) return@runCatching false

                // 5 s is 5_000 ms.
                if (v2RayManager.waitUntilConnected(5.secondsToMillis()).not()) {
                    logService.analyticLog(tag, "establish_connect_fail", "backendNotConnected")
                    return@runCatching false
                }

                logService.analyticLog(tag, "check_connection")

                if (checkEstablishedConnect().not()) {
                    logService.analyticLog(tag, "establish_connect_failed", "check_established_connect")
                    return@runCatching false
                }
                true
            }.onFailure {
                // This return is non-local: withLock, runCatching and onFailure are inline, so
                // cancellation leaves establishConnectAndState itself. The lock is released, but
                // neither internalDisconnect nor firebaseTrace.stop() runs.
                if (it is CancellationException) return
                logService.logError(tag, "establish_connect_error", it)
            }.getOrDefault(false)

            when (connected) {
                true -> {
                    // Emitting connected starts the monitoring jobs through
                    // startDisconnectIfNeedJob and stops the duration trace.
                    editableState.emit(ConnectionState.connected)
                    logService.analyticLog(tag, "establish_connect_success")
                }

                false -> {
                    logService.analyticLog(tag, "establish_connect_failed")
                }
            }
            connected
        }
        // This runs after withLock has returned. Mutex is not reentrant, and internalDisconnect
        // takes the same lock, so calling it inside the block would suspend forever.
        if (isEstablished.not()) {
            internalDisconnect("start_connect")
        }
        // On failure, the trace also covers the disconnect, because it is stopped only after
        // internalDisconnect.
        firebaseTrace.stop()
    }

    private fun getAllowedDisallowedApps(context: Context): V2RayServiceManager.AllowedDisallowedApps {
        val whiteList = mutableListOf<String>()
        val blackList = mutableListOf<String>()
        val preferences = context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )
        // The flag is true only when the key exists and is stored as false; a missing key counts
        // as not applying to all.
        val applyToAll = preferences.contains("app_available_apply_to_all") and !preferences.getBoolean(
            "app_available_apply_to_all",
            true
        )
        var hasDisallowedApps = false
        val packageManager: PackageManager = context.packageManager
        val apps = packageManager.getInstalledApplications(0)
        for (app in apps) {
            // The app's own package is never classified per app. It is added to blackList below
            // unless whitelist mode has entries.
            if (app.packageName != "com.simple.pro.fast.unlimited.private.vpn") {
                if (preferences.contains("app_available_" + app.packageName) and !preferences.getBoolean(
                        "app_available_" + app.packageName,
                        true
                    )
                ) {
                    hasDisallowedApps = true
                    if (applyToAll) {
                        whiteList.add(app.packageName)
                    } else {
                        blackList.add(app.packageName)
                    }
                }
            }
        }
        // When applyToAll is false, blackList always ends up non-empty, so the whitelist branch is
        // reached only when applyToAll is true and at least one app is marked. For example, with
        // apps A and B marked, the result is (false, [A, B]).
        if (!applyToAll or !hasDisallowedApps) {
            blackList.add("com.simple.pro.fast.unlimited.private.vpn")
        }
        return if (blackList.isNotEmpty()) {
            V2RayServiceManager.AllowedDisallowedApps(
                true,
                blackList
            )
        } else {
            V2RayServiceManager.AllowedDisallowedApps(
                false,
                whiteList
            )
        }
    }

    /**
     * Disconnects the VPN connection and stops backend services.
     *
     * Steps:
     * 1. If [forceDisconnect] is false and [mutex] is already locked, logs the attempt.
     * 2. Acquires the [mutex] lock to ensure exclusive access.
     * 3. Runs the disconnection in a non-cancellable job and waits for it;
     *    on its completion [childJob] is cancelled.
     *
     * @param descReason Description of the disconnect source for logging purposes.
     * @param forceDisconnect If true, the aborted attempt is not logged.
     */
    private suspend fun internalDisconnect(descReason: String, forceDisconnect: Boolean = false) {
        // This is only a snapshot used for logging. The call below still waits for the lock
        // whatever this value is.
        val isAlreadyAttemptingToDisconnect = mutex.isLocked

        if (isAlreadyAttemptingToDisconnect && !forceDisconnect) {
            logService.analyticLog(tag, "disconnect_from_aborted", descReason)
        }
        mutex.withLock {
            getScope()
                .launch(NonCancellable) {
                    logService.analyticLog(tag, "disconnect_from_started", descReason)
                    stopBackend()
                    editableState.emit(ConnectionState.disconnected)
                }.apply {
                    invokeOnCompletion {
                        // Cancelling childJob tears down every coroutine started through
                        // getScope(), including the monitoring and tracing jobs. They stay dead
                        // until init() installs a new childJob.
                        childJob.cancel()
                    }
                }.join()
        }
    }

    /**
     * Waits up to 3 seconds for the remote IP, then checks the connection either by traffic
     * or by the throttling detector, depending on the config.
     */
    private suspend fun checkEstablishedConnect(): Boolean {
        val useThrottlingD = vConfig.first().useThrottlingDOnStart
        // The result is discarded; this only waits up to 3 s for the remote IP. A timeout yields
        // null instead of throwing.
        withTimeoutOrNull(3.seconds) { remoteIPFlow.first() }

        return if (useThrottlingD.not()) checkTraffic() else checkThrottlingDetector()
    }

    private suspend fun checkThrottlingDetector(): Boolean {
        logService.analyticLog(tag, "start_throttling_d")
        val result =
            throttlingDetector.detectThrottlingOnStart(connectedBytesFlow.map { it.totalInBytes }, getSocksPort())
        if (result == true) {
            val bundle = Bundle().apply { putString("reason", "throttling_d_on_start") }
            logService.analyticLog(tag, "check_established_connect_failed", bundle)
        }
        // A null result from the detector falls back to the traffic check. A true result
        // (throttling detected) fails the check.
        return result?.not() ?: checkTraffic()
    }

    private suspend fun checkTraffic(): Boolean {
        logService.analyticLog(tag, "start_check_traffic")
        val (waitTimeout, hasTraffic) = hasTraffic()
        if (!hasTraffic) {
            val bundle = Bundle().apply { putString("reason", "has_not_first_traffic_in_sec_$waitTimeout") }
            logService.analyticLog(tag, "check_established_connect_failed", bundle)
        }

        return hasTraffic
    }

    /**
     * Returns how long to wait for the first traffic, in milliseconds.
     */
    private suspend fun getFirstTrafficAwaitTimeout(): Long {
        return if (analyzeParams.isScreenCurrentlyLocked) {
            analyzeParams.trafficDelayTimeout
        } else {
            val vpnConfig = vConfig.first()
            val firstTrafficTimeout = vpnConfig.xrFirstTrafficTimeoutSec
            firstTrafficTimeout.secondsToMillis()
        }

    }

    /**
     * Waits for the first incoming traffic.
     *
     * @return The wait timeout in seconds and whether any traffic arrived within it.
     */
    private suspend fun hasTraffic(): Pair<Long, Boolean> {
        awaitNetworkAvailable()
        val waitTimeoutMillis = getFirstTrafficAwaitTimeout()

        // A timeout yields null, which counts as no traffic.
        val rxTotal = withTimeoutOrNull(waitTimeoutMillis) {
            connectedBytesFlow.first { it.totalInBytes > 0L }.totalInBytes
        }

        val hasConnection = (rxTotal ?: 0L) > 0L
        // For example, 10_000 ms gives 10, used only in the log reason.
        val waitTimeoutSec = waitTimeoutMillis / 1_000
        return waitTimeoutSec to hasConnection
    }

    /**
     * Starts the monitoring jobs while the state is connected and cancels them when it changes.
     */
    private fun startDisconnectIfNeedJob() {
        // Once childJob is cancelled this job is no longer active, so the next connect starts it
        // again.
        if (disconnectIfNeedJob.isActive) return

        disconnectIfNeedJob = getScope().launch {
            var connectedJob: Job? = null
            editableState.map { it == ConnectionState.connected }
                .distinctUntilChanged()
                .collectLatest { isConnected ->
                    connectedJob?.cancel()
                    if (isConnected.not()) return@collectLatest
                    connectedJob = launch {
                        launchMonitorTraffic()
                        launchIPCheckerIfNeed()
                        launchThrottlingChecker()
                        launchReconnectWhenNetworkUnavailable()
                    }
                }
        }
    }

    /**
     * Traces the connect duration by following the connection state.
     */
    private fun startConnectTracingJob() {
        if (connectTracingJob.isActive) return

        connectTracingJob = getScope().launch {
            editableState.collect {
                when (it) {
                    ConnectionState.connecting -> {
                        // A new trace is created on every connecting state, so reconnect attempts
                        // are measured separately.
                        connectTrace = createTrace(DURATION_TRACE_NAME)
                        connectTrace?.start()
                    }

                    ConnectionState.connected -> {
                        connectTrace?.stop()
                    }

                    ConnectionState.disconnected -> {
                        connectTrace?.stop()
                        connectTrace = null
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Stops the V2Ray backend; a failure is logged, not thrown.
     */
    private suspend fun stopBackend() {
        runCatching {
            v2RayManager.disconnect()
        }.onFailure {
            logService.logError(tag, "backend_stop_fail", it)
        }
    }

    private var disconnectIfNeedJob: Job = completedJob

    private var connectTracingJob: Job = completedJob

    /**
     * Ensures to do operations with VPN sequential
     */
    private val mutex = Mutex()

    override suspend fun init() {
        // internalDisconnect leaves childJob cancelled, and the initial completedJob is not active
        // either. Coroutines launched through getScope() without NonCancellable would be cancelled
        // at once unless a fresh job is installed here first.
        childJob = SupervisorJob()
        editableState.emit(ConnectionState.disconnected)
    }

    /**
     * Starts the disconnect handler and connection tracing jobs, then establishes the VPN connection.
     */
    override suspend fun connect(pack: VPNConfig) {
        startDisconnectIfNeedJob()
        startConnectTracingJob()
        establishConnectAndState(pack)
    }

    /**
     * Disconnects from the current VPN connection, even if another disconnect is in progress.
     */
    override suspend fun disconnect() {
        // forceDisconnect only suppresses the aborted log line; this call still waits for the
        // lock.
        internalDisconnect("disconnect", forceDisconnect = true)
    }

    /**
     * Creates a scope bound to [childJob], so its coroutines are cancelled together with it.
     */
    private fun getScope() = CoroutineScope(childJob + defaultDispatcher + corExcHandler)

    @JvmName("socksPortOf") private fun getSocksPort(): Int = socksPort

    private val isConnectedFlow = editableState.map { it == ConnectionState.connected }
    private val connectBytes = connectedBytesFlow.map { it.toConnectBytes() }

    // Measures how long a connection lasts with a performance trace.
    fun startConnectTracingJob(scope: CoroutineScope) = scope.launch {
        editableState.collect { value ->
            when (value) {
                ConnectionState.connected -> {
                    // Only the first connected value opens a trace, so repeated connected values
                    // don't restart the timer.
                    if (connectTrace == null) {
                        connectTrace = createTrace("app_xr_connect_duration").also {
                            it.start()
                        }
                    }
                }
                // Connecting and other states fall through and leave the trace running; it ends
                // only on disconnect or error.
                ConnectionState.disconnected, ConnectionState.error -> {
                    connectTrace?.stop()
                    connectTrace = null
                }
                else -> {}
            }
        }
    }

    // Runs the connection monitors only while the tunnel is connected.
    fun startDisconnectIfNeedJob(scope: CoroutineScope) = scope.launch {
        var job: Job? = null
        // True launches the monitors; any other state cancels them and waits for them to finish
        // before the next value is handled.
        editableState.map { it == ConnectionState.connected }.collect {
            if (it) {
                job = launch {
                    logService.analyticLog(tag, "launching_monitors")
                    // Each monitor gets this child job's scope, so cancelling job stops all four
                    // together.
                    launchMonitorTraffic()
                    launchIPCheckerIfNeed()
                    launchThrottlingChecker()
                    launchReconnectWhenNetworkUnavailable()
                }
            } else {
                job.cancelAndJoinIfActive()
            }
        }
    }

    companion object {
        /**
         * 178 s is 178_000 ms.
         */
        private val WITHOUT_INTERNET_ALIVE_TIMEOUT = 178.secondsToMillis()
        private val INTERVAL_BETWEEN_RECONNECTS = 1.secondsToMillis()
        private const val CONN_ESTABLISH_TRACE_NAME = "xr_before_connect"
        private const val DURATION_TRACE_NAME = "app_xr_connect_duration"
    }
}
