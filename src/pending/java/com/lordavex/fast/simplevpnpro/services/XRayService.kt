/*
 * Runs a VPN connection through V2RayServiceManager and exposes its state, traffic counters and
 * connected duration as flows. connect first gets VPN permission. It then starts three long-lived
 * collectors (stats notifications, reconnect monitoring and duration tracing) and a connect job.
 * That job fetches a config for the current location, disconnects the backend, sets per-app
 * routing, starts the backend and waits for it to report connected, retrying up to a set number of
 * attempts. Connect and disconnect jobs sit in MutableStateFlows swapped by compareAndSet: a new
 * job of either kind is not started while the previous one runs, and a connect job exits at once
 * if a disconnect is still running. While connected, monitors watch inbound byte counts and
 * network loss and call reconnect when traffic stalls or the network stays down too long.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.lordavex.fast.v2raylite.ang.dto.XRayConfig
import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager
import android.app.Activity
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.getEnglishAppName
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.core.logger.logButtonClick
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.notificationutils.StatsNotificationData
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.DeviceConnectionObserverImp
import com.lordavex.fast.simplevpnpro.services.vpn.SSTrafficAnalyzeParametersRepo
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolConnectAttemptsRepository
import com.lordavex.fast.simplevpnpro.utils.CompletedJob
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.SupervisorScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

/**
 * Copies the backend's traffic counters field for field into the interface type returned by
 * getConnectBytes.
 */
private fun V2RayServiceManager.TrafficStats.toConnectBytes(): VPNServiceInterface.ConnectBytes =
    VPNServiceInterface.ConnectBytes(
        totalInBytes = totalInBytes,
        totalOutBytes = totalOutBytes,
        lastReceivedBytes = lastReceivedBytes,
        lastSentBytes = lastSentBytes,
    )

/**
 * Wraps fetched config text as the token of an XRayConfig, paired with fixed values from
 * GlobalConst; it is used only when starting the backend.
 */
private fun String.toXRayConfig(): XRayConfig =
    XRayConfig(token = this, ck = GlobalConst.ckString, ca = GlobalConst.caBytes)

@OptIn(ExperimentalCoroutinesApi::class)
class XRayService(
    private val locationRepository: ConnectConfigRepository,
    currentLocationRepo: LocationRestrictionsManager,
    private val logService: LogService,
    @SupervisorScope val scope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val analyzeParams: SSTrafficAnalyzeParametersRepo,
    private val context: Context,
    private val deviceConnectionState: DeviceConnectionObserverImp,
    @CompletedJob completedJob: Job,
    private val connectAttemptsRepository: ProtocolConnectAttemptsRepository,
    private val notificationManager: VpnNotificationManager,
    settingRepo: SettingRepository,
) : VPNServiceInterface {

    private val tag = getClassNameTag()

    override suspend fun extendVPNConnect(activity: Activity) {
    }

    override fun initConnect() {
    }

    override fun initDisconnect() {
    }

    private val corExcHandler = CoroutineExceptionHandler { _, throwable ->
        logService.logError(tag, throwable)
    }

    // Jobs launched here use the injected scope plus this handler, so uncaught failures in them
    // are logged through logService.
    private val supervisorScope: CoroutineScope = scope + corExcHandler

    override fun getState(): Flow<ConnectionState> = editableState
    // Each stats emission is converted as it is collected; nothing is cached here.
    override fun getConnectBytes() = connectedBytesFlow.map { it.toConnectBytes() }
    override fun getConnectDuration(): Flow<Long> = connectDurationMillis

    // Returns without waiting; the work runs in a job launched by safetyDisconnect.
    override fun disconnect() = safetyDisconnect()

    override fun fixConnection() {
    }

    override fun unbindService(mainActivity: MainActivity) {
    }

    override fun setCurrentServiceType(type: VPNServiceAdapter.ServiceType) {
    }

    override fun getStateText(): Flow<String> {
        return ea.c_2.U("")
    }

    override fun getRemoteIP() = V2RayServiceManager.getMyIp()

    override fun getCurrentServiceType(): Flow<VPNServiceAdapter.ServiceType> {
        return ea.c_2.U(VPNServiceAdapter.ServiceType.xray)
    }

    override fun init(activity: Activity) {
    }

    override fun bindService(mainActivity: MainActivity) {
    }

    // Backend connected flag; the connect job waits on it for a true value after each successful
    // start.
    private val isBackendConnectedFlow = V2RayServiceManager.getIsConnectedFlow()

    // Backend traffic counters, shared by the notifications, getConnectBytes, the
    // traffic-difference check and the receive-total check.
    private val connectedBytesFlow = V2RayServiceManager.stats

    // The one connection state read by callers and by every internal collector; only the connect
    // job and the disconnect job write it.
    private val editableState = MutableStateFlow(ConnectionState.disconnected)

    // Ids of 0 or below are dropped, so anything taking first() from this flow suspends until a
    // positive location id arrives.
    private val currentLocationFlow = currentLocationRepo.getCurrentTimedLocationId()
        .filter { it.locationId > 0 }

    private suspend fun awaitNetworkAvailable() {
        // Suspends until the device observer emits true; it runs before each connect and each
        // monitoring round, so checks never measure while offline.
        deviceConnectionState.isNetworkAvailable().filter { it }.first()
    }

    // Polls once a second: each tick starts a fresh collection of the location flow and takes its
    // first remaining time. null appears only if that flow completes without a positive id.
    private val remainTimeMillisFlow: Flow<Long?> = flow {
        while (currentCoroutineContext().isActive) {
            emit(currentLocationFlow.map { it.remainTimeMillis }.firstOrNull())
            delay(secondsToMillis(1))
        }
    }

    // Rebuilds a stats notification whenever the byte counters, the state or the once-a-second
    // remaining time emits; combine produces nothing until all three sources have produced a
    // value.
    private val notificationsFlow = ea.c_2.E0(
        combine(
            connectedBytesFlow,
            editableState,
            remainTimeMillisFlow
        ) { connectedBytes, state, remainTimeMillis ->
            notificationManager.getNotification(
                StatsNotificationData(
                    connectedBytes.lastReceivedBytes,
                    connectedBytes.lastSentBytes,
                    state,
                    remainTimeMillis,
                )
            )
        }
    )

    // flatMapLatest cancels the previous timer on every state change, so leaving connected stops
    // the ticking and the next connected state counts from zero. Example: a connected state emits
    // about 0, then 1000, then 2000 ms over two seconds; any other state emits a single 0.
    private val connectDurationMillis: Flow<Long> =
        editableState.flatMapLatest { state ->
            flow {
                if (state == ConnectionState.connected) {
                    val startMillis = System.currentTimeMillis()
                    while (true) {
                        emit(System.currentTimeMillis() - startMillis)
                        delay(secondsToMillis(1))
                    }
                } else {
                    emit(0L)
                }
            }
        }

    // Emits true once the connection has stayed without network for the alive timeout
    private val networkNotAvailableTimeoutTrigger: Flow<Boolean> = ea.c_2.Q(
        combine(
            deviceConnectionState.isNetworkAvailable(),
            editableState.map { it == ConnectionState.connected }
        ) { isNetworkAvailable, isConnected ->
            isConnected && !isNetworkAvailable
        }.mapLatest { isWithoutNetwork ->
            if (isWithoutNetwork) {
                // mapLatest cancels this delay if the network returns or the state leaves
                // connected first, so a shorter outage never produces true.
                delay(WITHOUT_INTERNET_ALIVE_TIMEOUT)
            }
            // false is passed on at once; the only collector acts solely on true.
            isWithoutNetwork
        }
    )

    // Instance ids from the previous config request in the current connect job, sent back with the
    // next request; the connect job clears it before its first attempt.
    private var skipIds: String = ""

    // Returns config text for the current location, or null when the repository gives none or
    // blank text; exceptions propagate to the caller, which logs them and counts the attempt as
    // failed.
    private suspend fun getConfigText(): String? {
        val currentLocationId = currentLocationFlow.first().locationId
        // Premium is decided at call time: a stored expiry later than now selects "vip", otherwise
        // "list".
        val freeOrVip = if (isPremiumEnabledFlow.first()) {
            "vip"
        } else {
            "list"
        }
        val locationConfig = locationRepository.getXRayConfig(
            currentLocationId,
            freeOrVip,
            skipIds
        )
        // A null instanceIds keeps the previous skip value.
        locationConfig.instanceIds?.let { skipIds = it }
        return locationConfig.text.takeUnless { it.isNullOrBlank() }
    }

    // Builds the per-app routing sent to the backend from shared preferences keyed by package
    // name.
    private fun getAllowedDisallowedApps(): V2RayServiceManager.AllowedDisallowedApps {
        val allowApps: MutableList<String> = mutableListOf()
        val disallowApps: MutableList<String> = mutableListOf()
        var isApplyToAll = true
        var isBypassApps = false
        val allowedDisallowed: V2RayServiceManager.AllowedDisallowedApps

        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Without a stored choice, apply-to-all stays true.
        if (prefs.contains("app_available_apply_to_all")) {
            isApplyToAll = prefs.getBoolean("app_available_apply_to_all", isApplyToAll)
        }

        val packageManager = context.packageManager
        val apps = packageManager.getInstalledApplications(0)
        apps.forEach {
            // The listed package is never checked against its own preference; it is handled after
            // the loop.
            if (it.packageName == "com.simple.pro.fast.unlimited.private.vpn") {
                return@forEach
            }
            // Only apps with an explicit false preference count; missing keys and true values add
            // nothing.
            if (prefs.contains("app_available_${it.packageName}")) {
                val isAvailable =
                    prefs.getBoolean("app_available_${it.packageName}", true) // default
                if (!isAvailable) {
                    isBypassApps = true
                    if (isApplyToAll) {
                        disallowApps.add(it.packageName)
                    } else {
                        allowApps.add(it.packageName)
                    }
                }
            }
        }

        // The listed package is disallowed unless apply-to-all is off and at least one app was
        // marked unavailable.
        if (isApplyToAll || !isBypassApps) {
            disallowApps.add("com.simple.pro.fast.unlimited.private.vpn")
        }

        // Disallow wins whenever it has entries. Example: apply-to-all on with app A marked false
        // gives (true, [A, listed package]); apply-to-all off with A marked false gives (false,
        // [A]); apply-to-all off with nothing marked gives (true, [listed package]).
        allowedDisallowed = if (disallowApps.isNotEmpty()) {
            V2RayServiceManager.AllowedDisallowedApps(true, disallowApps)
        } else {
            V2RayServiceManager.AllowedDisallowedApps(false, allowApps)
        }
        return allowedDisallowed
    }

    // Duration trace owned by the connectTracingJob collector, which stops the previous trace
    // before replacing or clearing it.
    private var connectTrace: Trace? = null

    // maxAttempts bounds the config-and-start attempts; onAttemptAwaitTimeout is both the pause
    // after a missing config and the wait for the backend to report connected.
    private fun establishConnectAndState(
        maxAttempts: Int,
        onAttemptAwaitTimeout: Long
    ) {
        // Fast path only; the compareAndSet below is what keeps two callers from both starting a
        // job.
        if (!establishConnectJob.value.isCompleted) {
            Log.d(tag, "establishConnect start aborted by ongoing job")
            return
        }

        // Retry until the new job replaces the stored one atomically
        while (true) {
            val oldJob = establishConnectJob.value
            // Each loop pass makes its own trace, so a trace belonging to a discarded job is never
            // started.
            val beforeConnectTrace = createTrace(CONN_ESTABLISH_TRACE_NAME)

            // LAZY keeps the job from running until it has won the compareAndSet.
            val newJob = supervisorScope.launch(ioDispatcher, start = CoroutineStart.LAZY) {
                // A disconnect still in progress wins: the job ends without touching the state.
                if (!disconnectJob.value.isCompleted) return@launch
                awaitNetworkAvailable()
                beforeConnectTrace.start()
                editableState.update { ConnectionState.connecting }
                // Each connect job starts with an empty skip list.
                skipIds = ""
                V2RayServiceManager.setVpnSessionName(context.getEnglishAppName())

                val isSuccess = kotlin.runCatching {
                    var isConnected = false
                    // With maxAttempts 0 the loop never runs and the state ends as error.
                    for (attempt in 0 until maxAttempts) {
                        val configText = kotlin.runCatching {
                            getConfigText()
                        }.onFailure { e ->
                            logService.logError("getConfigText${tag}", e)
                        }.getOrNull()

                        // A missing config still uses up an attempt, after waiting
                        // onAttemptAwaitTimeout.
                        if (configText == null) {
                            delay(onAttemptAwaitTimeout)
                            continue
                        }
                        yield()
                        // The backend is disconnected before every start, the first attempt
                        // included.
                        V2RayServiceManager.disconnect()
                        yield()
                        kotlin.runCatching {
                            // A routing failure is logged and does not stop the start.
                            V2RayServiceManager.setAllowedDisallowedApps(getAllowedDisallowedApps())
                        }.onFailure { e ->
                            logService.logError(
                                "setBypassApps${tag}",
                                e
                            )
                        }
                        yield()
                        val startConnectRes =
                            kotlin.runCatching {
                                V2RayServiceManager.startConnect(
                                    configText.toXRayConfig(),
                                    context,
                                    notificationManager.getNotificationId(),
                                    notificationManager.getEmptyNotification()
                                )
                            }.getOrElse { e ->
                                logService.logError("V2RayStartConnect${tag}", e)
                                // A thrown start counts like a refused one: the attempt fails and
                                // the loop moves on without waiting.
                                false
                            }
                        if (startConnectRes) {
                            // Waits up to onAttemptAwaitTimeout for the flag to become true; a
                            // timeout gives null and the next attempt begins. Example: 3 attempts
                            // with a 2000 ms wait give up after about 6 s when every start
                            // succeeds but never connects.
                            val isVpnConnected = withTimeoutOrNull(onAttemptAwaitTimeout) {
                                isBackendConnectedFlow.first { it }
                            }
                            if (isVpnConnected == true) {
                                isConnected = true
                                break
                            }
                        }
                    }
                    isConnected
                }.onFailure { e ->
                    logService.logError("establishConnect${tag}", e)
                }.getOrDefault(false)

                yield()
                // Any exception escaping the attempt loop was logged and counted as failure, so
                // the state ends as error rather than staying connecting.
                editableState.update {
                    if (isSuccess) {
                        ConnectionState.connected
                    } else {
                        ConnectionState.error
                    }
                }
            }.apply {
                // Stops the before-connect trace however the job ends, including cancellation by a
                // disconnect.
                invokeOnCompletion {
                    beforeConnectTrace.stop()
                }
            }

            // The swap succeeds only if no other caller stored a job since oldJob was read. On a
            // lost race the unstarted job is cancelled, and the call is ignored while the winning
            // job runs; otherwise the loop builds a fresh job and trace.
            if (establishConnectJob.compareAndSet(oldJob, newJob)) {
                newJob.start()
                return
            }
            newJob.cancel()
            if (!establishConnectJob.value.isCompleted) return
        }
    }

    private fun triggerTrafficGeneration() {
        kotlin.runCatching {
            InternetChecker().hasInternet()
        }
    }

    // Measures inbound bytes received over interval milliseconds: reads the total, waits for
    // network and then interval, and reads it again. Any failure, including either read timing out
    // after interval, returns 0, which the traffic monitor treats as a stall. Example: 5000 then
    // 5000 gives 0; 5000 then 9000 gives 4000.
    private suspend fun calculateTrafficDifference(interval: Long): Long {
        return runCatching {
            val initialBytes = withTimeout(interval) {
                connectedBytesFlow.first().totalInBytes
            }
            awaitNetworkAvailable()
            delay(interval)
            val finalBytes = withTimeout(interval) {
                connectedBytesFlow.first().totalInBytes
            }

            return@runCatching finalBytes - initialBytes
        }.getOrElse {
            return@getOrElse 0L
        }
    }


    // Starts as an already completed job, so the first disconnect passes the guard in
    // safetyDisconnect and the first connect job is not stopped by its check.
    private val disconnectJob = MutableStateFlow(completedJob)
    // Handles to the long-lived collectors; each starter relaunches only when its stored job is
    // missing or no longer active, and safetyDisconnect cancels all three.
    private var connectTracingJob: Job? = null
    private var foregroundStatsJob: Job? = null
    private var reconnectIfNeedJob: Job? = null

    // Entry point for the monitors; source only labels the log lines. Reconnects wait
    // INTERVAL_BETWEEN_RECONNECTS per attempt instead of the 2 s used by connect.
    internal fun reconnect(source: String) {
        Log.d(
            tag,
            "$source reconnectFun call. " +
                    "isActive: establishConnectJob - ${establishConnectJob.value.isActive}"
        )
        if (!establishConnectJob.value.isCompleted) {
            Log.d(tag, "$source reconnectFun aborted by ongoing job")
        } else {
            Log.d(tag, "$source reconnectFun launch")
            establishConnectAndState(
                connectAttemptsRepository.getMaxConnectionAttempts(
                    VPNServiceAdapter.ServiceType.xray
                ),
                INTERVAL_BETWEEN_RECONNECTS
            )
        }
    }

    // Disconnect runs in its own job so callers never block; while one runs, further calls return
    // at once.
    private fun safetyDisconnect() {
        if (!disconnectJob.value.isCompleted) return
        while (true) {
            val lastDisconnectJob = disconnectJob.value
            val disconnectJobNew = supervisorScope.launch(defaultDispatcher) {
                // The monitors are cancelled and awaited first so they cannot call reconnect
                // during teardown; then any connect job is cancelled and awaited before the state
                // changes.
                reconnectIfNeedJob?.cancelAndJoin()
                establishConnectJob.value.cancelAndJoin()
                editableState.update { ConnectionState.disconnecting }
                val newState = kotlin.runCatching {
                    V2RayServiceManager.disconnect()
                    ConnectionState.disconnected
                }.getOrElse { e ->
                    logService.logError("disconnect${tag}", e)
                    ConnectionState.error
                }
                editableState.update { newState }

                // The notification and trace collectors are stopped only after the final state is
                // set; the next connect starts them again.
                foregroundStatsJob?.cancelAndJoin()
                connectTracingJob?.cancelAndJoin()
            }
            if (disconnectJob.compareAndSet(lastDisconnectJob, disconnectJobNew)) {
                return
            }
        }
    }

    // Same completed-job start as disconnectJob, so the first connect passes the guard.
    private val establishConnectJob = MutableStateFlow(completedJob)

    // Posting failures are logged and swallowed, so one bad notification does not end the stats
    // collector.
    internal fun showNotification(notification: Notification) {
        kotlin.runCatching {
            V2RayServiceManager.updateNotification(notification)
        }.onFailure { e -> logService.logError("event_code_25140", e) }
    }

    // Times each connection attempt: a connecting state replaces any running trace, while
    // connected, disconnected or error stops it; disconnecting leaves it running.
    private fun startConnectTracingJob() {
        val curConnectTracingJob = connectTracingJob
        if (curConnectTracingJob != null && curConnectTracingJob.isActive) return

        connectTracingJob = supervisorScope.launch(defaultDispatcher) {
            editableState.collect {
                when (it) {
                    ConnectionState.connecting -> {
                        connectTrace?.stop()
                        connectTrace = createTrace(DURATION_TRACE_NAME).apply { start() }
                    }

                    ConnectionState.connected, ConnectionState.disconnected, ConnectionState.error -> {
                        connectTrace?.stop()
                        connectTrace = null
                    }

                    else -> Unit
                }
            }
        }
    }

    // The expiry is a millisecond value compared with the clock each time the flow emits; the
    // default 0 means not premium.
    private val isPremiumEnabledFlow = settingRepo.getLong(SettingKeys.PREMIUM_EXPIRES, 0)
        .map { it > System.currentTimeMillis() }

    // Posts a rebuilt notification for each value of notificationsFlow until safetyDisconnect
    // cancels the job.
    private fun startForegroundStatsNotifications() {
        val curForegroundStatsJob = foregroundStatsJob
        if (curForegroundStatsJob != null && curForegroundStatsJob.isActive) return
        foregroundStatsJob = supervisorScope.launch(defaultDispatcher) {
            notificationsFlow.collect { showNotification(it) }
        }
    }

    // VpnService.prepare returns null once the user has granted VPN permission; only then are the
    // collectors started and a connect job launched, each start guarded against duplicates.
    override fun connect(activity: MainActivity) {
        val intent = VpnService.prepare(activity)
        if (intent == null) {
            startForegroundStatsNotifications()
            startReconnectIfNeedJob()
            startConnectTracingJob()
            establishConnectAndState(
                connectAttemptsRepository.getMaxConnectionAttempts(
                    VPNServiceAdapter.ServiceType.xray
                ),
                secondsToMillis(2)
            )
        } else {
            // Otherwise the system consent screen is shown, and onActivityResult calls connect
            // again if the user accepts.
            logService.logButtonClick("connect_show_permision_dialog")
            kotlin.runCatching {
                activity.startActivityForResult(intent, START_PROFILE_EMBEDDED)
            }.onFailure { e ->
                logService.logError("startActivityForResult${tag}", e)
            }
        }
    }

    override fun onActivityResult(mainActivity: MainActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == START_PROFILE_EMBEDDED && resultCode == Activity.RESULT_OK) {
            connect(mainActivity)
        }
    }

    // Starts or stops the monitors as the connected flag changes. collectLatest plus the explicit
    // cancel keep at most one monitoring job, and its three loops are its children, so leaving
    // connected cancels them together.
    private fun startReconnectIfNeedJob() {
        val curReconnectIfNeedJob = reconnectIfNeedJob
        if (curReconnectIfNeedJob != null && curReconnectIfNeedJob.isActive) return

        reconnectIfNeedJob = supervisorScope.launch(defaultDispatcher) {
            var monitoringJob: Job? = null
            ea.c_2.K(editableState.map { it == ConnectionState.connected })
                .collectLatest { isConnected ->
                    monitoringJob?.cancel()
                    monitoringJob = if (isConnected) {
                        launch {
                            launchMonitorTraffic()
                            launchMonitorRxTotal()
                            launchReconnectWhenNetworkUnavailable()
                        }
                    } else {
                        null
                    }
                }
        }
    }

    // Each call makes a new, unstarted Firebase Performance trace; callers start and stop it.
    internal fun createTrace(traceName: String): Trace =
        FirebasePerformance.getInstance().newTrace(traceName)

    // Reconnects whenever the inbound byte total does not change over the measured interval.
    internal fun CoroutineScope.launchMonitorTraffic(): Job =
        launch {
            while (isActive) {
                awaitNetworkAvailable()
                // The interval is read again each round, so a changed parameter applies from the
                // next measurement.
                val delay = analyzeParams.getTrafficDelayTimeout().value
                val trafficDiff = calculateTrafficDifference(delay)
                if (trafficDiff == 0L) {
                    reconnect("MonitorTraffic")
                }
            }
        }

    internal fun CoroutineScope.launchMonitorRxTotal(): Job =
        launch {
            // Each round waits for network, then RX_TOTAL_AWAIT_TIMEOUT, then reads the inbound
            // total; a read that times out or a total of 0 triggers reconnect.
            while (isActive) {
                awaitNetworkAvailable()
                delay(RX_TOTAL_AWAIT_TIMEOUT)
                val rxTotal = withTimeoutOrNull(RX_TOTAL_AWAIT_TIMEOUT) {
                    connectedBytesFlow.first().totalInBytes
                }

                if (rxTotal == null || rxTotal == 0L) {
                    reconnect("RxTotal")
                }
            }
        }

    // Launches into the caller's scope instead of returning a job, so it is cancelled together
    // with the monitoring job.
    internal fun CoroutineScope.launchReconnectWhenNetworkUnavailable() {
        launch {
            networkNotAvailableTimeoutTrigger.collect {
                // reconnect itself ignores calls while a connect job is still running.
                if (it) reconnect("NetworkUnavailable")
            }
        }
    }

    companion object {
        private val RX_TOTAL_AWAIT_TIMEOUT = secondsToMillis(10)
        private val INTERVAL_BETWEEN_RECONNECTS = secondsToMillis(1)
        /**
         * Length of an unbroken no-network period while connected before a reconnect is requested.
         */
        internal val WITHOUT_INTERNET_ALIVE_TIMEOUT = secondsToMillis(178)
        /**
         * Request code for the VPN consent activity, matched in onActivityResult.
         */
        private const val START_PROFILE_EMBEDDED = 2
        private const val CONN_ESTABLISH_TRACE_NAME = "xr_before_connect"
        private const val DURATION_TRACE_NAME = "app_xr_connect_duration"
    }
}
