/*
 * Runs the VPN as a foreground Android service. It turns connect and disconnect intents into
 * coroutine jobs that fetch a location config, start the matching protocol and stop it again. The
 * config comes from the remote repository first, then from a stored certificate, then from a
 * generated byeDPI config. currentProtocol is the shared hub: the lazily built state, statistics,
 * duration and switch-history flows all follow it through flatMapLatest, and the stub protocol
 * means no real protocol is active. connectJob and disconnectJobPair serialize the work, so a
 * connect never starts while either job is still running. The connected state and the protocol are
 * saved to ConfigStore, so a restart by the system with a null intent can reconnect with the last
 * protocol.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.retryOrNull
import com.lordavex.common.secondsToMillis
import com.lordavex.common.shouldSkipJobStart
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockDetector
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.utils.LogSaver
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import java.security.GeneralSecurityException
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import com.google.crypto.tink.aead.AeadConfig
import app.config.ConfigStore

/**
 * Each instance injects itself in onCreate, so no injected field may be touched before that call.
 */
class VPNCommonService : VpnService() {

    internal val tag = getClassNameTag()

    /**
     * Parent of every coroutine launched through getScope. It is cancelled only after the
     * disconnect started in onDestroy completes, and getScope replaces it with a new SupervisorJob
     * once it is inactive.
     */
    private var childJob: CompletableJob = SupervisorJob()
    /**
     * Logs uncaught failures from coroutines in both getScope and flowScope. It reads the lateinit
     * logService, so it can only work after onCreate has injected the fields.
     */
    private val corExcHandler = CoroutineExceptionHandler { _, throwable ->
        logService.logError(tag, throwable.toString(), null)
    }
    /**
     * Has its own SupervisorJob, separate from childJob, so cancelling childJob does not stop the
     * shared flows built on this scope.
     */
    private val flowScope: CoroutineScope by lazy { initFlowScope() }
    /**
     * An already completed Job used as the starting value of every job field, so the isActive and
     * isCompleted checks work without nulls before the first launch.
     */
    private val completedJob = Job().apply { complete() }
    /**
     * The flows below are lazy because building them reads injected fields, which are only set
     * once onCreate has run.
     */
    private val configType: Flow<String> by lazy { initConfigType() }
    private val connectConfigFlow: Flow<LocationConfig> by lazy {
        initConnectConfigFlow()
    }
    private val protocolStateFlow: SharedFlow<ConnectionState> by lazy { initProtocolStateFlow() }
    private val connectDurationMillis: SharedFlow<Long> by lazy { initConnectDurationMillis() }
    private val protocolStatisticFlow by lazy { initProtocolStatisticFlow() }
    private val currentLocationNullableFlow: SharedFlow<TimedLocationId?> by lazy { initCurrentLocationNullableFlow() }
    private val currentLocationFlow: Flow<TimedLocationId> by lazy { initCurrentLocationFlow() }
    private val remainTimeMillisFlow: Flow<Long> by lazy { initRemainTimeMillisFlow() }
    private val protocolSwitchHistory: SharedFlow<Pair<ServiceType, ServiceType>> by lazy { initProtocolSwitchHistory() }

    @Inject
    lateinit var serviceBlockDetector: ServiceBlockDetector

    @Inject
    lateinit var logService: LogService

    @Inject
    @SupervisorScope
    lateinit var _scopeFlow: CoroutineScope

    @Inject
    @DefaultDispatcher
    lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    private var foregroundStatsJob: Job = completedJob
    private var reconnectIfNeedJob: Job = completedJob
    private var disconnectIfNeedJob: Job = completedJob
    private var resetConnectTriesJob: Job = completedJob
    private var emitConnectionQualityJob: Job = completedJob
    private var emitConnectDurationJob: Job = completedJob
    private var saveServiceRestoreDataJob: Job = completedJob

    @Inject
    lateinit var configRepository: ConfigDatastoreRepository

    @Inject
    lateinit var locationRepository: ConnectConfigRepository

    @Inject
    lateinit var currentLocationRepo: LocationRestrictionsManager

    @Inject
    lateinit var deviceConnectionState: DeviceConnectionStateObserver

    private var isDestroyed = false

    @Inject
    lateinit var settingRepository: ConfigStore

    @Inject
    lateinit var premiumRepo: PremiumStatusRepository

    @Inject
    lateinit var notifications: VpnNotificationManager

    /**
     * Held in a MutableStateFlow so startConnect can swap in the new connect job through update.
     */
    private val connectJob: MutableStateFlow<Job> = MutableStateFlow(completedJob)
    /**
     * The Boolean records whether the running disconnect belongs to a reconnect. A later
     * disconnect may take over a reconnect disconnect but never a plain one.
     */
    private var disconnectJobPair: Pair<Job, Boolean> = completedJob to false

    /**
     * Placeholder for the no-protocol state. The statistics and switch-history flows filter it
     * out, and disconnect puts it back.
     */
    private val stubProtocol = VPNProtocolStub()

    internal val currentProtocol: MutableStateFlow<VPNProtocol> = MutableStateFlow(stubProtocol)

    private var lastProtocolType: ServiceType? = null

    /**
     * Cache of the last value written to IS_LAST_STATE_VPN_CONNECTED_KEY, so repeated connected
     * states do not write again. Null means nothing has been written by this instance yet.
     */
    private var lastSavedIsVpnConnected: Boolean? = null

    /**
     * Compared with the current protocol type so LAST_CONNECTED_PROTOCOL_KEY is written only when
     * the type changes. The comparison starts from auto.
     */
    private var lastSavedProtocolType: ServiceType = ServiceType.auto

    private var lastReconnectTime: Long = currentTimeMillis()

    @Inject
    lateinit var logSaver: LogSaver

    private var isForegroundStarted = false

    /**
     * Suspends until the availability flow emits true. It has no timeout, so a config fetch
     * attempt waits here for as long as there is no network.
     */
    private suspend fun awaitNetworkAvailable() {
        deviceConnectionState.isNetworkAvailableFlow().filter { it }.first()
    }

    /**
     * Returns true as soon as protocolStateFlow shows any state other than connected within the
     * timeout, and false on timeout. Since the flow replays its latest state, a current connecting
     * state gives true at once. Example: with 1000 ms, connected that drops after 400 ms gives
     * true at about 400 ms, while connected for the whole second gives false.
     */
    private suspend fun isDisconnectedFor(timeoutMillis: Long): Boolean =
        withTimeoutOrNull(timeoutMillis) {
            protocolStateFlow
                .map { it != ConnectionState.connected }
                .distinctUntilChanged()
                .flatMapLatest { isDisconnected -> flowOf(isDisconnected) }
                .first { it }
        } ?: false

    /**
     * Incremented on each reconnect and passed to the config repository, clamped to at least 0. It
     * is reset by ACTION_CONNECT and by the five-minute reset job, but not by a restart through
     * the system.
     */
    private var connectTries = 0

    private var useAltTunnel = true

    /**
     * instanceIds from the last fetched config, sent with the next request. It keeps its old value
     * when a config returns null there.
     */
    private var skipIds: String = ""

    @Inject
    lateinit var metrics: VpnMetricsCollector

    /**
     * Protocol key string from the connect intent or from storage on restore. It picks the
     * WireGuard or adaptive config source and is logged with each fetch.
     */
    private var selectedByUserProtocol: String = "auto"

    @Inject
    lateinit var vpnStatsMediator: VPNStatsMediator

    @Inject
    lateinit var protocolManager: ProtocolManager

    private var remainTimeExceedNotificationText = ""

    /**
     * A plain disconnect that is already running wins and the new call returns. A running
     * reconnect disconnect is replaced instead. needReconnect true keeps the reconnect monitor
     * running and skips the disconnected state, so listeners see no disconnected state between the
     * two connects.
     */
    private fun disconnect(from: String, needReconnect: Boolean = false) {
        logService.analyticLog(tag, "on_disconnect_from", from)
        val (job, isReconnect) = disconnectJobPair
        if (job.isActive) {
            if (!isReconnect) {
                logService.analyticLog(tag, "disconnect_already_started")
                return
            } else {
                logService.analyticLog(
                    tag,
                    "prev_disconnect_from_reconnect_will_be_aborted"
                )
            }
        }
        // The new coroutine cancels the previous disconnect job itself, so at most one disconnect
        // keeps running. The pair is stored after launch returns, so later callers see the new
        // job.
        val currentDisconnectJob = getScope().launch {
            job.cancel()
            if (!needReconnect) {
                // The reconnect monitor starts again on the next startConnect.
                reconnectIfNeedJob.cancel()
            }

            // Setting the stub after the real disconnect switches the derived flows over, and the
            // next startConnect publishes a fresh protocol.
            currentProtocol.value.disconnect()
            currentProtocol.value = stubProtocol

            if (!needReconnect) {
                vpnStatsMediator.emitConnectState(ConnectionState.disconnected)
            }
        }

        disconnectJobPair = currentDisconnectJob to needReconnect
    }

    /**
     * Cancelling childJob stops every coroutine from getScope, including the helper jobs. This
     * runs only once the destroy disconnect has finished, so the protocol is stopped before the
     * scope goes away.
     */
    private fun onDisconnectJobCompletion(cause: Throwable?) {
        logService.analyticLog(
            tag,
            "onCompletionDisconnectJob",
            "serviceHashCode: ${hashCode()}"
        )
        childJob.cancel()
    }

    /**
     * Injection must come first because every later step uses injected fields. Going to the
     * foreground right away meets the Android rule for services started as foreground services.
     */
    override fun onCreate() {
        (applicationContext as MyApplication).appComponent.inject(this)

        ensureForeground()

        logService.analyticLog(
            tag,
            "onCreate",
            "serviceHashCode: ${hashCode()}"
        )

        // Publishes an initial disconnected state so listeners do not hold a state left over from
        // an earlier instance.
        getScope().launch { vpnStatsMediator.emitConnectState(ConnectionState.disconnected) }

        logSaver.initFile(this)
        try {
            // Registers the Tink AEAD primitives. A failure is only printed and creation
            // continues.
            AeadConfig.register()
        } catch (gse: GeneralSecurityException) {
            gse.printStackTrace()
        }
        super.onCreate()
    }

    /**
     * Called when the system takes back VPN permission. The flag makes the restore data job, when
     * it completes, record the VPN as not connected.
     */
    override fun onRevoke() {
        isDisconnectedByUser = true
        disconnect("onRevoke")
        super.onRevoke()
    }

    /**
     * isDestroyed stops any later notifications. If disconnect returned early because a plain
     * disconnect was already running, disconnectJobPair still holds that job, so the completion
     * handler waits for it. If the job has already completed, the handler runs at once.
     */
    override fun onDestroy() {
        logService.analyticLog(
            tag,
            "onDestroy",
            "serviceHashCode: ${hashCode()}"
        )
        isDestroyed = true
        disconnect("onDestroy")
        isShowingNotification = false
        disconnectJobPair.first.invokeOnCompletion {
            onDisconnectJobCompletion(it)
        }
        super.onDestroy()
    }

    /**
     * Foreground-service timeout callbacks are only logged before the default handling runs.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        logService.analyticLog(tag, "onTimeout", "startId: $startId, fgsType: $fgsType")
        super.onTimeout(startId, fgsType)
    }

    override fun onTimeout(startId: Int) {
        logService.analyticLog(
            tag,
            "onTimeout",
            "startId: $startId"
        )
        super.onTimeout(startId)
    }

    /**
     * The static flag is set on every call, but startForeground runs once per instance, using the
     * shared notification id that later notify calls replace.
     */
    private fun ensureForeground() {
        isShowingNotification = true
        if (!isForegroundStarted) {
            logService.analyticLog(
                tag,
                "onStartForeground",
                "serviceHashCode: ${hashCode()}"
            )
            startForeground(
                notifications.notificationId,
                notifications.emptyQuietNotificationBuilder.build()
            )
            isForegroundStarted = true
        }
    }

    /**
     * A null intent means the system recreated the service because of START_STICKY. That path
     * reconnects only if the last saved state was connected. An intent path handles ACTION_CONNECT
     * and ACTION_DISCONNECT, and any other action only keeps the service in the foreground.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {

        ensureForeground()

        logService.analyticLog(
            tag,
            "onStartCommand",
            "serviceHashCode" to hashCode(),
            "action" to intent?.action.toString()
        )

        // A start on a destroyed instance is only logged and the command is still processed.
        if (isDestroyed) {
            logService.analyticLog(
                tag,
                "attempt_to_start_destroyed_service",
                "serviceHashCode" to hashCode()
            )
        }

        if (intent.isRestoredByOS()) {
            getScope().launch {
                val isLastStateVpnConnected =
                    settingRepository.getBoolean(IS_LAST_STATE_VPN_CONNECTED_KEY, false).first()
                logService.analyticLog(
                    tag,
                    "on_restore_after_service_kill",
                    "isLastVpnStateConnected: $isLastStateVpnConnected"
                )
                // The VPN was not connected when the service was killed, so the service shows the
                // dismissible disconnected notification and stays idle.
                if (!isLastStateVpnConnected) {
                    showAlwaysNotifyNotification()
                    return@launch
                }
                startSaveServiceRestoreDataJob()
                // A blank stored key becomes null, so the current selectedByUserProtocol, "auto"
                // in a fresh instance, is kept.
                val lastProtocolStrType = settingRepository
                    .getString(LAST_CONNECTED_PROTOCOL_KEY, "")
                    .first()
                    .takeIf { str -> str.isNotBlank() }
                selectedByUserProtocol = lastProtocolStrType ?: selectedByUserProtocol
                startConnect("onStartCommand_restored_service")
            }
        } else {
            ensureForeground()
            when (intent?.action) {
                ACTION_CONNECT -> {
                    // Launched because the helper is a suspend function. Starting it again is
                    // skipped while the earlier job is still running.
                    getScope().launch { startSaveServiceRestoreDataJob() }
                    // Precondition: a connect intent must carry PROTOCOL_TYPE_KEY, because both !!
                    // throw otherwise.
                    selectedByUserProtocol = intent!!.getStringExtra(PROTOCOL_TYPE_KEY)!!
                    connectTries = 0
                    startConnect("onStartCommand")
                }

                ACTION_DISCONNECT -> {
                    isDisconnectedByUser = true
                    // The cancel triggers onSaveServiceRestoreDataJobCompletion, which stores
                    // false because of the flag set just above, so a later restart by the system
                    // stays disconnected.
                    saveServiceRestoreDataJob.cancel()
                    disconnect("onStartCommand")
                }
            }
        }
        return START_STICKY
    }

    private fun Intent?.isRestoredByOS() = this == null

    /**
     * The flag is cleared first, so a later completion of the job does not store false. The
     * collector writes true on the first connected state and the protocol key on each change of
     * type. It never writes false itself, so a kill while connected leaves true for the restore
     * path.
     */
    private suspend fun startSaveServiceRestoreDataJob() {
        isDisconnectedByUser = false
        if (saveServiceRestoreDataJob.shouldSkipJobStartFun("saveServiceRestoreDataJob"))
            return

        saveServiceRestoreDataJob = getScope().launch(ioDispatcher) {
            protocolStateFlow.collect { state ->
                if (state != ConnectionState.connected) return@collect
                if (lastSavedIsVpnConnected != true) {
                    lastSavedIsVpnConnected = true
                    settingRepository.set(IS_LAST_STATE_VPN_CONNECTED_KEY, true)
                }
                val protocolType = currentProtocol.value.type
                if (protocolType != lastSavedProtocolType) {
                    lastSavedProtocolType = protocolType
                    settingRepository.set(LAST_CONNECTED_PROTOCOL_KEY, protocolType.toProtocolKeyString())
                }
            }
        }.also { it.invokeOnCompletion(::onSaveServiceRestoreDataJobCompletion) }
    }

    /**
     * cause is ignored. Only a completion after a disconnect by the user stores not connected.
     */
    private fun onSaveServiceRestoreDataJobCompletion(cause: Throwable?) {
        logService.analyticLog(
            tag,
            "onSaveServiceRestoreDataJobCancel",
            "isDisconnectedByUser: $isDisconnectedByUser"
        )
        if (isDisconnectedByUser) {
            lastSavedIsVpnConnected = false
            settingRepository.set(IS_LAST_STATE_VPN_CONNECTED_KEY, false)
        }
    }

    private var isDisconnectedByUser = false


    /**
     * Gives up if any disconnect is running. Otherwise it waits for a running connect to finish,
     * then performs a reconnect disconnect, waits for it and starts a new connect with
     * connectTries raised by one.
     */
    private suspend fun reconnect(from: String) {
        logService.analyticLog(tag, "on_reconnect")

        val (disconnectJob) = disconnectJobPair

        if (disconnectJob.isActive) {
            logService.analyticLog(tag, "reconnect_aborted_by_ongoing_disconnect")
            return
        }

        if (connectJob.value.isActive) {
            logService.analyticLog(
                tag,
                "reconnect_wait_ongoing_connect"
            )
            connectJob.value.join()
        }
        withContext(defaultDispatcher) {
            showReconnectNotification()
            disconnect(from, true)
            disconnectJobPair.first.join()
            connectTries++
            startConnect(from)
        }
    }

    /**
     * Refuses to start while a connect or disconnect job is incomplete. The loop reads a fresh
     * config each pass because connectConfigFlow is cold. A missing text or an unknown protocol
     * waits 1 s and retries, while an exception from the fetch ends in a plain disconnect. Success
     * publishes the protocol, starts the helper jobs, connects and returns.
     */
    private fun startConnect(from: String) {
        with(Bundle()) {
            putString("source", from)
            putString("selectedByUserProtocol", selectedByUserProtocol)
            putInt("connectTries", connectTries)
            logService.analyticLog(tag, "on_startConnect", this)
        }

        if (!connectJob.value.isCompleted) {
            logService.analyticLog(
                tag, "startConnect_aborted", "source - $from, by ongoing job"
            )
            return
        } else if (!disconnectJobPair.first.isCompleted) {
            logService.analyticLog(
                tag, "startConnect_aborted", "source - $from, due disconnectJob"
            )
            return
        }

        val reconnectInterval = secondsToMillis(1)

        // previousConnectJob appears only in the disconnect source name.
        connectJob.update { previousConnectJob ->
            getScope().launch(defaultDispatcher) {
                vpnStatsMediator.emitConnectState(ConnectionState.connecting)

                // The loop ends on success, on a fetch failure or on cancellation.
                // lastReconnectTime at the end is reached only when the loop's check sees
                // cancellation.
                while (isActive) {
                    with(Bundle()) {
                        putInt("connectTries", connectTries)
                        logService.analyticLog(tag, "startConnect", this)
                    }

                    val connectConfig = try {
                        connectConfigFlow.first()
                    } catch (e: Exception) {
                        disconnect("startConnect_${previousConnectJob::class.simpleName}")
                        lastReconnectTime = currentTimeMillis()
                        return@launch
                    }

                    // toVpnConfig depends on this check, because it dereferences text with !!.
                    if (connectConfig.text == null) {
                        logService.logError(tag, "startConnect_bad_location_text", null)
                        delay(reconnectInterval)
                        continue
                    }

                    // A null or unrecognized protocol string becomes wireguard, so ProtocolManager
                    // is asked for WireGuard in those cases.
                    val protocolValue = connectConfig.protocol.toServiceType()
                    val protocolInstance = protocolManager.get(protocolValue)

                    if (protocolInstance == null) {
                        logService.analyticLog(
                            tag, "startConnect_protocol_is_null_for",
                            connectConfig.protocol.toString()
                        )
                        delay(reconnectInterval)
                        continue
                    } else {

                        logService.analyticLog(
                            tag, "startConnect_protocol",
                            "initProtocol" to protocolInstance.type.toString(),
                            "configProtocol" to connectConfig.protocol.toString()
                        )

                        // init runs before the instance is published, so collectors of its flows
                        // only see an initialized protocol.
                        protocolInstance.init()

                        currentProtocol.value = protocolInstance

                        vpnStatsMediator.emitCurrentServiceType(protocolInstance.type)

                        // Each helper launch is skipped while the same job is still running, so on
                        // a reconnect the existing monitors keep going. They start before connect,
                        // so the state changes during the connect are seen.
                        startResetConnectTriesJob()
                        startReconnectIfNeedJob()
                        startForegroundStatsJob()
                        startDisconnectIfNeedJob()
                        startEmitConnectDurationJob()
                        startConnectionQualityJob()

                        val vpnConfig = connectConfig.toVpnConfig()

                        protocolInstance.connect(vpnConfig)

                        logService.analyticLog(tag, "startConnect_done")

                        lastReconnectTime = currentTimeMillis()
                        return@launch
                    }
                }
                lastReconnectTime = currentTimeMillis()
            }
        }
    }

    /**
     * Forwards the duration ticks to the mediator. When the job ends, for example through childJob
     * cancellation, the completion handler resets the shown duration to 0.
     */
    private suspend fun startEmitConnectDurationJob() {
        if (emitConnectDurationJob.shouldSkipJobStartFun("emitConnectDurationJob"))
            return

        emitConnectDurationJob = getScope().launch(defaultDispatcher) {
            connectDurationMillis.collect { vpnStatsMediator.setConnectDuration(it) }
        }.also { it.invokeOnCompletion(::onEmitConnectDurationJobCompletion) }
    }

    private fun onEmitConnectDurationJobCompletion(cause: Throwable?) {
        vpnStatsMediator.setConnectDuration(0L)
    }

    private suspend fun startConnectionQualityJob() {
        if (emitConnectionQualityJob.shouldSkipJobStartFun("emitConnectionQualityJob"))
            return

        emitConnectionQualityJob = getScope().launch(ioDispatcher) {
            // The quality checks run beside the statistics collection that feeds the connect bytes;
            // a failed check is handled by the scope's handler and leaves the statistics running.
            supervisorScope {
                launch { ConnectionQualityJob(this@VPNCommonService)(this) }
                // Collecting keeps protocolStatisticFlow subscribed, so its onEach keeps pushing
                // byte counts to the mediator. With WhileSubscribed(0, 0), the upstream stops as
                // soon as this collector leaves.
                protocolStatisticFlow.collect()
            }
        }
    }

    /**
     * Started once and not restarted while it waits, so the five-minute window counts from the
     * first connect. Example: reconnects at minutes 1 and 2 raise connectTries to 2, and at minute
     * 5 it returns to 0. The next connect opens a new window.
     */
    private suspend fun startResetConnectTriesJob() {
        if (resetConnectTriesJob.shouldSkipJobStartFun("resetConnectTriesJob"))
            return

        val resetDelay = 5.minutes
        resetConnectTriesJob = getScope().launch(ioDispatcher) {
            delay(resetDelay)
            connectTries = 0
        }
    }

    private suspend fun startDisconnectIfNeedJob() {
        if (disconnectIfNeedJob.shouldSkipJobStartFun("disconnect_if_need_job")) return
        disconnectIfNeedJob = getScope().launch(defaultDispatcher) {
            // Both inputs are followed: the time left and the premium status both change when a
            // time package runs out, in either order.
            combine(remainTimeMillisFlow, premiumRepo.isPremiumActive) { remainTimeMillis, isPremium ->
                remainTimeMillis <= 0 && !isPremium
            }.distinctUntilChanged().collect { isExceeded ->
                if (isExceeded) disconnect("remain_time_exceed")
            }
        }
    }

    private suspend fun startReconnectIfNeedJob() {
        if (reconnectIfNeedJob.shouldSkipJobStartFun("reconnect_if_need_job")) return
        reconnectIfNeedJob = getScope().launch {
            // Each time the network becomes available, a reconnect follows if the VPN is not
            // connected within 1 s. The replayed current state is not a network becoming available.
            deviceConnectionState.isNetworkAvailableFlow().drop(1).filter { it }.collect {
                if (isDisconnectedFor(secondsToMillis(1))) {
                    reconnect("reconnect_due_no_connection")
                }
            }
        }
    }

    private suspend fun startForegroundStatsJob() {
        if (foregroundStatsJob.shouldSkipJobStartFun("foreground_job")) return
        foregroundStatsJob = getScope().launch(defaultDispatcher) {
            // Each connected state refreshes the notification with the time set to now, so its
            // chronometer counts from the moment the connection was made.
            protocolStateFlow.collect { state ->
                if (state == ConnectionState.connected) {
                    showNotification(notifications.emptyQuietNotificationBuilder)
                }
            }
        }
    }

    /**
     * Delegates to the shared helper with an empty block. Callers skip the launch when it returns
     * true.
     */
    private suspend fun Job.shouldSkipJobStartFun(name: String): Boolean =
        shouldSkipJobStart(this, name) { }

    /**
     * Uses the noisy builder with remainTimeExceedNotificationText when that text is not blank,
     * and the quiet disconnected builder otherwise. The notification is made dismissible and has
     * no chronometer.
     */
    private fun showAlwaysNotifyNotification() {
        val remainTimeText = remainTimeExceedNotificationText.takeIf { it.isNotBlank() }
        val notificationBuilder = if (remainTimeText != null) {
            notifications.emptyNoisyNotificationBuilder.apply { setContentText(remainTimeText) }
        } else {
            notifications.emptyQuietDisconnectedNotificationBuilder.apply {
                setContentText(getString(R.string.m_secure_your_wifi))
            }
        }
        notificationBuilder.setOngoing(false)
        showNotification(notificationBuilder, false)
    }

    private fun showReconnectNotification() {
        val notificationBuilder = notifications.emptyQuietNotificationBuilder
        notificationBuilder.setContentText(getString(R.string.reconnecting))
        showNotification(notificationBuilder)
    }

    /**
     * showWhen true sets the time to now and turns the chronometer on. False turns the chronometer
     * off and leaves the time as it was.
     */
    private fun showNotification(notificationBuilder: NotificationCompat.Builder, showWhen: Boolean = true) {
        if (showWhen) {
            notificationBuilder.setWhen(currentTimeMillis())
            notificationBuilder.setUsesChronometer(true)
        } else {
            notificationBuilder.setUsesChronometer(false)
        }
        showNotification(notificationBuilder.build())
    }

    /**
     * Posts under the foreground notification id, so it replaces the foreground notification's
     * content. Nothing is posted after onDestroy.
     */
    private fun showNotification(notification: Notification) {
        if (isDestroyed) {
            logService.analyticLog(
                tag,
                "notification_not_showed_because_service_destroyed",
                "serviceHashCode: ${hashCode()}"
            )
            return
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notifications.notificationId, notification)
    }

    /**
     * The last fallback, which needs neither network nor a stored certificate. Its key "bd" maps
     * back to byeDPI through toServiceType.
     */
    private fun generateByeDpiConfig(): LocationConfig {
        logService.analyticLog(tag, "get_config_from_local_bye_Dpi")
        return LocationConfig(
            1,
            "",
            "",
            "",
            "",
            true,
            true,
            true,
            "",
            "",
            "",
            "",
            "",
            ServiceType.byeDPI.toProtocolKeyString()
        )
    }

    /**
     * retryOrNull gets 4 and a 1 s interval. Each attempt waits for network, needs an activated
     * current location and fetches from the source picked by selectedByUserProtocol. A failure is
     * logged and becomes null for the retry, while LocationNotActivatedException is rethrown out
     * of the onFailure chain.
     */
    private suspend fun getConfigFromRemote(): LocationConfig? {
        return retryOrNull(4, secondsToMillis(1)) { attempt ->
            runCatching {
                logService.analyticLog(tag, "get_config_wait_network", "$attempt")

                awaitNetworkAvailable()

                logService.analyticLog(
                    tag,
                    "get_config_network_available",
                    "$attempt"
                )

                // A snapshot, so the request and the log use the same value even if connectTries
                // changes meanwhile.
                val connectTriesValue = connectTries

                val currentTimedLocationId =
                    currentLocationNullableFlow.first()

                // A null location and a location that is not activated both end in
                // LocationNotActivatedException, with a null id in the first case.
                if (currentTimedLocationId != null && currentTimedLocationId.isActivated) {
                    val configTypeValue = configType.first()

                    // WireGuard picked by the user (or by a link, whose config is saved for the
                    // location) is read through the WireGuard config sources.
                    val configfetched = if (selectedByUserProtocol == ServiceType.wireguard.toProtocolKeyString()) {
                        locationRepository.getWGConfig(
                            currentTimedLocationId.locationId,
                            configTypeValue,
                            skipIds,
                            if (connectTriesValue < 0) 0 else connectTriesValue
                        )
                    } else locationRepository.getOpenVpnAdaptiveConfig(
                        currentTimedLocationId.locationId,
                        configTypeValue,
                        skipIds,
                        if (connectTriesValue < 0) 0 else connectTriesValue,
                        selectedByUserProtocol
                    )

                    logGotLocation(
                        configfetched,
                        currentTimedLocationId,
                        configTypeValue,
                        attempt,
                        connectTriesValue
                    )

                    skipIds = configfetched.instanceIds ?: skipIds

                    return@runCatching configfetched
                } else {
                    logService.analyticLog(
                        tag,
                        "location_not_activated"
                    )
                    throw LocationNotActivatedException(currentTimedLocationId?.locationId)
                }
            }.onFailure {
                with(Bundle()) {
                    putString("message", it.message)
                    logService.analyticLog(tag, "connect_get_config_fail", this)
                }
            }.onFailure { e ->
                if (e is LocationNotActivatedException) {
                    throw e
                }
            }.getOrNull()
        }
    }

    /**
     * Builds the status label from the vip and list flags, treating null as false. Example: vip
     * true and list false gives "Vip", and both null gives "unkown".
     */
    private fun logGotLocation(
        config: LocationConfig, timedLocationId: TimedLocationId, configType: String?, attempt: Int,
        connectTriesValue: Int
    ) {
        val userStatus = if (config.vip == true && config.list == true)
            "VipAndList"
        else if (config.vip == true)
            "Vip"
        else if (config.list == true)
            "List"
        else
            "unkown"

        with(Bundle()) {
            putString("requested", selectedByUserProtocol)
            putString("got", config.protocol)
            putInt("requestedLocationId", timedLocationId.locationId)
            putInt("sId", config.id)
            putString("uStatusGot", userStatus)
            putString("uStatusRequested", configType)
            putString("skipIdsGot", config.instanceIds)
            putString("skipIdsRequested", skipIds)
            putInt("attempt", attempt)
            putInt("connectTry", connectTriesValue)
            logService.analyticLog(tag, "got_config", this)
        }
    }

    /**
     * Returns null when no certificate is stored, which sends initConnectConfigFlow to the byeDPI
     * fallback. With useAltTunnel true, the altTun field gets "wstun_port_replace".
     */
    private suspend fun getConfigFromLocal(): LocationConfig? {
        logService.analyticLog(tag, "get_config_from_local")

        return configRepository.getConfigCert().first()?.let { confCert ->
            LocationConfig(
                1,
                "",
                "",
                "",
                confCert,
                true,
                true,
                true,
                "",
                "",
                "",
                "",
                if (useAltTunnel) "wstun_port_replace" else "",
                "openvpn"
            )
        }
    }

    /**
     * Precondition: text is not null, as checked in startConnect. A null altTun becomes an empty
     * string.
     */
    private fun LocationConfig.toVpnConfig(): VPNConfig {
        return VPNConfig(this@VPNCommonService, text!!, altTun ?: "", isStatic())
    }

    // Recreates the child job when it was cancelled, so new coroutines can still be launched
    private fun getScope(): CoroutineScope {
        if (!childJob.isActive) {
            logService.analyticLog(tag, "child_job_recreated")
            childJob = SupervisorJob()
        }
        // A new scope object is built on each call, but all of them share childJob, so their
        // coroutines are cancelled together.
        return CoroutineScope(defaultDispatcher + childJob + corExcHandler)
    }

    /**
     * Cold: every collection runs the whole remote, then local, then byeDPI chain again. Each
     * startConnect pass therefore fetches anew.
     */
    private fun initConnectConfigFlow(): Flow<LocationConfig> = flow {
        emit(getConfigFromRemote() ?: getConfigFromLocal() ?: generateByeDpiConfig())
    }

    private fun initCurrentLocationFlow(): Flow<TimedLocationId> = currentLocationNullableFlow.filterNotNull()

    /**
     * Maps the premium status to the config tier string sent with each fetch, "vip" or "free".
     */
    private fun initConfigType(): Flow<String> =
        premiumRepo.isPremiumActive.map { isPremium -> if (isPremium) "vip" else "free" }

    /**
     * Skips the stub and follows the current protocol's statistics, reporting bytes as a side
     * effect. A replay of 1 with immediate expiry means a new subscriber after a gap gets no stale
     * value.
     */
    private fun initProtocolStatisticFlow() =
        currentProtocol.filterNot { it is VPNProtocolStub }
            .flatMapLatest { it.statisticFlow }
            .onEach { vpnStatsMediator.setConnectBytes(it) }
            .shareIn(
                flowScope,
                SharingStarted.WhileSubscribed(0, 0),
                1
            )

    /**
     * While connected, it ticks every second from 0, counting from when the connected state was
     * seen. Any other state gives a single 0, and flatMapLatest cancels the ticker when the state
     * changes. Example: connected at T gives 0, about 1000, about 2000 and so on.
     */
    private fun initConnectDurationMillis(): SharedFlow<Long> =
        protocolStateFlow.flatMapLatest { state ->
            if (state == ConnectionState.connected) {
                flow {
                    val startTime = currentTimeMillis()
                    while (true) {
                        emit(currentTimeMillis() - startTime)
                        delay(secondsToMillis(1))
                    }
                }
            } else {
                flowOf(0L)
            }
        }.shareIn(
            flowScope,
            SharingStarted.WhileSubscribed(0, 0),
            1
        )

    /**
     * Shares one upstream among the concurrent first() calls in the config fetch. The upstream
     * stops when none remain.
     */
    private fun initCurrentLocationNullableFlow(): SharedFlow<TimedLocationId?> =
        currentLocationRepo.getCurrentTimedLocationId()
            .shareIn(
                flowScope,
                SharingStarted.WhileSubscribed(0, 0),
                1
            )

    /**
     * Converts the premium remaining connect time to milliseconds for the disconnect-if-needed
     * check.
     */
    private fun initRemainTimeMillisFlow(): Flow<Long> = flow {
        emitAll(premiumRepo.vipConnectRemainTime.map { it.inWholeMilliseconds })
    }

    /**
     * scan pairs each published real protocol with the one before. The seed (null, null) and the
     * first (null, A) are dropped, so a switch from wireguard to openVPN emits (wireguard,
     * openVPN). Repeated identical pairs are dropped.
     */
    private fun initProtocolSwitchHistory(): SharedFlow<Pair<ServiceType, ServiceType>> =
        currentProtocol.filterNot { it is VPNProtocolStub }
            .scan(Pair<ServiceType?, ServiceType?>(null, null)) { (_, current), protocol ->
                current to protocol.type
            }
            .mapNotNull { (previous, current) ->
                if (previous == null || current == null) null else previous to current
            }
            .distinctUntilChanged()
            .shareIn(
                flowScope + ioDispatcher,
                SharingStarted.WhileSubscribed(0, 0),
                1
            )

    /**
     * Mirrors the current protocol's state and forwards each state to the mediator, but only while
     * at least one collector is subscribed, such as the restore, foreground, duration or
     * isDisconnectedFor collectors.
     */
    private fun initProtocolStateFlow(): SharedFlow<ConnectionState> =
        currentProtocol.flatMapLatest { it.stateFlow }
            .onEach { vpnStatsMediator.emitConnectState(it) }
            .shareIn(
                scope = flowScope,
                started = SharingStarted.WhileSubscribed(
                    stopTimeoutMillis = 0,
                    replayExpirationMillis = 0
                ),
                replay = 1
            )

    private fun initFlowScope() =
        CoroutineScope(
            defaultDispatcher + SupervisorJob()
                    + corExcHandler
        )

    /**
     * isShowingNotification is static and volatile, so other components can read it without a
     * service instance. It is set in ensureForeground and cleared in onDestroy.
     */
    companion object {
        @Volatile
        private var isShowingNotification = false

        fun isShowingNotification(): Boolean {
            return isShowingNotification
        }

        private const val IS_LAST_STATE_VPN_CONNECTED_KEY = "is_last_state_vpn_connected"
        private const val LAST_CONNECTED_PROTOCOL_KEY = "last_connected_protocol"
        const val ACTION_CONNECT = "com.lordavex.fast.simplevpnpro.services.VPNConnectionService.CONNECT"
        const val ACTION_DISCONNECT = "com.lordavex.fast.simplevpnpro.services.VPNConnectionService.DISCONNECT"
        const val START_SERVICE = "com.lordavex.fast.simplevpnpro.START_VPN_CONNECTION_SERVICE"
        const val STOP_SERVICE = "com.lordavex.fast.simplevpnpro.STOP_VPN_CONNECTION_SERVICE"
        const val PROTOCOL_TYPE_KEY = "protocol_type"
        const val USE_ALT_TUNNEL_KEY = "use_alt_tunnel"

        // JvmName is required because this function and the extension below would otherwise
        // compile to the same JVM signature.
        @JvmName("toProtocolKeyStringOf") fun toProtocolKeyString(type: ServiceType): String = type.toProtocolKeyString()

        // Both WireGuard variants become "wg", and both OpenVPN variants become "openvpn".
        fun ServiceType.toProtocolKeyString(): String {
            return when (this) {
                ServiceType.auto -> "auto"
                ServiceType.openVPN, ServiceType.openVPNAltTun -> "openvpn"
                ServiceType.wireguard, ServiceType.wireguardAltTun -> "wg"
                ServiceType.xray -> "xray"
                ServiceType.shadowsocks -> "shadowsocks"
                ServiceType.byeDPI -> "bd"
            }
        }

        // Any string not matched here, including null, "wg" and "auto", becomes wireguard.
        fun String?.toServiceType(): ServiceType {
            return when (this) {
                "openvpn" -> ServiceType.openVPN
                "xr" -> ServiceType.xray
                "ss" -> ServiceType.shadowsocks
                "bd" -> ServiceType.byeDPI
                else -> ServiceType.wireguard
            }
        }
    }
}
