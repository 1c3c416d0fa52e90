/*
 * Runs a libv2ray core behind an Android VPN tunnel and publishes the server IP and per-second
 * traffic counters as state flows. connect first waits for any pending disconnect and then parses
 * the config. It starts the stats poller, opens a VpnTunnelService to get a file descriptor, and
 * hands the config and descriptor to the core loop. disconnect does all teardown in one supervised
 * job, and both calls join disconnectingJob first, so a connect cannot overlap a teardown.
 * Background work runs on the injected scope with the IO dispatcher and a handler that logs
 * uncaught errors.
 */
package com.lordavex.fast.v2raylite.ang.service

import android.net.VpnService
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.v2raylite.ang.util.Utils
import com.lordavex.logger.api.LogService
import go.Seq
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import libv2ray.CoreCallbackHandler
import libv2ray.CoreController
import libv2ray.Libv2ray

class V2RayServiceManager(
    private val parser: Parser,
    @SupervisorScope
    scope: CoroutineScope,
    @IoDispatcher
    ioDispatcher: CoroutineDispatcher,
    private val logService: LogService,
    @CompletedJob
    completedJob: Job
) {

    private val tag = getClassNameTag()
    private val corExcHandler = CoroutineExceptionHandler { _, throwable ->
        logService.logError(tag, "in coroutine exception", throwable)
    }

    private val supervisorScope = scope.plus(ioDispatcher).plus(corExcHandler)
    /**
     * Both jobs start as an already-completed job, so isActive is false and join returns at once
     * before anything has been launched.
     */
    private var trafficStatsUpdateJob: Job = completedJob
    private var disconnectingJob: Job = completedJob

    private val v2RayCallback = object : CoreCallbackHandler {
        // Called by the core. It starts the stats poller if the core is running and no poller is
        // active, then returns 0, or -1 after logging any exception.
        override fun startup(): Long =
            try {
                if (v2rayPoint.isRunning && !trafficStatsUpdateJob.isActive)
                    supervisorScope.launch {
                        startTrafficStatsUpdateJob()
                    }
                0
            } catch (e: Exception) {
                logService.logError(tag,  "v2RayCallback_startup_err", e)
                -1
            }

        override fun shutdown(): Long = 0

        override fun onEmitStatus(p0: Long, p1: String?): Long = 0
    }
    private var tunnelService: VpnTunnelService? = null
    /**
     * Created after v2RayCallback, which reads this field only inside its methods, once the core
     * calls back.
     */
    private val v2rayPoint: CoreController = Libv2ray.newCoreController(v2RayCallback)

    /**
     * One traffic sample holds the bytes counted in a poll and the time since the previous poll,
     * plus running totals. Only the private combining constructor makes those totals differ from
     * the sample.
     */
    data class TrafficStats(
        val lastReceivedBytes: Long,
        val lastSentBytes: Long,
        val lastElapsedTimeMillis: Long,
    ) {
        constructor(): this(0,0, 0)

        // Property initializers run first and set the totals to new's sample, then the body
        // replaces them with the sums. Example: old totalInBytes 100 plus a new sample of 30 gives
        // totalInBytes 130 and lastReceivedBytes 30.
        private constructor(old: TrafficStats, new: TrafficStats) : this(
            lastReceivedBytes = new.lastReceivedBytes,
            lastSentBytes = new.lastSentBytes,
            lastElapsedTimeMillis = new.lastElapsedTimeMillis,
        ) {
            totalInBytes = old.totalInBytes + new.totalInBytes
            totalOutBytes = old.totalOutBytes + new.totalOutBytes
        }

        var totalInBytes = lastReceivedBytes
            private set

        var totalOutBytes = lastSentBytes
            private set


        operator fun plus(other: TrafficStats) = TrafficStats(old = this, new = other)

        // The running totals take part in equality as well
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrafficStats) return false
            return lastReceivedBytes == other.lastReceivedBytes &&
                lastSentBytes == other.lastSentBytes &&
                lastElapsedTimeMillis == other.lastElapsedTimeMillis &&
                totalInBytes == other.totalInBytes &&
                totalOutBytes == other.totalOutBytes
        }

        override fun hashCode(): Int {
            var result = lastReceivedBytes.hashCode()
            result = 31 * result + lastSentBytes.hashCode()
            result = 31 * result + lastElapsedTimeMillis.hashCode()
            result = 31 * result + totalInBytes.hashCode()
            result = 31 * result + totalOutBytes.hashCode()
            return result
        }
    }

    /**
     * Starts at all zeros. A StateFlow drops an update equal to its current value, so because
     * equals includes the totals, equal samples with different totals are still emitted.
     */
    private val trafficStatsFlow = MutableStateFlow(TrafficStats())
    private val myIpFlow = MutableStateFlow<String>("")
    /**
     * Null while disconnected. The poller does nothing until a non-null list arrives.
     */
    private val proxyTags = MutableStateFlow<List<String>?>(null)

    /**
     * Returns at once if a poller is already active, so both the core callback and connect can
     * call it safely. collectLatest restarts the loop, with fresh timing, whenever a new non-null
     * tag list arrives.
     */
    private fun startTrafficStatsUpdateJob() {
        if (trafficStatsUpdateJob.isActive) return
        trafficStatsUpdateJob = supervisorScope.launch {
            proxyTags.filterNotNull().collectLatest { tags ->
                var lastMilli = currentTimeMillis()
                while (isActive) {
                    val curMilli = currentTimeMillis()
                    // This is zero on the first pass because lastMilli was just set to the same
                    // time. Later passes measure about 1000 ms plus query time.
                    val elapsedTime = curMilli - lastMilli
                    // Sums the uplink counter over every proxy tag. An empty tag list gives 0.
                    val totalLastOutBytes = tags.fold(0L) { acc, tag -> acc + v2rayPoint.queryStats(tag, uplinkTag) }
                    val totalLastInBytes = tags.fold(0L) { acc, tag -> acc + v2rayPoint.queryStats(tag, downlinkTag) }
                    // Lets a pending cancellation take effect before a sample is published.
                    yield()
                    trafficStatsFlow.update {
                        it + TrafficStats(
                            lastReceivedBytes = totalLastInBytes,
                            lastSentBytes = totalLastOutBytes,
                            lastElapsedTimeMillis = elapsedTime
                        )
                    }
                    delay(1.seconds)
                    lastMilli = curMilli
                }
            }

        }.apply {
            invokeOnCompletion {
                // Whenever the job ends, by cancellation or failure, subscribers see zero stats
                // again.
                trafficStatsFlow.value = TrafficStats()
            }
        }
    }

    private fun startV2rayPoint(config: String, fd:Int) {
        try {
            // Exceptions from starting the core are logged and not rethrown, so connect still
            // returns true.
            v2rayPoint.startLoop(config, fd)
        } catch (e: Exception) {
            logService.logError(tag, "startV2rayPoint_err", e)
        }
    }

    private suspend fun stopTrafficStats() {
        // Waits until the poller has finished, so its reset of trafficStatsFlow is done before
        // disconnect continues.
        trafficStatsUpdateJob.cancelAndJoin()
    }

    private fun stopV2rayPoint() {
        if (v2rayPoint.isRunning)
            v2rayPoint.stopLoop()
    }

    data class AllowedDisallowedApps(val isBypassApps: Boolean, val apps: List<String>)

    /**
     * After any pending disconnect finishes, returns false without doing anything if the core is
     * already running. Otherwise returns true once the core start has been attempted.
     */
    suspend fun connect(inlineConfig: String, context: VpnService, bypass: AllowedDisallowedApps, sessionName: String): Boolean {
        disconnectingJob.join()
        if (v2rayPoint.isRunning)
            return false
        /**
         * Started before proxyTags is set, so the poller is already waiting for the tag list.
         */
        startTrafficStatsUpdateJob()
        val config = parser.parseConfig(
            text = inlineConfig
        )
        myIpFlow.value = config.serverIp
        proxyTags.value = config.proxyTags
        Seq.setContext(context.applicationContext)
        Libv2ray.initCoreEnv(
            Utils.userAssetPath(context),
            Utils.getDeviceIdForXUDPBaseKey(context)
        )
        tunnelService = VpnTunnelService(context = context).also {
            it.connect(bypass, sessionName)
        }
        /**
         * Waits at most 5 seconds for the tunnel descriptor. On timeout or a null result it logs
         * an analytics event and uses 0.
         */
        val fd = withTimeoutOrNull(5.seconds) {
            tunnelService?.getFd()
        } ?: run {
            logService.analyticLog(tag, "getFd_timeout")
            0
        }
        startV2rayPoint(config.rowConfig, fd)
        return true
    }

    suspend fun disconnect() {
        disconnectingJob.join()
        // Teardown runs in supervisorScope, so it keeps going even if the caller is cancelled
        // while joining. runCatching stops a failing step from reaching the exception handler, but
        // the steps after it are skipped.
        disconnectingJob = supervisorScope.launch {
            runCatching {
                // Stats are stopped first so the poller no longer queries the core, and the core
                // is stopped last.
                stopTrafficStats()
                tunnelService?.shutdown()
                tunnelService = null
                proxyTags.value = null
                myIpFlow.value = ""
                stopV2rayPoint()
            }
        }
        disconnectingJob.join()
    }

    /**
     * Read-only view of the server IP. It is an empty string when not connected.
     */
    fun getMyIp(): Flow<String> = myIpFlow

    fun getStats(): Flow<TrafficStats> = trafficStatsFlow

    /**
     * The timeout is in milliseconds, and isRunning is polled every 100 ms. For example, 3000
     * allows about 30 checks before returning false.
     */
    suspend fun waitUntilConnected(timeout: Long): Boolean = withTimeoutOrNull(timeout) {
        while (!v2rayPoint.isRunning) {
            delay(100)
        }
        true
    } ?: false

    companion object {
        /**
         * Direction names passed as the second argument to queryStats for each proxy tag.
         */
        private const val downlinkTag = "downlink"
        private const val uplinkTag = "uplink"
        const val SOCKS_PORT = 10808
    }
}
