/*
 * Runs one WireGuard-style VPN connection for the app. On connect, it unwraps and parses an inline
 * config into a backend Config, optionally starts a side tunnel process, brings the Go backend UP
 * through GoBackendManager, and checks the link before publishing connected. The connection state
 * goes out through editableState, and per-second byte counters and the last endpoint port go out
 * through shared flows. One Mutex makes establishConnect and internalDisconnect run strictly one
 * after the other, so a teardown waits for a connect attempt in progress. After a successful
 * connect, monitor coroutines under childJob watch handshakes, traffic, network availability or IP
 * checks, and call internalDisconnect when a check fails; init must run first so that childJob is
 * a live SupervisorJob.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.content.Context
import android.net.VpnService
import android.os.Bundle
import android.os.RemoteException
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.backend.VpnServiceBridge
import com.wireguard.config.Attribute
import com.wireguard.config.BadConfigException
import com.wireguard.config.Config
import com.wireguard.config.InetAddresses
import com.wireguard.config.InetNetwork
import com.wireguard.config.Interface
import com.wireguard.config.ParseException
import com.wireguard.crypto.Key
import com.wireguard.crypto.KeyFormatException
import com.wireguard.crypto.KeyPair
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.common.createTrace
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.fast.simplevpnpro.core.common.setAllowedApps
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.GoBackendManager
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface.ConnectBytes
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository
import com.lordavex.logger.api.LogService
import app.tunnel.TunnelLifecycle
import app.tunnel.TunnelRunner
import java.io.BufferedReader
import java.io.IOException
import java.io.StringReader
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.Optional
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import com.lordavex.common.cancelAndJoinIfActive

/**
 * Implements VPNProtocol for ServiceType.wireguard. The outer scope is used only by exHandler to
 * launch a forced disconnect, and deviceConnectionState only feeds haveInternetFlow. completedJob
 * seeds the job fields so that cancel and isActive calls work before anything has been launched.
 */
internal class ProtocolWG(
    private val appContext: Context,
    scope: CoroutineScope,
    val logService: LogService,
    @param:DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    val analyzeParams: TrafficAnalyzeParametersRepo,
    val tunnelMediator: TunnelMediator,
    private val backendWG: GoBackendManager,
    deviceConnectionState: DeviceConnectionStateObserver,
    val vConfigRepo: VConfigRepository,
    @param:CompletedJob completedJob: Job,
    private val globalConstMediator: GlobalConstMediator
) : VPNProtocol {
    /**
     * Set by runBackendVPN when the raw config text contains "IPCheckParams". Together with the
     * remote config flags, it decides whether verification and monitoring use
     * tunnelMediator.checkIp instead of handshakes and traffic.
     */
    private var isServerSupportIpCheck = false
    /**
     * Copied from VPNConfig.isStatic at each connect. When true, the traffic check is skipped
     * during verification and checkMonitorMode starts no monitors.
     */
    private var isStaticConfig = false
    /**
     * These three hold the last timeouts read from analyzeParams, so the next connect_launch event
     * can report them. They stay 0 until the matching check has run at least once.
     */
    private var lastHsTimeoutSec = 0
    private var lastIPCheckTimeoutSec = 0
    private var lastMonitorTrafficIntervalSec = 0

    val tag = getClassNameTag(this)

    /**
     * Parent of every coroutine launched through the coroutineScope getter. init replaces it with
     * a fresh SupervisorJob and internalDisconnect cancels it; a launch made while it is completed
     * or cancelled is cancelled at once and never runs its body.
     */
    private var childJob: Job = completedJob

    /**
     * Catches uncaught failures from coroutines in flowScope and coroutineScope, logs them, and
     * forces a disconnect. The disconnect is launched on the outer scope because childJob may be
     * the job that is failing.
     */
    private val exHandler = CoroutineExceptionHandler { _, throwable ->
        logService.logError(tag, "exHandler", throwable)
        scope.launch {
            internalDisconnect("exHandler", true)
        }
    }
    /**
     * Hosts the shared flows. Its SupervisorJob keeps one failing sharing coroutine from
     * cancelling the others, and no disconnect cancels this scope.
     */
    private val flowScope = CoroutineScope(defaultDispatcher + SupervisorJob() + exHandler)

    /**
     * Held for the whole of a connect attempt and the whole of a disconnect, so they never
     * interleave. Kotlin's Mutex is not reentrant, so code already holding it must not call
     * internalDisconnect.
     */
    private val mutex = Mutex()

    /**
     * Sole source of stateFlow. Only init, establishConnect and internalDisconnect write to it.
     */
    val editableState = MutableStateFlow(ConnectionState.disconnected)

    /**
     * Port of the first peer's endpoint from the last parsed config. It is null until a config has
     * been parsed, or when the port text does not parse as an Int.
     */
    val lastConnectPort = MutableStateFlow<Int?>(null)

    /**
     * Watcher that starts and stops the monitors after a successful connect; internalDisconnect
     * cancels it.
     */
    var disconnectIfNeedJob: Job = completedJob

    /**
     * A single collector that times connected periods. startConnectTracingJob reuses it while it
     * is still active.
     */
    var connectTracingJob: Job = completedJob

    override val stateFlow: Flow<ConnectionState>
        get() = editableState

    override val statisticFlow: Flow<ConnectBytes>
        get() = diffRxTxFlow

    override val proxyPort: Flow<Int?>
        get() = lastConnectPort

    /**
     * Device network availability, logged on each change. WhileSubscribed(0, 0) stops the upstream
     * as soon as the last collector leaves and drops the cached value, so a later collector waits
     * for a fresh reading.
     */
    val haveInternetFlow: SharedFlow<Boolean> = deviceConnectionState.isNetworkAvailableFlow()
        .onEach { isNetworkAvailable ->
            logService.analyticLog(
                tag,
                "networkAvailabilityChanged %b".format(isNetworkAvailable)
            )
        }
        .shareIn(flowScope, SharingStarted.WhileSubscribed(0, 0), 1)

    override val type: ServiceType
        get() = ServiceType.wireguard

    /**
     * Asks backendWG for the tunnel byte counters once a second, only while something collects the
     * flow. The replay of 1 hands a new collector the latest sample straight away.
     */
    val backendStatistics: Flow<ConnectBytes> = flow<ConnectBytes> {
        val interval = secondsToMillis(1)
        // get wg statistic
        while (currentCoroutineContext().isActive) {
            val connectBytes = backendWG.getStatistics(tunnelMediator)
            emit(connectBytes)

            delay(interval)
        }
    }.shareIn(flowScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /**
     * flatMapLatest over a single Unit just forwards backendStatistics. This is the same
     * one-second sample stream that statisticFlow and hasTrafficChanged read.
     */
    val diffRxTxFlow: Flow<ConnectBytes> = flowOf(Unit)
        .flatMapLatest {
            backendStatistics
        }
        .shareIn(flowScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /**
     * Gives coroutineScope a live parent again after a previous disconnect cancelled childJob, and
     * resets the published state. Without this call, the monitors, the tracing job and the side
     * tunnel callback would never run.
     */
    override suspend fun init() {
        childJob = SupervisorJob()

        editableState.update {
            ConnectionState.disconnected
        }
    }

    /**
     * Cold flow that checks handshakes. Each round it re-reads analyzeParams.hsTimeoutSec, asks
     * the backend whether a handshake happened within that many seconds, emits (result, timeout),
     * then sleeps for the same time. Example: with hsTimeoutSec 30, first() returns after one
     * backend query, and a monitor gets a new result about every 30 seconds.
     */
    val hasHandshakeInSecondsFlow: Flow<Pair<Boolean, Int>> = flowOf(Unit)
        .flatMapLatest {
            flow {
                while (currentCoroutineContext().isActive) {
                    val hsTimeoutSec = analyzeParams.hsTimeoutSec
                    lastHsTimeoutSec = hsTimeoutSec
                    emit(backendWG.hasHandshake(tunnelMediator, hsTimeoutSec) to hsTimeoutSec)
                    delay(secondsToMillis(hsTimeoutSec))
                }
            }
        }

    /**
     * Same loop as the handshake flow, but built on tunnelMediator.checkIp. A non-null
     * ipCheckTimeoutSec fixes the timeout for every round; null re-reads
     * analyzeParams.ipCheckTimeoutSec each round.
     */
    private fun createHasIpCheckInSecondsFlow(
        ipCheckTimeoutSec: Int? = null
    ): Flow<Pair<Boolean, Int>> = flowOf(Unit)
        .flatMapLatest {
            flow {
                while (currentCoroutineContext().isActive) {
                    val timeoutSec = ipCheckTimeoutSec ?: analyzeParams.ipCheckTimeoutSec
                    lastIPCheckTimeoutSec = timeoutSec
                    emit(tunnelMediator.checkIp(timeoutSec) to timeoutSec)
                    delay(secondsToMillis(timeoutSec))
                }
            }
        }

    /**
     * Side tunnel process, started by runBackendVPN only when altTun is non-empty and cleared by
     * shutdownTunnel.
     */
    private var wsTunnel: TunnelLifecycle? = null

    /**
     * Given to TunnelRunner. Every reported state is logged as "wstunnel_<state>" with the extra
     * text. Only "disconnected" triggers action: a full forced disconnect launched on
     * coroutineScope, which runs only while childJob is live.
     */
    private val wsTunnelCallback: (String, String) -> Unit = { state, additional ->
        val bundle = Bundle()
        bundle.putString(state, additional)
        logService.analyticLog(tag, "wstunnel_$state", bundle)
        when (state) {
            "disconnected" -> {
                coroutineScope.launch {
                    disconnect()
                }
            }
        }
    }

    /**
     * The handshake query and, for non-static configs, a traffic-change wait run in parallel. The
     * link counts as established only when a handshake was seen and the traffic branch also
     * returns true. Example: handshake true, but inbound bytes unchanged through a 15-second
     * monitorTrafficIntervalSec, gives false and a message ending "no_traffic in 15 sec".
     */
    private suspend fun checkByHandshakeAndTraffic(): Boolean = coroutineScope {
        val startTimeMs = currentTimeMillis()
        // Read once, so the analytics label and the traffic branch agree on the mode.
        val isStaticConfig = isStaticConfig
        val connectTypeAttr = if (!isStaticConfig) "handshake_and_traffic" else "handshake"
        logService.analyticLog(
            tag,
            CHECK_EST_CONNECT_EVENT,
            connectTypeAttr
        )
        // if we had handshake, and we have a non-zero traffic, we can assume the connection was established
        val hasHandshakeDeferred = async {
            hasHandshakeInSecondsFlow.first()
        }
        // Stays 0 for static configs. The failure text then drops the "in N sec" part.
        var noTrafficCheckMs = 0L
        val hasTrafficDeferred = async {
            if (isStaticConfig) {
                true
            } else {
                val intervalSec = analyzeParams.monitorTrafficIntervalSec
                lastMonitorTrafficIntervalSec = intervalSec
                noTrafficCheckMs = secondsToMillis(intervalSec)
                hasTrafficChanged(noTrafficCheckMs)
            }
        }

        val handshakeResult = hasHandshakeDeferred.await()
        var hasEstablishedConnect = handshakeResult.first

        // The traffic result is awaited only after a positive handshake. When the handshake fails,
        // the enclosing coroutineScope still waits for the traffic branch to finish before
        // returning, because that branch is its child.
        if (hasEstablishedConnect) {
            hasEstablishedConnect = hasTrafficDeferred.await()
        }
        val checkDurationMs = currentTimeMillis() - startTimeMs
        var analyticMessage: String? = null
        // Builds a failure message: "no_handshake" with the handshake timeout when no handshake
        // was seen, otherwise "no_traffic" with the traffic window.
        if (!hasEstablishedConnect) {
            val noTrafficSecStatus =
                if (noTrafficCheckMs == 0L) "" else "in ${noTrafficCheckMs / 1000} sec"

            val sb = StringBuilder().apply {
                append("check_duration ${checkDurationMs / 1000} sec, ")
                if (!handshakeResult.first) {
                    append("no_handshake in ${handshakeResult.second} sec, ")
                }
                if (handshakeResult.first) {
                    append(
                        "no_traffic %s".format(noTrafficSecStatus)
                    )
                }
            }
            analyticMessage = sb.toString()
        }
        analyticMessage?.let { message ->
            logService.analyticLog(
                tag,
                "check_established_connect_failed",
                message
            )
        }
        hasEstablishedConnect
    }

    /**
     * Waits up to 10 seconds, possibly over several handshake rounds, for a positive handshake. If
     * none comes, withTimeout throws and establishConnect's runCatching counts the attempt as
     * failed. After that, a single IP check with the remote config's ipFirstCheckTimeoutSec
     * decides the result.
     */
    private suspend fun checkByIpChecker(): Boolean = coroutineScope {
        withTimeout(10.seconds) {
            hasHandshakeInSecondsFlow.first { it.first }
        }
        logService.analyticLog(
            tag,
            CHECK_EST_CONNECT_EVENT,
            "ip_checker"
        )
        val config = vConfigRepo.getConfig().first()
        val ipFirstCheckTimeoutSec = config.ipFirstCheckTimeoutSec

        // first() takes only one round, so exactly one checkIp call runs. async followed by an
        // immediate await just runs it as a child of this scope.
        val hasIpCheckDeferred = async {
            createHasIpCheckInSecondsFlow(ipFirstCheckTimeoutSec).first()
        }
        val ipCheckResult = hasIpCheckDeferred.await()

        val hasEstablishedConnect = ipCheckResult.first

        if (!hasEstablishedConnect) {
            val partWgCheckParams =
                Bundle().apply {
                    putString(
                        "reason",
                        "no_ip_check"
                    )
                    putInt(
                        "timeout_sec",
                        ipCheckResult.second
                    )
                }
            logService.analyticLog(
                tag,
                "check_established_connect_failed",
                partWgCheckParams
            )
        }
        hasEstablishedConnect
    }

    /**
     * The IP-check path runs only when the parsed config mentioned IPCheckParams and the remote
     * config sets useIpCheckBefore. Otherwise the handshake-and-traffic check runs.
     */
    private suspend fun checkEstablishedConnect(): Boolean {
        val useIpCheckBefore = if (isServerSupportIpCheck) {
            vConfigRepo.getConfig().first().useIpCheckBefore
        } else {
            false
        }
        return if (!useIpCheckBefore) {
            checkByHandshakeAndTraffic()
        } else {
            checkByIpChecker()
        }
    }

    /**
     * Adapts the Android VpnService to the backend's bridge. The backend can then exclude its own
     * sockets from the tunnel with protect and get a fresh VpnService.Builder for the tun
     * interface.
     */
    private fun createWgVpnServiceImp(vpnService: VpnService): VpnServiceBridge =
        object : VpnServiceBridge {
            override fun protect(socket: Int): Boolean = vpnService.protect(socket)

            override fun getBuilder(): VpnService.Builder = vpnService.Builder()
        }

    /**
     * Everything runs under the mutex: log the previous timeouts, start the traces, publish
     * connecting, tear down any old backend and side tunnel, start the new ones, then verify. An
     * exception anywhere in these steps counts as a failure. On success it publishes connected and
     * starts the watcher and tunnelMediator. On failure it releases the lock first and only then
     * calls internalDisconnect, because that call takes the same non-reentrant mutex.
     */
    private suspend fun establishConnect(pack: VPNConfig) {
        val success = mutex.withLock {
            val trace = createTrace(CONN_ESTABLISH_TRACE_NAME)
            // Set before the bundle is built, so is_static describes this attempt while the last*
            // values still describe earlier checks.
            isStaticConfig = pack.isStatic
            val bundle = Bundle()
            bundle.putInt(
                "lastMonitorTrafficIntervalSec",
                lastMonitorTrafficIntervalSec
            )
            bundle.putInt(
                "lastHsTimeoutSec",
                lastHsTimeoutSec
            )
            bundle.putInt(
                "lastIPCheckTimeoutSec",
                lastIPCheckTimeoutSec
            )
            bundle.putBoolean(
                "is_static",
                isStaticConfig
            )
            logService.analyticLog(
                tag,
                "connect_launch",
                bundle
            )
            trace.start()
            startConnectTracingJob()

            val connectResult = runCatching {
                editableState.emit(ConnectionState.connecting)

                // The old backend and side tunnel are stopped before the new service bridge is
                // set, so a reconnect does not start a second tunnel beside the first.
                shutdownBackend()
                shutdownTunnelWithDelay()
                backendWG.setService(createWgVpnServiceImp(pack.vpnService))
                logService.analyticLog(
                    tag,
                    "establish_connect_start_back"
                )

                // A parse, unwrap or backend exception is logged with its message as
                // connect_vpn_error. The attempt is then treated like a backend that did not reach
                // UP.
                val initResult = runCatching {
                    runBackendVPN(
                        pack.inlineConfig,
                        pack.altTun
                    )
                }

                initResult.exceptionOrNull()?.let {
                    logService.analyticLog(
                        tag,
                        "connect_vpn_error",
                        it.message
                    )
                }

                val initSuccess = initResult.getOrDefault(false)

                if (!initSuccess) {
                    logService.analyticLog(
                        tag,
                        "establish_connect_failed",
                        "back_not_started"
                    )
                    false
                } else {
                    logService.analyticLog(
                        tag,
                        "establish_connect_check_connection"
                    )
                    if (checkEstablishedConnect()) {
                        true
                    } else {
                        logService.analyticLog(
                            tag,
                            "establish_connect_failed",
                            "check_established_connect"
                        )
                        false
                    }
                }
            }

            connectResult.exceptionOrNull()?.let {
                logService.logError(
                    tag,
                    "establishConnect",
                    it
                )
            }

            val isConnected = connectResult.getOrDefault(false)

            if (!isConnected) {
                logService.analyticLog(
                    tag,
                    "establish_connect_failed"
                )
            } else {
                // The watcher started next reads the current StateFlow value on its first
                // collection, so it sees connected and launches the monitors.
                editableState.emit(ConnectionState.connected)

                startDisconnectIfNeedJob()

                tunnelMediator.start()
                logService.analyticLog(
                    tag,
                    "establish_connect_success"
                )
            }
            // The trace is stopped on both the success and the failure path, before the lock is
            // released.
            trace.stop()
            isConnected
        }

        // Teardown happens outside withLock; calling it inside would suspend forever on the same
        // mutex.
        if (!success) {
            internalDisconnect("establishConnect")
        }
    }

    /**
     * Builds a new scope on every access, but all of them share childJob. Cancelling childJob
     * therefore stops every coroutine launched through it: the tracing job, the watcher, the
     * monitors and callback-driven disconnects.
     */
    private val coroutineScope: CoroutineScope
        get() = CoroutineScope(childJob + defaultDispatcher + exHandler)

    /**
     * Reads the current inbound byte count, then waits for any later sample with a different
     * count. It returns false if none arrives within interval ms. Example: with interval 15000 and
     * samples 500, 500, 820, it returns true after about two seconds; a constant 500 gives false
     * after 15 seconds. Outbound bytes are not compared.
     */
    private suspend fun hasTrafficChanged(interval: Long): Boolean {
        val result = withTimeoutOrNull(interval) {
            val initialRx = diffRxTxFlow.first().inBytes

            diffRxTxFlow
                .first { stats ->
                    stats.inBytes != initialRx
                }
            true
        }
        return result ?: false
    }

    /**
     * A non-forced call that finds the mutex held logs disconnect_from_aborted, then still waits
     * for the lock and disconnects. Passing NonCancellable as the job detaches the teardown from
     * childJob, so it runs even when childJob is already cancelled and finishes even if the caller
     * is cancelled. Only after the teardown completes is childJob cancelled, which also cancels a
     * monitor that made this call.
     */
    private suspend fun internalDisconnect(source: String, forced: Boolean = false) {
        if (!forced && mutex.isLocked) {
            logService.analyticLog(
                tag,
                "disconnect_from_aborted",
                source
            )
        }

        mutex.withLock {
            val disconnectJob = coroutineScope.launch(NonCancellable) {
                logService.analyticLog(
                    tag,
                    "disconnect_label",
                    source
                )

                shutdownBackend()
                shutdownTunnelWithDelay()
                // Publishing disconnected makes the watcher's collectLatest see false and cancel
                // the running monitors, even before childJob is cancelled.
                editableState.emit(ConnectionState.disconnected)

                disconnectIfNeedJob.cancel()

                tunnelMediator.stop()
            }

            disconnectJob.invokeOnCompletion {
                childJob.cancel()
            }

            disconnectJob.join()
        }
    }

    /**
     * Public disconnect is always forced, so it never logs disconnect_from_aborted.
     */
    override suspend fun disconnect() {
        return internalDisconnect(
            "disconnect",
            true
        )
    }

    override suspend fun connect(pack: VPNConfig) {
        return establishConnect(pack)
    }

    //region MonitorFlows
    private fun CoroutineScope.launchMonitorHandshake(): Job = launch {
        hasHandshakeInSecondsFlow
            .map { it.first }
            .filter { !it }
            .collect {
                internalDisconnect("no_handshake")
            }
    }

    /**
     * Uses analyzeParams.ipCheckTimeoutSec each round, not the first-check timeout from the remote
     * config. Each failed check calls internalDisconnect.
     */
    private fun CoroutineScope.launchMonitorIpCheck(): Job = launch {
        createHasIpCheckInSecondsFlow()
            .map { it.first }
            .filter { !it }
            .collect {
                internalDisconnect("no_ip_check")
            }
    }

    /**
     * collectLatest restarts on every network change. With no network, it waits
     * WITHOUT_INTERNET_ALIVE_TIMEOUT_SEC seconds and then disconnects; if the network returns
     * first, that wait is cancelled. With network, it repeatedly checks that inbound bytes change
     * within each monitorTrafficIntervalSec window.
     */
    private fun CoroutineScope.launchMonitorTraffic(): Job = launch {
        haveInternetFlow.collectLatest { hasInternet ->
            if (!hasInternet) {
                delay(secondsToMillis(WITHOUT_INTERNET_ALIVE_TIMEOUT_SEC))
                internalDisconnect("no_internet")
                return@collectLatest
            }
            while (isActive) {
                val intervalSec = analyzeParams.monitorTrafficIntervalSec
                lastMonitorTrafficIntervalSec = intervalSec
                if (!hasTrafficChanged(secondsToMillis(intervalSec))) {
                    internalDisconnect("no_traffic")
                }
            }
        }
    }
    //endregion

    // region Backend block

    @Throws(RemoteException::class)
    private suspend fun runBackendVPN(
        inlineConfig: String,
        altTun: String
    ): Boolean {
        // Turns the inline config into a backend Config and starts it. The steps are: unwrap the
        // text, split it into [Interface] and [Peer] sections, parse interface attributes here,
        // let Config.Builder parse the peers, start an optional side tunnel, apply allowed apps,
        // and bring the backend UP. It returns true only when the backend reports UP; malformed
        // input throws IOException or BadConfigException.
        val keyB64 = globalConstMediator.ckString

        val key = globalConstMediator.caBytes
        val fullWgConfig: String
        try {
            // Either unwrap failure becomes the same IOException, and the original cause is not
            // attached.
            fullWgConfig = Config.unwrap(
                inlineConfig,
                keyB64,
                key
            )
        } catch (e: GeneralSecurityException) {
            throw IOException("bad config")
        } catch (e: IllegalArgumentException) {
            throw IOException("bad config")
        }

        // Reads line by line. Two flags track whether lines currently belong to an interface or a
        // peer, and hasInterfaceSection records that an [Interface] header was seen at all.
        val baseConfig = BufferedReader(StringReader(fullWgConfig))

        val builder = Config.Builder()
        val interfaceLines: MutableList<String> = ArrayList()

        val peerLines: MutableList<String> = ArrayList()

        var isPeerSection = false

        var hasInterfaceSection = false

        var isInterfaceSection = false

        var analyticData = ""

        while (true) {
            var line = baseConfig.readLine() ?: break

            // Keeps every raw line, comments included, each preceded by a newline. Example:
            // "[Interface]" and "MTU = 1280" give "\n[Interface]\nMTU = 1280". The result becomes
            // rawText and is searched for IPCheckParams.
            analyticData = analyticData + "\n" + line

            // Everything from the first # onwards is dropped, so no value can contain #.
            val commentIndex = line.indexOf('#')
            if (commentIndex != -1) {
                line = line.substring(
                    0,
                    commentIndex
                )
            }

            // The trim drops every character at or below space, control characters included.
            val trimLine =
                line.trim { it <= ' ' }
            if (trimLine.isEmpty()) {
                continue
            }
            // A header closes the running peer: its lines go to builder.parsePeer and the list is
            // cleared, so each [Peer] is parsed on its own. Header names match case-insensitively,
            // and any other bracketed line is rejected.
            if (trimLine.startsWith("[")) {
                if (isPeerSection) {
                    builder.parsePeer(peerLines)
                    peerLines.clear()
                }

                if ("[Interface]".equals(
                        trimLine,
                        ignoreCase = true
                    )
                ) {
                    isPeerSection = false
                    hasInterfaceSection = true
                    isInterfaceSection = true
                } else if ("[Peer]".equals(
                        trimLine,
                        ignoreCase = true
                    )
                ) {
                    isInterfaceSection = false
                    isPeerSection = true
                } else {
                    throw BadConfigException(null as Throwable?)
                }
                continue
            }
            // A key line before any header is rejected.
            if (isInterfaceSection) {
                interfaceLines.add(trimLine)
            } else if (isPeerSection) {
                peerLines.add(trimLine)
            } else {
                throw BadConfigException(null as Throwable?)
            }
        }
        // The last peer has no header after it, so it is flushed once the input ends.
        if (isPeerSection) {
            builder.parsePeer(peerLines)
        }
        // A config without [Interface] is rejected. Several [Interface] sections are accepted, and
        // their lines are merged because interfaceLines is never cleared.
        if (!hasInterfaceSection) {
            throw BadConfigException(null as Throwable?)
        }

        val interfaceBuilder = Interface.Builder()
        // Filled by the two application keys below. After the loop, a config that sets both lists
        // is rejected.
        val excludedApplications = interfaceBuilder.excludedApplications
        val includedApplications = interfaceBuilder.includedApplications
        for (interfaceLine in interfaceLines) {
            // A line that Attribute.parse cannot split into key and value is rejected. Keys are
            // lowercased with Locale.ENGLISH so matching ignores case and the device locale.
            // Unknown keys reach else and are ignored.
            val attribute = Attribute.parse(interfaceLine)
                .orElseThrow {
                    BadConfigException(null as Throwable?)
                }

            val key = attribute.key.lowercase(Locale.ENGLISH)
            val value = attribute.value
            when (key) {
                "excludedapplications" -> {
                    // Values that hold lists are split with Attribute.LIST_SEPARATOR, and every
                    // item is appended.
                    val applications = Attribute.LIST_SEPARATOR.split(value)
                    val applicationList = ArrayList<String>(applications.size)
                    for (application in applications) {
                        Objects.requireNonNull(application)
                        applicationList.add(application)
                    }
                    excludedApplications.addAll(Collections.unmodifiableList(applicationList))
                }

                "privatekey" -> try {
                    // Only the private key is read; KeyPair is built from it, and a malformed key
                    // becomes BadConfigException.
                    interfaceBuilder.keyPair = KeyPair(Key.fromBase64(value))
                } catch (e: KeyFormatException) {
                    throw BadConfigException(e)
                }

                "noiserandbytes" -> try {
                    interfaceBuilder.noiseRandBytes = if (value.isEmpty()) Optional.empty() else Optional.of(value)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "messagetransporttype" -> {
                    // Text-valued keys follow one rule: an empty value leaves the field as
                    // Optional.empty, and any other text is stored as it is.
                    interfaceBuilder.messageTransportType = if (value == "") Optional.empty() else Optional.of(value)
                }

                "address" -> try {
                    for (address in Attribute.LIST_SEPARATOR.split(value)) {
                        // Each listed address is parsed and added; one bad entry rejects the whole
                        // config.
                        interfaceBuilder.addresses.add(InetNetwork.parse(address))
                    }
                } catch (e: ParseException) {
                    throw BadConfigException(e)
                }

                "randcountbyte" -> try {
                    // Numeric keys share one rule: 0 means unset (Optional.empty), any other
                    // number is stored, and non-numeric text becomes BadConfigException. Example:
                    // Jc = 0 leaves junkPacketCount empty, while Jc = 4 stores Optional.of(4).
                    val parsed = value.toInt()
                    interfaceBuilder.randCountByte = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "messageinitiationtype" -> {
                    interfaceBuilder.messageInitiationType = if (value == "") Optional.empty() else Optional.of(value)
                }

                "messageafteraddedrand" -> {
                    interfaceBuilder.messageAfterAddedRand = if (value == "") Optional.empty() else Optional.of(value)
                }

                "h1" -> try {
                    // H1 to H4 are parsed as Long, not Int, with the same rule that 0 means unset.
                    val parsed = value.toLong()
                    interfaceBuilder.initPacketMagicHeader = if (parsed == 0L) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "h2" -> try {
                    val parsed = value.toLong()
                    interfaceBuilder.responsePacketMagicHeader = if (parsed == 0L) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "h3" -> try {
                    val parsed = value.toLong()
                    interfaceBuilder.underloadPacketMagicHeader = if (parsed == 0L) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "h4" -> try {
                    val parsed = value.toLong()
                    interfaceBuilder.transportPacketMagicHeader = if (parsed == 0L) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "jc" -> try {
                    val parsed = value.toInt()
                    interfaceBuilder.junkPacketCount = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "s1" -> try {
                    val parsed = value.toInt()
                    interfaceBuilder.initPacketJunkSize = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "s2" -> try {
                    val parsed = value.toInt()
                    interfaceBuilder.responsePacketJunkSize = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "dns" -> try {
                    for (dnsStr in Attribute.LIST_SEPARATOR.split(value)) {
                        interfaceBuilder.dnsServers.add(InetAddresses.parse(dnsStr))
                    }
                } catch (e: ParseException) {
                    throw BadConfigException(e)
                }

                "mtu" -> try {
                    // A negative MTU is rejected and 0 leaves the MTU unset. The
                    // BadConfigException thrown here is not a NumberFormatException, so it passes
                    // through the catch unchanged.
                    val mtu = value.toInt()
                    if (mtu < 0) throw BadConfigException(null as Throwable?)
                    interfaceBuilder.mtu =
                        if (mtu == 0) Optional.empty() else Optional.of(mtu)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "jmax" -> try {
                    val parsed = value.toInt()
                    interfaceBuilder.junkPacketMaxSize = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "jmin" -> try {
                    val parsed = value.toInt()
                    interfaceBuilder.junkPacketMinSize = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "messageresponsetype" -> {
                    interfaceBuilder.messageResponseType = if (value == "") Optional.empty() else Optional.of(value)
                }

                "wglabelcookie" -> {
                    interfaceBuilder.wgLabelCookie = if (value == "") Optional.empty() else Optional.of(value)
                }

                "wgidentifier" -> {
                    interfaceBuilder.wgIdentifier = if (value == "") Optional.empty() else Optional.of(value)
                }

                "includedapplications" -> {
                    val applications = Attribute.LIST_SEPARATOR.split(value)
                    val applicationList = ArrayList<String>(applications.size)
                    for (application in applications) {
                        Objects.requireNonNull(application)
                        applicationList.add(application)
                    }
                    includedApplications.addAll(Collections.unmodifiableList(applicationList))
                }

                "listenport" -> try {
                    // The port must lie in 0..65535, and 0 means unset. Example: 70000 throws
                    // BadConfigException, and 0 leaves listenPort empty.
                    val port = value.toInt()
                    if (port < 0 || port > 65535) throw BadConfigException(null as Throwable?)
                    interfaceBuilder.listenPort =
                        if (port == 0) Optional.empty() else Optional.of(port)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "randmax" -> try {
                    val parsed = value.toInt()
                    interfaceBuilder.randMax = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                } catch (e: NumberFormatException) {
                    throw BadConfigException(e)
                }

                "messagecookiereplytype" -> {
                    interfaceBuilder.messageCookieReplyType = if (value == "") Optional.empty() else Optional.of(value)
                }

                "messagebeforeaddedrand" -> {
                    interfaceBuilder.messageBeforeAddedRand = if (value == "") Optional.empty() else Optional.of(value)
                }

                "wglabelmac1" -> {
                    interfaceBuilder.wgLabelMac1 = if (value == "") Optional.empty() else Optional.of(value)
                }

                "noiseconstruction" -> {
                    interfaceBuilder.noiseConstruction = if (value == "") Optional.empty() else Optional.of(value)
                }

                else -> {}
            }
        }
        // A private key is required, and the included and excluded application lists may not both
        // be set.
        if (interfaceBuilder.keyPair == null) throw BadConfigException(null as Throwable?)
        if (!includedApplications.isEmpty() && !excludedApplications.isEmpty()) throw BadConfigException(null as Throwable?)

        builder.setInterface(interfaceBuilder.build())

        val wgConfig = builder.build()
        // rawText keeps the unparsed lines, comments included.
        wgConfig.rawText =
            analyticData
        isServerSupportIpCheck = analyticData.contains("IPCheckParams")

        val peers = wgConfig.peers
        // Uses the first peer's endpoint. A config with no peer, or whose first peer has no
        // endpoint, throws here, and establishConnect counts that as a failed start.
        val endpoint = peers[0].endpoint.get()
        val connectHost = endpoint.host
        // The port becomes text for TunnelRunner and an Int for proxyPort; for example, port 1234
        // gives "1234" and lastConnectPort 1234.
        val port = endpoint
            .port
            .toString() + ""
        lastConnectPort.value = port.toIntOrNull()

        // A non-empty altTun starts a TunnelRunner toward the endpoint host and port before the
        // backend comes up. The last argument is 0 for "quic" and 1 for any other value, and the
        // runner is stored so a later teardown can stop it.
        if (altTun != "") {
            logService.analyticLog(
                tag,
                "connect_with_alt_tun",
                altTun
            )

            val tunnel: TunnelLifecycle = if (altTun == "quic") {
                TunnelRunner(
                    appContext,
                    connectHost,
                    port,
                    "51820",
                    wsTunnelCallback,
                    0
                )
            } else {
                TunnelRunner(
                    appContext,
                    connectHost,
                    port,
                    "51820",
                    wsTunnelCallback,
                    1
                )
            }
            wsTunnel = tunnel
            tunnel.start()
        }

        // Applies the parsed interface's allowed-app settings via setAllowedApps before the
        // backend starts.
        setAllowedApps(
            appContext,
            wgConfig.`interface`
        )

        // Any state other than UP, including an unchanged DOWN, counts as a failed start.
        val newWgTunBackendState = startBackend(wgConfig)
        val success = newWgTunBackendState == Tunnel.State.UP

        logService.analyticLog(
            tag,
            "backend_started",
            success.toString()
        )

        return success
    }

    /**
     * Every backend state change in this class goes through this wrapper. newWgConfig is null when
     * shutting down and holds the parsed Config when starting.
     */
    private suspend fun safelySetBackendState(
        newState: Tunnel.State,
        newWgConfig: Config? = null,
    ): Tunnel.State = backendWG.setState(
        tunnelMediator,
        newState,
        newWgConfig
    )

    private suspend fun shutdownBackend(): Tunnel.State = safelySetBackendState(
        Tunnel.State.DOWN
    )

    /**
     * Returns true only when a side tunnel was running and has just been told to stop. The field
     * is cleared in both cases.
     */
    private fun shutdownTunnel(): Boolean {
        var needDelay = false
        wsTunnel?.let {
            needDelay = true

            it.stopProcess()
        }
        wsTunnel = null

        return needDelay
    }

    /**
     * Pauses for 500 ms only after a side tunnel was actually stopped, so connects and disconnects
     * without one are not delayed.
     */
    private suspend fun shutdownTunnelWithDelay() {
        val needDelay = shutdownTunnel()

        if (needDelay) {
            delay(500L)
        }
    }

    private suspend fun startBackend(
        wireguardConfig: Config,
    ): Tunnel.State {
        logService.analyticLog(
            tag,
            "starting_backend"
        )
        return safelySetBackendState(Tunnel.State.UP, wireguardConfig)
    }

    // endregion

    private fun startConnectTracingJob() {
        // Only one tracing collector runs at a time. After a disconnect cancels childJob, this job
        // is no longer active and the next connect starts a new one.
        if (connectTracingJob.isActive) {
            return
        }

        // Each connected value starts a new duration trace, and disconnected stops it. connecting
        // leaves a running trace alone.
        connectTracingJob = coroutineScope.launch {
            var durationTrace: Trace? = null
            editableState.collect {
                when (it) {
                    ConnectionState.connected -> {
                        durationTrace = createTrace(DURATION_TRACE_NAME).also { trace -> trace.start() }
                    }

                    ConnectionState.disconnected -> {
                        durationTrace?.stop()
                        durationTrace = null
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun startDisconnectIfNeedJob() {
        // Each true value starts one parent job holding its monitors, so a single cancel stops
        // them all when the state leaves connected.
        disconnectIfNeedJob = coroutineScope.launch {
            var monitorJob: Job? = null
            // distinctUntilChanged keeps repeated connected values from restarting the monitors;
            // only a change between connected and not connected does.
            editableState
                .map { it == ConnectionState.connected }
                .distinctUntilChanged()
                .collectLatest { isConnected ->
                    monitorJob?.cancel()
                    monitorJob = if (isConnected) {
                        launch {
                            checkMonitorMode()
                        }
                    } else {
                        null
                    }
                }
        }
    }


    private fun Flow<ConnectionState>.isConnected() = map { it == ConnectionState.connected }

    /**
     * Picks one monitoring mode. With IP-check support and the remote useIpCheckAfter flag, it
     * runs IP checks; for non-static configs, traffic plus handshake; otherwise none. The monitors
     * are children of the receiver scope, so cancelling that parent stops them, and the chosen
     * mode is logged.
     */
    private suspend fun CoroutineScope.checkMonitorMode() {
        val mode = if (isServerSupportIpCheck && vConfigRepo.getConfig().first().useIpCheckAfter) {
            launchMonitorIpCheck()
            "ip_checker"
        } else if (!isStaticConfig) {
            launchMonitorTraffic()
            launchMonitorHandshake()
            "traffic_and_handshake"
        } else "none_isStatic"
        logService.analyticLog(tag, "wg_connection_monitor", mode)
    }

    private suspend fun awaitDisconnectThenInternalDisconnect() {
        tunnelMediator.tunnelState.first { it == ConnectionState.disconnected }
        internalDisconnect("tunnelMediator")
    }

    private fun CoroutineScope.startDisconnectMonitoring() {
        launch { checkMonitorMode() }
        launch { awaitDisconnectThenInternalDisconnect() }
    }

    private suspend fun CoroutineScope.onDisconnectFlag(disconnect: Boolean, job: Job?): Job? {
        return if (disconnect) {
            launch { startDisconnectMonitoring() }
        } else {
            job.cancelAndJoinIfActive()
            job
        }
    }

    private suspend fun disconnectFromWsTunnelCallback() {
        internalDisconnect("tunnelCallback")
    }

    companion object {
        /**
         * Seconds launchMonitorTraffic waits without a network before disconnecting.
         */
        private const val WITHOUT_INTERNET_ALIVE_TIMEOUT_SEC = 178

        /**
         * Names passed to createTrace for the connect-attempt trace and the connected-duration
         * trace.
         */
        private const val CONN_ESTABLISH_TRACE_NAME = "app_wg_before_connect"
        private const val DURATION_TRACE_NAME = "app_wg_connect_duration"

        /**
         * Analytics event naming which verification path a connect attempt used.
         */
        private const val CHECK_EST_CONNECT_EVENT = "wg_check_established_connect_type"
    }
}
