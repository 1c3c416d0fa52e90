/*
 * Runs an OpenVPN connection behind the app's VPNProtocol interface. startVPN, under a mutex,
 * creates an OpenVPNServiceV2, parses the inline config into a temporary profile, starts it and
 * waits for a connected or error status. Status and byte counts are derived from the mService flow
 * through flatMapLatest and shared in flowScope, while editableState holds the state published to
 * callers. init must run before connect: it creates the childJob that the service scope and helper
 * jobs hang from, and starts a listener that disconnects when mService is cleared.
 * internalDisconnect takes the same mutex, cancels childJob, stops and clears the service and sets
 * the final state.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.common.createTrace
import com.lordavex.common.getClassNameTag
import com.lordavex.common.shouldSkipJobStart
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlin.jvm.internal.Ref
import com.lordavex.logger.api.LogService
import de.ixvetix.openvpn.VpnProfile
import de.ixvetix.openvpn.core.ConfigParser
import de.ixvetix.openvpn.core.Connection
import de.ixvetix.openvpn.core.OpenVPNServiceV2
import de.ixvetix.openvpn.core.ProfileManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.transformWhile
import kotlin.time.Duration.Companion.seconds

@Suppress("LongLine")
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class ProtocolOpenVPN(
    private val appContext: Context,
    scope: CoroutineScope,
    internal val logService: LogService,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    deviceConnectionState: DeviceConnectionStateObserver,
    @CompletedJob completedJob: Job,
    private val globalConstMediator: GlobalConstMediator,
) : VPNProtocol {
    /**
     * Parent of every coroutine launched through getCoroutineScope. internalDisconnect cancels it,
     * so init has to replace it with a new SupervisorJob before helper jobs can run again.
     */
    private var childJob: Job = completedJob

    // Hands uncaught coroutine exceptions on to the handler of the outer scope
    private val corExcHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        scope.coroutineContext[CoroutineExceptionHandler]?.handleException(context, throwable)
    }
    /**
     * Kept apart from childJob so the shared flows outlive disconnects. The SupervisorJob stops
     * one failing sharing coroutine from cancelling the others.
     */
    private val flowScope: CoroutineScope = CoroutineScope(defaultDispatcher + SupervisorJob() + corExcHandler)
    private val editableState = MutableStateFlow(ConnectionState.disconnected)
    override val stateFlow: Flow<ConnectionState>
        get() = editableState
    internal val tag = this.getClassNameTag()
    /**
     * Holds the current OpenVPN backend, or null when there is none. Any change to null after init
     * makes the listener in startCreateAndListenTunIfNeedJobJob call internalDisconnect.
     */
    private val mService = MutableStateFlow<OpenVPNServiceV2?>(null)

    /**
     * Serializes startVPN and internalDisconnect, so a disconnect waits until a running connect
     * attempt has finished its establishment check.
     */
    private val mutex = Mutex()

    private var disconnectIfNeedJob: Job = completedJob

    private var createAndListenTunIfNeedJob: Job = completedJob

    private var pauseUnpauseJob: Job = completedJob

    private var connectTracingJob: Job = completedJob

    /**
     * mConnections keeps the profile's original connections from before they are rewritten to
     * loopback, and altTun is the requested alternative tunnel. Together they feed
     * altTunnelConnectFlow.
     */
    private val mConnections = MutableStateFlow<Array<Connection>?>(null)
    private val altTun = MutableStateFlow("")
    private fun resetTunnelData() {
        mConnections.value = null
        altTun.value = ""
    }

    /**
     * Builds a new scope on every call, tied to whichever childJob is current at that moment.
     */
    private fun getCoroutineScope() = CoroutineScope(
        childJob + defaultDispatcher + corExcHandler,
    )

    /**
     * Parses the config using the mediator's key string and CA bytes, optionally redirects the
     * profile, validates it and registers it as the temporary profile. Any failure is logged and
     * rethrown as a RemoteException with the original message, and startVPN turns that into a
     * failed connect.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun getConfig(
        inlineConfig: String,
        altTun: String,
    ): OVPNConf {
        val cp = ConfigParser()
        try {
            cp.parseConfig(inlineConfig, globalConstMediator.ckString, globalConstMediator.caBytes)
            val vp = cp.convertProfile() // Analyse the config
            vp.mName = com.lordavex.fast.simplevpnpro.core.common.getEnglishAppName(appContext)

            var tmpAltTunIP = ""

            if (altTun != "") {
                vp.mServerPort = "43874"
                mConnections.value = vp.mConnections
                val conn: Connection = vp.mConnections[0]
                tmpAltTunIP = conn.mServerName

                // Cloning leaves the Connection held in mConnections with its real server name,
                // which altTunnelConnectFlow reads.
                val clone = conn.clone() as Connection

                clone.mServerPort = "43874"
                clone.mServerName = "127.0.0.1"

                vp.mConnections = arrayOf(clone)
            }

            val result = vp.checkProfile(appContext)
            // checkProfile returns a string resource id. Anything other than no_error_found aborts
            // with that message.
            if (result != R.string.no_error_found) {
                throw RemoteException(appContext.getString(vp.checkProfile(appContext)))
            }
            com.lordavex.fast.simplevpnpro.core.common.setAllowedApps(appContext, vp)

            ProfileManager.setTemporaryProfile(appContext, vp)
            vp.needUserPWInput(null, null)
            return OVPNConf(
                vpnProfile = vp,
                altTunIP = tmpAltTunIP,
                altTunPort = "",
            )
        } catch (e: Throwable) {
            logService.analyticLog("getConfig_exception", e.message ?: "")

            throw RemoteException(e.message)
        }
    }

    class OVPNConf(
        val vpnProfile: VpnProfile,
        val altTunIP: String,
        val altTunPort: String,
    )

    /**
     * Emits the first original server name while an alternative tunnel is set and connections are
     * known, and otherwise emits "". For example, altTun "x" with connections [A] emits
     * A.mServerName, and after resetTunnelData it emits "". WhileSubscribed(0, 0) stops upstream
     * and drops the cached value once the last collector leaves.
     */
    private val altTunnelConnectFlow: Flow<String> = combine(altTun, mConnections) { tun, connections ->
        tun to connections
    }.flatMapLatest { (tun, connections) ->
        if (connections.isNullOrEmpty() || tun == "") flowOf("")
        else flowOf(connections[0].mServerName)
    }.shareIn(flowScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /**
     * Logs each availability change once per shared upstream and replays the latest value to new
     * subscribers.
     */
    private val haveInternetFlow = deviceConnectionState.isNetworkAvailableFlow().onEach {
        logService.analyticLog(tag, "networkAvailabilityChanged %b".format(it))
    }.shareIn(flowScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /**
     * Maps each service's connectionStatusState through ProtocolOpenVPNStatusFlow, starting from
     * disconnected. A null service emits nothing after filterNotNull, and the 3000 ms stop timeout
     * keeps the mapping alive briefly between subscribers.
     */
    private val mServiceState: Flow<ConnectionState> = mService.flatMapLatest { service ->
        service?.let {
            ProtocolOpenVPNStatusFlow(
                it.connectionStatusState,
                Ref.ObjectRef<ConnectionState>().apply { element = ConnectionState.disconnected },
                this
            )
        } ?: flowOf(null)
    }.filterNotNull().shareIn(flowScope, SharingStarted.WhileSubscribed(3000, 0), 1)

    /**
     * Without a service this emits an empty ConnectBytes, so statistics reset. Each service gets
     * fresh LongRef counters.
     */
    private val connectBytesFlow: Flow<VPNServiceInterface.ConnectBytes> = mService.flatMapLatest { service ->
        service?.run { connectBytesFlow(statisticState, Ref.LongRef(), Ref.LongRef()) }
            ?: flowOf(VPNServiceInterface.ConnectBytes())
    }.shareIn(flowScope, SharingStarted.WhileSubscribed(0, 0), 1)

    override val statisticFlow: Flow<VPNServiceInterface.ConnectBytes>
        get() = connectBytesFlow

    override val type: ServiceType
        get() = ServiceType.openVPN

    private val currentPort = MutableStateFlow<Int?>(null)

    override val proxyPort: Flow<Int?>
        get() = currentPort

    override suspend fun disconnect() {
        // forced skips the log in internalDisconnect that reports a disconnect arriving while the
        // lock is held.
        internalDisconnect("disconnect", true)
    }

    override suspend fun connect(pack: VPNConfig) {
        startVPN(pack)
    }

    override suspend fun init() {
        childJob = SupervisorJob()
        resetTunnelData()
        startCreateAndListenTunIfNeedJobJob()
        editableState.emit(ConnectionState.disconnected)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun startVPN(
        pack: VPNConfig,
    ) {
        logService.analyticLog(tag, "connect_launch")

        // The result is computed under the lock, and the failure disconnect runs only after
        // withLock returns. The Mutex is not reentrant, so calling internalDisconnect inside the
        // block would wait on itself.
        val success = mutex.withLock {
            val trace: Trace = createTrace(CONN_ESTABLISH_TRACE_NAME)
            trace.start()
            val established = try {
                // The state is set to connecting before the helper jobs start, so the
                // disconnectIfNeedJob predicate stays false during this phase.
                editableState.emit(ConnectionState.connecting)
                startConnectTracingJob()
                startDisconnectIfNeedJob()

                logService.analyticLog(tag, "connect_create_back")
                // The service is created before getConfig runs, so a config failure still leaves a
                // service for the disconnect path to stop.
                mService.value = OpenVPNServiceV2(pack.vpnService, getCoroutineScope(), defaultDispatcher)
                logService.analyticLog(tag, "connect_create_config")
                val conf = getConfig(pack.inlineConfig, pack.altTun)

                // altTunPort is built empty, so "".toIntOrNull() is null and the profile's server
                // port is used. With an alternative tunnel that is the fixed port set in
                // getConfig.
                this.currentPort.value = conf.altTunPort.toIntOrNull() ?: conf.vpnProfile.mServerPort.toIntOrNull()
                this.altTun.value = pack.altTun

                logService.analyticLog(tag, "connect_start_back")
                mService.value?.onStartCommand(conf.vpnProfile)

                logService.analyticLog(tag, "connect_check_connection")
                val hasConnection = checkEstablishedConnection()

                logService.analyticLog(tag, "connect_has_connection", "$hasConnection")
                hasConnection
            } catch (e: Throwable) {
                logService.analyticLog("connect_exception", Bundle().apply { putString("exception", e.toString()) })
                false
            }
            if (!established) {
                logService.analyticLog(tag, "connect_failed_done")
            } else {
                // The pause and unpause watcher starts only once the connection is established.
                startPauseUnpauseJob()
                editableState.emit(ConnectionState.connected)
                logService.analyticLog(tag, "connect_successfully_done")
            }
            trace.stop()
            established
        }
        if (!success) {
            internalDisconnect("connectStart")
        }
    }

    companion object {
        private const val CONN_ESTABLISH_TRACE_NAME = "app_wg_before_connect"
        private const val DURATION_TRACE_NAME = "app_wg_connect_duration"

        private const val CONN_ESTABLISH_CHECK_TIMEOUT = 10
    }

    /**
     * Skips intermediate states until connected (true) or error (false). Flow.timeout limits the
     * gap between emissions: a status flow silent for 10 seconds throws, and startVPN's catch maps
     * that to false. The elvis branch covers the flow ending without a final state.
     */
    private suspend fun checkEstablishedConnection(): Boolean {
        return mServiceState.timeout(CONN_ESTABLISH_CHECK_TIMEOUT.seconds).transformWhile { connectionState ->
            when (connectionState) {
                ConnectionState.connected -> {
                    emit(true)
                    false
                }
                ConnectionState.error -> {
                    logService.analyticLog(tag, "check_estab_failed_error_state")
                    emit(false)
                    false
                }
                else -> {
                    true
                }
            }
        }.firstOrNull() ?: let {
            logService.analyticLog(tag, "check_estab_timeout_no_final_state", "timeout:$CONN_ESTABLISH_CHECK_TIMEOUT")
            false
        }
    }

    /**
     * The work runs in a launch with NonCancellable as its job, so it is not a child of childJob
     * and survives the cancel on its first line. join keeps the mutex held until it finishes. If
     * stopping throws, the state becomes error and disconnected is not emitted. invokeOnCompletion
     * cancels childJob again for jobs launched on it meanwhile.
     */
    @Suppress("JoinDeclarationAndAssignment", "TooGenericExceptionCaught")

    private suspend fun internalDisconnect(
        source: String,
        forced: Boolean = false,
    ) {
        // Logs when a non-forced disconnect arrives while a connect or another disconnect holds
        // the lock.
        if (!forced && mutex.isLocked) logService.analyticLog(tag, "disconnect_from_aborted", source)
        mutex.withLock {
            getCoroutineScope().launch(NonCancellable) {
                childJob.cancel()
                logService.analyticLog(tag, "disconnect_start", source)
                try {
                    resetTunnelData()
                    mService.value?.stopVPN(false)
                    // childJob is already cancelled, so the mService listener, a child of it, is
                    // being stopped rather than reacting to this null.
                    mService.value = null
                } catch (e: Throwable) {
                    editableState.emit(ConnectionState.error)
                    logService.analyticLog(tag, "disconnect_exception")
                    return@launch
                }
                editableState.emit(ConnectionState.disconnected)
                logService.analyticLog(tag, "disconnect_finish")
            }.apply {
                invokeOnCompletion {
                    childJob.cancel()
                }
                join()
            }
        }
    }

    /**
     * Wraps shouldSkipJobStart with this class's analytics logger.
     */
    private suspend fun shouldSkipJobStartFun(job: Job, name: String): Boolean {
        return shouldSkipJobStart(job, name) { logService.analyticLog(tag, it) }
    }

    private suspend fun startConnectTracingJob() {
        if (shouldSkipJobStartFun(connectTracingJob, "disconnect_if_need_job")) return
        connectTracingJob = getCoroutineScope().launch {
            // Hands statisticFlow as a getter and childJob to connectTracingJobBody, which reports
            // accumulated bytes through the log callback.
            connectTracingJobBody(::statisticFlow, childJob) { logService.analyticLog(tag, "accumulated_bytes", it) }
        }
    }

    private suspend fun startCreateAndListenTunIfNeedJobJob() {
        if (shouldSkipJobStartFun(createAndListenTunIfNeedJob, "createAndListenTunIfNeedJob")) return
        createAndListenTunIfNeedJob = getCoroutineScope().launch {
            // filter passes only (true, true) pairs, and distinctUntilChanged then lets just the
            // first through, so the restart below runs at most once per job.
            launch {
            combine(
                haveInternetFlow,
                altTunnelConnectFlow,
            ) { withInternet, altTunHost -> withInternet to (altTunHost != "") }
                .filter { (withInternet, withAltTun) ->
                    withInternet && withAltTun
                }.distinctUntilChanged().collect {
                    if (isActive) {
                        // Stops the service, waits 75 ms, then clears mService. Clearing it
                        // triggers the second watcher, which runs internalDisconnect.
                        mService.value?.stopVPN(true)
                        delay(75)
                        mService.value = null
                    }
                }
            }

            // drop(1) skips the value the StateFlow replays on subscription, so only later changes
            // count. A service that is already null at init does not cause a disconnect.
            mService.drop(1).collect {
                if (it == null) {
                    internalDisconnect("createAndListenTunIfNeedJobBody_mService")
                }
            }
        }
    }

    private suspend fun startDisconnectIfNeedJob() {
        if (shouldSkipJobStartFun(disconnectIfNeedJob, "disconnect_if_need_job")) return
        disconnectIfNeedJob = getCoroutineScope().launch {
            // The predicate is true only outside connecting and disconnected, so network loss
            // during a connect attempt or while idle is ignored.
            disconnectIfNeedJobBody(::haveInternetFlow, tag, logService::analyticLog, childJob)
            {
                editableState.value != ConnectionState.connecting && editableState.value != ConnectionState.disconnected
            }
        }
    }

    private suspend fun startPauseUnpauseJob() {
        if (shouldSkipJobStartFun(pauseUnpauseJob, "disconnect_if_need_job")) return
        pauseUnpauseJob = getCoroutineScope().launch {
            // Pauses the service when the body reports pause and unpauses it otherwise. Calls are
            // skipped if mService is null.
            pauseUnpauseJobBody(haveInternetFlow, ::tag, logService::analyticLog, childJob) { pause ->
                if (pause) mService.value?.pause() else mService.value?.unpause()
            }
        }
    }
}
