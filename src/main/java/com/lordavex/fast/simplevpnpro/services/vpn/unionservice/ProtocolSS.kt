/*
 * Runs a Shadowsocks VPN connection through VpnServiceV2 and publishes its connection state,
 * traffic counters and a fixed proxy port as flows for VPNProtocol. connect decodes the inline
 * config into a stored profile, creates the service with a callback and starts it. The callback's
 * first connected report starts a network watcher and a repeating public-IP check that alone emits
 * connected. The check runs every 30 seconds on a match and retries after 200 ms otherwise, and
 * the fifth failure in a row tears the connection down. internalDisconnect is the single teardown
 * path, guarded by isStoping so overlapping calls run it once.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.os.IBinder
import com.github.shadowsocks.aidl.IShadowsocksServiceCallback
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.VpnServiceV2
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.utils.ConfigDecoder
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.common.getClassNameTag
import com.lordavex.common.shouldSkipJobStart
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.fast.simplevpnpro.core.common.setAllowedApps
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxy
import com.lordavex.logger.api.LogService
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

class ProtocolSS(
    private val coroutineScope: CoroutineScope,
    private val logService: LogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val ipChecker: HttpsURLConnectionPingerWithProxy,
    private val deviceConnectionState: DeviceConnectionStateObserver,
    @CompletedJob completedJob: Job,
    private val globalConstMediator: GlobalConstMediator,
) : VPNProtocol {

    /**
     * Starts disconnected; the service callback emits every state except connected, which only a
     * matching IP check sets.
     */
    private val editableState = MutableStateFlow(ConnectionState.disconnected)
    private val statistic = MutableStateFlow(VPNServiceInterface.ConnectBytes())
    private val tag = getClassNameTag()
    /**
     * Host of the active profile, compared with the queried public IP by plain string equality.
     */
    private var remoteIP: String = ""
    /**
     * Null while paused or torn down; scheduling goes through ?. and is skipped then, so the check
     * chain ends quietly.
     */
    private var timerIPChecker: Timer? = null

    /**
     * Created once in startVPN and nulled in internalDisconnect, so the next connect builds a
     * fresh service and callback.
     */
    private var service: VpnServiceV2? = null
    private val connectTrace: Trace? = FirebasePerformance.getInstance().newTrace("app_wg_connect_duration")

    private var lastTXTime: Long = 0
    private var lastRXTime: Long = 0
    /**
     * Count of consecutive failed checks, reset on a success; it also lengthens the ping timeout.
     */
    private var ipCheckRetryCount = 0

    private var pauseUnpauseJob = completedJob
    /**
     * True while teardown runs; startVPN refuses to start then.
     */
    private val isStoping = AtomicBoolean(false)

    private suspend fun internalDisconnect(source: String) {
        // getAndSet checks and claims in one atomic step, so two concurrent callers cannot both
        // run the teardown.
        if (isStoping.getAndSet(true)) return

        logService.analyticLog(tag, "disconnect_started_from", source)

        editableState.emit(ConnectionState.disconnecting)
        // The pause job is cancelled before the timers stop, so a network-available event cannot
        // start a new timer after teardown. The wait is not cancellable, so a cancelled caller
        // still finishes the teardown and clears isStoping.
        withContext(NonCancellable) { pauseUnpauseJob.cancelAndJoin() }
        stopTimers()
        connectTrace?.stop()
        // A failing stopRunner is only logged, so the state still reaches disconnected.
        service?.let { connection ->
            runCatching { connection.stopRunner(false) }.onFailure { logService.analyticLog("disconnect_failed", it.message?:"") }
        }
        service = null
        logService.analyticLog(tag, "emit disconnected", false)

        editableState.emit(ConnectionState.disconnected)
        // Cleared only after disconnected is emitted, so a connect arriving mid-teardown is
        // dropped rather than racing it.
        isStoping.getAndSet(false)
    }

    /**
     * Stopping first leaves at most one Timer thread; the new Timer stays idle until
     * sheduleUpdateIPTask gives it a task.
     */
    private fun startTimers() {
        stopTimers()
        lastTXTime = System.currentTimeMillis()
        lastRXTime = System.currentTimeMillis()
        timerIPChecker = Timer()
    }

    private fun stopTimers() {
        runCatching {
            timerIPChecker?.cancel()
            timerIPChecker?.purge()
            timerIPChecker = null
        }.onFailure {
            logService.logError(tag, "stopTimers", it)
        }
    }

    /**
     * Reacts only to transitions, tracked by isPaused: a loss stops the check timer, and a return
     * builds a new one and checks at once with success true, which resets the retry count.
     */
    private suspend fun startPauseUnpauseJob() {
        if (shouldSkipJobStartFun(pauseUnpauseJob, "disconnect_if_need_job")) return
        pauseUnpauseJob = coroutineScope.launch {
            var isPaused = false
            deviceConnectionState.isNetworkAvailableFlow().collect { isNetworkAvailable ->
                if (isNetworkAvailable) {
                    if (isPaused) {
                        isPaused = false
                        startTimers()
                        sheduleUpdateIPTask(0, true)
                    }
                } else {
                    if (!isPaused) {
                        isPaused = true
                        stopTimers()
                    }
                }
            }
        }
    }

    /**
     * Leaves the skip decision to shouldSkipJobStart and logs its message under this tag.
     */
    private suspend fun shouldSkipJobStartFun(
        job: Job,
        name: String,
    ) = shouldSkipJobStart(job, name) {
        logService.analyticLog(tag, it)
    }

    /**
     * Counts failures before scheduling: with the count at 0 to 3 a failure increments it, so
     * failures one to four reschedule and the fifth, with the count at 4, disconnects instead.
     */
    private suspend fun sheduleUpdateIPTask(delay: Long, success: Boolean) {
        logService.analyticLog(tag, String.format("sheduleUpdateIPTask %b %d", success, delay), false)

        if (!success && ipCheckRetryCount > 3) {
            internalDisconnect("sheduleUpdateIPTask")
            return
        }

        if (!success)
            ipCheckRetryCount++
        else ipCheckRetryCount = 0

        // The TimerTask runs on the Timer thread and only hands the check to a coroutine on
        // ioDispatcher.
        timerIPChecker?.schedule(object : TimerTask() {
            override fun run() {
                coroutineScope.launch(ioDispatcher) {
                    updateIPTask()
                }
            }
        }, delay)
    }

    private suspend fun updateIPTask() {
        logService.analyticLog(tag, "updateIPTask", false)

        withContext(ioDispatcher) {
            try {
                // The timeout grows with failures: count 0 gives 1000 ms, 1 gives 4000 ms, 4 gives
                // 13000 ms.
                val publicIP = ipChecker.queryPublicIp(1000L * (ipCheckRetryCount * 3 + 1), 1)
                if (publicIP != remoteIP) {
                    logService.analyticLog(tag, String.format("ip not match %s != %s", publicIP, remoteIP), false)
                    sheduleUpdateIPTask(200, false)
                } else {
                    // Emitted on every match, so a lost connected state is restored by the next 30
                    // second check.
                    editableState.emit(ConnectionState.connected)
                    logService.analyticLog(tag, String.format("ip match %s == %s", publicIP, remoteIP), false)
                    sheduleUpdateIPTask(30000, true)
                }
            } catch (error: Exception) {
                logService.logError(tag, "ip check", error)
                // Any exception during the query counts as a failed check, like a mismatch.
                sheduleUpdateIPTask(200, false)
            }
        }
    }

    private suspend fun startVPN(pack: VPNConfig) {
        if (isStoping.get()) return

        runCatching {
            val decoded = ConfigDecoder.decode(pack.inlineConfig, globalConstMediator.ckString, globalConstMediator.caBytes)
            // An empty decode is turned into an exception so it takes the same onFailure teardown.
            if (decoded == "") throw IOException("bad string")

            // Profile 1 is reused when present, otherwise an empty one is created to hold the id.
            val profile = ProfileManager.getProfile(1L) ?:run {
                val p = Profile()
                ProfileManager.createProfile(p)
                p
            }

            // Takes the first parsed URL that is not the stored profile object; first() throws
            // when none is found, which also ends in onFailure.
            val newProfile = decoded
                .let { s -> Profile.findAllUrls(s) }
                .mapNotNull { parsed -> parsed.takeUnless { it === profile } }
                .first()
                .apply {
                    // Copying id and userOrder makes updateProfile write the new settings under
                    // the stored profile's id.
                    profile.prepare()
                    id = profile.id
                    userOrder = profile.userOrder
                }
                .apply {
                    // The remote DNS is forced to a fixed address before the profile is prepared.
                    remoteDns = "8.8.8.8"
                    prepare()
                }

            setAllowedApps(pack.vpnService, newProfile)
            ProfileManager.updateProfile(newProfile)

            remoteIP = newProfile.host
            // Records which profile id is active in the shared DataStore.
            DataStore.publicStore.putLong("profileId", profile.id)

            if (service == null) {
                // Shared by every callback of this service, so repeated connected reports start
                // the watcher and IP check only once until another state resets it.
                var alreadyConnected = false
                service = VpnServiceV2(pack.vpnService, object : IShadowsocksServiceCallback {
                    override fun stateChanged(state: Int, profileName: String?, msg: String?) {
                        // Service state codes: 1 connecting, 2 connected, 3 stopping, anything else disconnected
                        val newState = when (state) {
                            4 -> ConnectionState.disconnected
                            3 -> ConnectionState.disconnecting
                            2 -> ConnectionState.connected
                            1 -> ConnectionState.connecting
                            else -> ConnectionState.disconnected
                        }
                        // Connected is not emitted here; it waits for the first IP check, launched
                        // 100 ms later.
                        when (newState) {
                            ConnectionState.connected -> {
                                coroutineScope.launch {
                                    if (alreadyConnected) return@launch

                                    alreadyConnected = true
                                    startPauseUnpauseJob()
                                    sheduleUpdateIPTask(100, true)
                                }
                            }
                            else -> {
                                coroutineScope.launch {
                                    alreadyConnected = false
                                    editableState.emit(newState)
                                }
                            }
                        }
                    }

                    // Each update replaces the statistic with the service's rx and tx totals and
                    // rates.
                    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
                        coroutineScope.launch {
                            statistic.emit(
                                VPNServiceInterface.ConnectBytes(
                                    stats.rxTotal,
                                    stats.txTotal,
                                    stats.rxRate,
                                    stats.txRate
                                )
                            )
                        }
                    }

                    // No binder is returned.
                    override fun asBinder(): IBinder? = null

                    override fun trafficPersisted(profileId: Long) {}
                })
            }

            // The timer must exist before connect, otherwise the callback's first
            // sheduleUpdateIPTask would find it null and never check.
            startTimers()
            service!!.connect()
        }.onFailure {
            logService.analyticLog(tag, "connect_general_security_exception")
            internalDisconnect("startVPN")
        }
    }

    override suspend fun connect(pack: VPNConfig) {
        startVPN(pack)
    }

    override suspend fun disconnect() {
        internalDisconnect("disconnect")
    }

    /**
     * The proxy port is always 1080.
     */
    override val proxyPort = flowOf(1080)
    override val stateFlow = editableState
    override val statisticFlow = statistic
    override val type = ServiceType.shadowsocks
    /**
     * Resets the exposed state to disconnected without touching the service.
     */
    override suspend fun init() {
        editableState.emit(ConnectionState.disconnected)
    }
}
