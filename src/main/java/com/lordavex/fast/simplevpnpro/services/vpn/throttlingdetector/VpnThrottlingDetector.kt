/*
 * Decides whether traffic through the VPN is being throttled by downloading a capped number of
 * bytes from configured test URLs, optionally once directly and once through a local SOCKS proxy
 * on a given port, and comparing the speeds. During each round the VPN's received-byte stream is
 * folded into a running total in a short-lived StateFlow, and the faster of the proxied test and
 * that total is checked against a minimum Kbps and a minimum percent of the direct speed.
 * createDetectThrottlingFlow loops these rounds and emits true on a breach. detectThrottling
 * restarts that loop on every config change and returns at the first breach, while
 * detectThrottlingOnStart runs a bounded number of single rounds under a timeout. URLs that fail
 * while the internet is up, or that measure abnormally fast through the VPN, are reported to a
 * repository and skipped when URLs are picked later.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import com.lordavex.common.currentTimeMillis
import com.lordavex.common.secondsToMillis
import com.lordavex.common.tryCreateSocksProxy
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.vpn.InternetChecker
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.VpnThrottlingDetector.ConcreteThrottlingConfig.Companion.toConcreteOnStart
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.VpnThrottlingDetector.ConcreteThrottlingConfig.Companion.toConcreteOngoing
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import java.io.IOException
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * All detection flows started from one instance write the same isSpeedProbeActive flag, so
 * concurrent calls to detectThrottling and detectThrottlingOnStart share that value.
 */
class VpnThrottlingDetector(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    internal val logService: LogService,
    configRepository: ThrottlingConfigRepository,
    private val standbyInfo: TrafficAnalyzeParametersRepo,
    private val rejectedUrlsRepo: ThrottlingRejectedUrlsRepository,
    private val internetChecker: InternetChecker,
) {

    internal val tag = "ThrottlingDetector"
    /**
     * Only non-null configs that differ from the previous one pass. flatMapLatest in
     * detectThrottling therefore restarts only on a real change, and first() in
     * detectThrottlingOnStart suspends until a config exists.
     */
    private val configFlow = configRepository.config.filterNotNull().distinctUntilChanged()

    /**
     * Settings for one mode, built from ThrottlingConfig by one of the two mappers below. isStart
     * selects the start-time intervals and URLs and is passed on to the repository calls.
     */
    data class ConcreteThrottlingConfig(
        val urls: List<String>,
        val checkIntervalMillis: Int,
        val checkIntervalOnStandbySec: Int,
        val maxBytes: Int,
        val minAllowedSpeedPercent: Int,
        val isStart: Boolean,
        val minAllowedKbps: Int,
        val measureVpnEvenIfDirectFails: Boolean,
        val requireAllPassConditions: Boolean,
        val enableDetailedLogs: Boolean,
        val minSuccessAttemptsOnStart: Int,
        val measureDirect: Boolean,
    ) {
        companion object {
            /**
             * The standby interval is clamped to at least 0 and maxBytes to at least 100, so
             * maxBytesOnStart = 20 still reads until 100 bytes arrive or the stream ends.
             */
            fun ThrottlingConfig.toConcreteOnStart(): ConcreteThrottlingConfig {
                return ConcreteThrottlingConfig(
                    urls = urlsOnStart,
                    checkIntervalMillis = checkIntervalOnStartMillis,
                    checkIntervalOnStandbySec = checkIntervalOnStandbySec.coerceAtLeast(0),
                    maxBytes = maxBytesOnStart.coerceAtLeast(100),
                    minAllowedSpeedPercent = minAllowedSpeedPercent,
                    measureDirect = measureDirectOnStart,
                    minAllowedKbps = minAllowedKbps,
                    measureVpnEvenIfDirectFails = measureVpnEvenIfDirectFails,
                    requireAllPassConditions = requireAllPassConditions,
                    enableDetailedLogs = enableDetailedLOnStart,
                    minSuccessAttemptsOnStart = minSuccessAttemptsOnStart,
                    isStart = true
                )
            }

            /**
             * Applies the same clamping as toConcreteOnStart but takes the ongoing urls, interval,
             * maxBytes, measureDirect and detailed-log fields.
             */
            fun ThrottlingConfig.toConcreteOngoing(): ConcreteThrottlingConfig {
                return ConcreteThrottlingConfig(
                    urls = urls,
                    checkIntervalMillis = checkIntervalMillis,
                    checkIntervalOnStandbySec = checkIntervalOnStandbySec.coerceAtLeast(0),
                    maxBytes = maxBytes.coerceAtLeast(100),
                    minAllowedSpeedPercent = minAllowedSpeedPercent,
                    measureDirect = measureDirect,
                    minAllowedKbps = minAllowedKbps,
                    measureVpnEvenIfDirectFails = measureVpnEvenIfDirectFails,
                    requireAllPassConditions = requireAllPassConditions,
                    enableDetailedLogs = enableDetailedL,
                    minSuccessAttemptsOnStart = minSuccessAttemptsOnStart,
                    isStart = false
                )
            }
        }
    }

    /**
     * Created on the first HTTPS measurement and reused for both direct and proxied connections.
     */
    internal val sslSocketFactory by lazy { createSslSocketFactory() }
    /**
     * Loopback host of the local SOCKS proxy, paired with the caller's proxyPort for the VPN-side
     * download.
     */
    private val socksProxy: String = "127.0.0.1"

    /**
     * Read once per URL pick with first(), so each round sees the repository's current sets.
     */
    private val rejectedUrls: Flow<Set<String>> = rejectedUrlsRepo.rejectedUrls
    private val abnormalRateUrls: Flow<Set<String>> = rejectedUrlsRepo.abnormalRateUrls

    /**
     * True while a download is running and false between downloads. onCompletion resets it when a
     * flow ends, so observers can tell whether a probe is generating traffic.
     */
    private val _isSpeedProbeActive = MutableStateFlow(false)
    val isSpeedProbeActive: StateFlow<Boolean> = _isSpeedProbeActive.asStateFlow()

    private fun createSslSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        // Default trust managers: server certificates are validated
        sslContext.init(null, null, SecureRandom())
        return sslContext.socketFactory
    }

    private fun createDetectThrottlingFlow(
        config: ConcreteThrottlingConfig,
        vpnRxTrafficBytes: Flow<Long>,
        proxyPort: Int,
    ): Flow<Boolean> {
        // Job for the current round's VPN byte collector. It is replaced each round and cancelled
        // after the measurement and again on completion, so the stateIn collector does not outlive
        // its round.
        var repeatableScope = SupervisorJob()
        return flow {
            // Tells the repository which URL set is in use before the first round.
            rejectedUrlsRepo.onReceivedUrls(config.urls, config.isStart)
            while (currentCoroutineContext().isActive) {
                // The delay is computed once before measuring, so a screen-lock change during a
                // round only affects the next wait.
                val currentDelay = getDelay(config)
                // With direct measurement off, stubMeasureDirect only picks a URL and the direct
                // result is null. That makes percentRemaining 100.0 and drops the percent
                // condition.
                val directResult = if (config.measureDirect) {
                    _isSpeedProbeActive.value = true
                    val measured = measureDirect(config)
                    if (measured.second == null) {
                        if (config.isStart) logService.analyticLog(
                            tag,
                            "direct_measurement_failed",
                        )
                        // When the direct baseline is missing and measureVpnEvenIfDirectFails is
                        // off, the round is skipped and nothing is emitted, so both callers keep
                        // waiting for a later round.
                        if (!config.measureVpnEvenIfDirectFails) {
                            _isSpeedProbeActive.value = false
                            delay(currentDelay)
                            continue
                        }
                    }
                    measured
                } else {
                    stubMeasureDirect(config)
                }
                val usedUrl = directResult.first
                val directDownloadResult = directResult.second

                // The collector starts eagerly before the proxied download, so bytes received
                // during that download are counted from zero.
                repeatableScope = SupervisorJob()
                _isSpeedProbeActive.value = true
                val vpnRxStates = vpnRxHistoryFlow(vpnRxTrafficBytes, repeatableScope)
                val vpnResult =
                    measureDownloadSpeed(
                        usedUrl,
                        config.maxBytes,
                        tryCreateSocksProxy(
                            socksProxy,
                            proxyPort,
                            logService::analyticLog
                        )
                    )
                _isSpeedProbeActive.value = false
                // Waits up to 3 s for the VPN counter to reach at least the number of bytes the
                // proxied test read.
                val maxAllVpnRxStats = retrieveMaxVpnRxStats(vpnRxStates, vpnResult?.bytes)
                // cancel a job
                repeatableScope.cancel()

                // Only a round in which both downloads succeeded updates the URL's abnormal
                // status.
                determineRateStatus(
                    directDownloadResult,
                    vpnResult,
                    usedUrl,
                    config
                )

                // Picks whichever is faster, the proxied test or the whole-VPN receive rate. A
                // null vpnResult counts as 0 B/s.
                val selectedResult = listOf(vpnResult, maxAllVpnRxStats).maxByOrNull {
                    it.getSpeedBytesPerSec()
                }
                // Example: 4000 Kbps selected against 10000 Kbps direct gives 40.0. With no direct
                // result the value is 100.0.
                val percentRemaining = selectedResult.calculatePercentRemaining(directDownloadResult)
                // Each check is included only when it applies: the Kbps floor when minAllowedKbps
                // > 0, and the percent floor when the direct speed is above 0 Kbps.
                val conditions = listOf(
                    if (config.minAllowedKbps > 0) {
                        selectedResult.getKbps() >= config.minAllowedKbps
                    } else {
                        null
                    },
                    if (directDownloadResult.getKbps() > 0) {
                        percentRemaining >= config.minAllowedSpeedPercent
                    } else {
                        null
                    }
                ).filterNotNull()
                // With no applicable check, falls back to the percent test. Example:
                // minAllowedKbps 500, minAllowedSpeedPercent 30, direct 10000 Kbps and selected
                // 2000 Kbps give conditions [true, false]. requireAllPassConditions then marks a
                // breach, while any-pass does not.
                val thresholdBreached = if (conditions.isEmpty()) {
                    percentRemaining >= config.minAllowedSpeedPercent
                } else {
                    if (config.requireAllPassConditions) {
                        conditions.all { it }
                    } else {
                        conditions.any { it }
                    }
                }.not()

                logResult(
                    percentRemaining,
                    thresholdBreached,
                    selectedResult,
                    directDownloadResult,
                    vpnResult,
                    maxAllVpnRxStats,
                    config,
                    usedUrl,
                )

                // Emits one value per completed round. first() stops after one round and first {
                // it } stops at a breach, and either cancels the loop.
                emit(thresholdBreached)
                delay(currentDelay)
            }
        }.onCompletion {
            // Runs on normal end, cancellation or error, so the probe flag and the round's
            // collector job are cleared in every case.
            _isSpeedProbeActive.value = false
            repeatableScope.cancel()
        }
    }

    /**
     * A proxied speed above 105% of the direct speed marks the URL abnormal, and any other paired
     * result clears it. Example: 11000 against 10000 Kbps gives 110, so the URL is marked
     * abnormal.
     */
    private fun determineRateStatus(
        directDownloadResult: DownloadResult?,
        vpnResult: DownloadResult?,
        usedUrl: String,
        config: ConcreteThrottlingConfig
    ) {
        if (directDownloadResult != null && vpnResult != null) {
            if (vpnResult.calculatePercentRemaining(directDownloadResult) > 105) {
                rejectedUrlsRepo.saveAsAbnormalRate(usedUrl, config.isStart)
            } else {
                rejectedUrlsRepo.deleteUrl(usedUrl)
            }
        }
    }

    /**
     * Compares truncated Kbps values as a percentage. A zero or missing direct speed yields 100.0,
     * so no division by zero occurs.
     */
    private fun DownloadResult?.calculatePercentRemaining(directDownloadResult: DownloadResult?): Double {
        val directKbps = directDownloadResult.getKbps()
        return if (directKbps == 0L) {
            100.0
        } else {
            this.getKbps().toDouble() / directKbps * 100.0
        }
    }

    /**
     * Start mode and an unlocked screen use checkIntervalMillis. Only ongoing checks with a locked
     * screen and a positive standby value switch intervals, e.g. 60 gives a 60 s wait.
     */
    private fun getDelay(config: ConcreteThrottlingConfig): Duration {
        val checkIntervalMillis = config.checkIntervalMillis
        if (config.isStart || standbyInfo.isScreenCurrentlyLocked.not()) {
            return checkIntervalMillis.milliseconds
        }
        val standbySec = config.checkIntervalOnStandbySec.takeIf { it > 0 }
        return if (standbySec != null) {
            standbySec.seconds
        } else {
            checkIntervalMillis.milliseconds
        }
    }

    /**
     * Truncating conversion: 125000 B/s gives 1000 Kbps, and anything below 125 B/s gives 0.
     */
    private fun DownloadResult?.getKbps(): Long {
        return (this?.getSpeedBytesPerSec() ?: 0L) * 8 / 1000
    }

    /**
     * Example: 50000 bytes in 400 ms gives 125000 B/s. A zero duration yields 0 instead of
     * dividing by zero.
     */
    private fun DownloadResult?.getSpeedBytesPerSec(): Long {
        if (this == null) return 0
        return if (this.durationMs > 0) {
            (this.bytes * 1000L) / this.durationMs
        } else {
            0L
        }
    }

    /**
     * Prefers configured URLs that are neither rejected nor abnormal. If none remain it uses the
     * abnormal set, and only when that is empty as well does it use all configured URLs. The list
     * is shuffled so rounds are spread across URLs.
     */
    private suspend fun getUrlsForCheck(config: ConcreteThrottlingConfig): List<String> {
        val abnormalUrls = abnormalRateUrls.first()
        val filteredUrls =
            config.urls.minus(rejectedUrls.first()).minus(abnormalUrls).ifEmpty {
                abnormalUrls.ifEmpty {
                    config.urls
                }
            }
        return filteredUrls.toMutableList().apply { shuffle() }
    }

    /**
     * Each round is logged only when detailed logs are on, while breaches are always logged as
     * detected_throttling.
     */
    private fun logResult(
        percentRemaining: Double,
        thresholdBreached: Boolean,
        selectedResult: DownloadResult?,
        directDownloadResult: DownloadResult?,
        vpnResult: DownloadResult?,
        allVpnTraffic: DownloadResult?,
        config: ConcreteThrottlingConfig,
        usedUrl: String,
    ) {
        val event = if (thresholdBreached) "detected_throttling" else "measured"
        if (thresholdBreached || config.enableDetailedLogs) {
            logService.analyticLog(
                tag,
                event,
                "VPN: selectedSpeed ${selectedResult.getKbps()} Kbps, allVpnSpeed ${allVpnTraffic.getKbps()} Kbps, " +
                        "testSpeed ${vpnResult.getKbps()} Kbps; " +
                        "allVpnDownload ${allVpnTraffic?.bytes} b, testDownload ${vpnResult?.bytes} b, " +
                        "vs Direct: ${directDownloadResult.getKbps()} Kbps; ${directDownloadResult?.bytes}b " +
                        "(${
                            "%.0f".format(if (directDownloadResult == null) null else percentRemaining)
                        }% left" +
                        ", minAllowed: ${config.minAllowedSpeedPercent}%" +
                        ", minAllowedKbps:${config.minAllowedKbps}Kbps" +
                        ", useMinKbpsOnDirectFailure:${config.measureVpnEvenIfDirectFails}" +
                        ", measureDirect:${config.measureDirect}" +
                        ", requireAllPassConditions:${config.requireAllPassConditions}" +
                        ", isStart: ${config.isStart}" +
                        ", usedUrl: $usedUrl"
            )
        }
    }

    /**
     * Bytes read and elapsed milliseconds. The speed helpers treat a null result or a zero
     * duration as 0.
     */
    data class DownloadResult(val bytes: Long, val durationMs: Long)

    /**
     * Tries URLs in shuffled order, moves on when a URL is rejected, and returns the first
     * successful download with its URL. If every URL fails, it returns the first candidate with a
     * null result so the proxied test still has a URL.
     */
    private suspend fun measureDirect(
        config: ConcreteThrottlingConfig
    ): Pair<String, DownloadResult?> {
        val urlsForCheck = getUrlsForCheck(config)
        for (url in urlsForCheck) {
            val downloadResult = measureUntilInternetOrReject(url, config.maxBytes, config.isStart)
            if (downloadResult != null) {
                return downloadResult
            }
        }

        return (urlsForCheck.firstOrNull() ?: "") to null
    }

    private suspend fun stubMeasureDirect(
        config: ConcreteThrottlingConfig
    ): Pair<String, DownloadResult?> {
        val urlsForCheck = getUrlsForCheck(config)
        return (urlsForCheck.firstOrNull() ?: "") to null
    }

    /**
     * Runs blocking I/O on ioDispatcher. Any IOException, including one caused by the closer's
     * disconnect on cancellation, yields null. The measured duration includes connecting, because
     * the connection is first opened by reading inputStream after startTime.
     */
    private suspend fun measureDownloadSpeed(
        url: String,
        maxBytes: Int,
        proxy: Proxy? = null
    ): DownloadResult? = withContext(ioDispatcher) {
        try {
            val connection = if (proxy != null) URL(url).openConnection(proxy) else URL(url).openConnection()
            if (connection is HttpsURLConnection) {
                connection.sslSocketFactory = sslSocketFactory
            }
            val startTime = currentTimeMillis()
            var downloadedBytes = 0L
            coroutineScope {
                // Closes the connection when the caller is cancelled, so a blocked connect or read
                // ends with an IOException.
                val closer = launch(start = CoroutineStart.UNDISPATCHED) {
                    try {
                        awaitCancellation()
                    } finally {
                        (connection as? HttpURLConnection)?.disconnect()
                    }
                }
                try {
                    // Reads until maxBytes are received or the stream ends
                    connection.inputStream.use { input ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        // The last read can overshoot maxBytes by up to one buffer, and the full
                        // count is reported.
                        while (downloadedBytes < maxBytes) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            downloadedBytes += read
                        }
                    }
                } finally {
                    // Cancelling the closer also disconnects after a normal finish, and
                    // coroutineScope waits for that before the result is built.
                    closer.cancel()
                }
            }
            DownloadResult(downloadedBytes, currentTimeMillis() - startTime)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * While downloads fail and the internet check reports no connectivity, retries the same URL
     * every second, so an offline device does not blame the URL. A failure while the internet is
     * up saves the URL as rejected and returns null. A success clears any earlier rejection.
     */
    private suspend fun measureUntilInternetOrReject(
        url: String,
        maxBytes: Int,
        isOnStart: Boolean
    ): Pair<String, DownloadResult?>? {
        var usedUrl = url
        while (currentCoroutineContext().isActive) {
            val downloadResult = measureDownloadSpeed(usedUrl, maxBytes)
            if (downloadResult != null) {
                rejectedUrlsRepo.deleteUrl(usedUrl)
                return usedUrl to downloadResult
            }
            val hasInternetResult =
                internetChecker.hasInternet { eventName, msg ->
                    logService.analyticLog(tag, "has_internet_checker", eventName to msg)
                }
            if (hasInternetResult) {
                rejectedUrlsRepo.saveAsRejected(usedUrl, isOnStart)
                return null
            }
            delay(1000)
        }
        return null
    }

    /**
     * Takes the first state within 3 s whose byte total reaches minExpectedBytes, and otherwise
     * the latest state. The duration runs from the collector's start time to the moment just
     * before this wait.
     */
    private suspend fun retrieveMaxVpnRxStats(
        vpnRxTrafficBytesFlow: StateFlow<VpnRxStat>,
        minExpectedBytes: Long?,
    ): DownloadResult {
        val minExpectedBytes = minExpectedBytes ?: 0L
        val currentTime = currentTimeMillis()
        // That is the limit for getting statistic from rxTraffic flow
        val timeout = (3.seconds)
        val vpnRxTrafficFallback =
            withTimeoutOrNull(timeout) {
                vpnRxTrafficBytesFlow.first { it.diffBytes >= minExpectedBytes }
            } ?: vpnRxTrafficBytesFlow.first()
        return DownloadResult(vpnRxTrafficFallback.diffBytes, currentTime - vpnRxTrafficFallback.startTime)
    }

    private fun vpnRxHistoryFlow(
        vpnRxTrafficBytes: Flow<Long>,
        job: CompletableJob,
    ): StateFlow<VpnRxStat> {
        // startTime marks when counting began for the round. Each upstream value is added to
        // diffBytes, so the state holds the sum of the values received since then.
        val initialValue = VpnRxStat(0L, currentTimeMillis())
        return vpnRxTrafficBytes
            .runningFold(initialValue) { acc, trafficValue ->
                acc.plus(trafficValue)
            }
            .stateIn(
                scope = CoroutineScope(defaultDispatcher + job),
                started = SharingStarted.Eagerly,
                initialValue = VpnRxStat(0L, currentTimeMillis())
            )
    }

    /**
     * Suspends until some round reports a breach, then returns true. A new config cancels the
     * running loop and starts a new one with the new settings.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun detectThrottling(vpnRxTrafficBytes: Flow<Long>, proxyPort: Int): Boolean =
        configFlow
            .flatMapLatest {
                createDetectThrottlingFlow(
                    config = it.toConcreteOngoing(),
                    vpnRxTrafficBytes = vpnRxTrafficBytes,
                    proxyPort = proxyPort,
                )
            }
            .first { it }

    /** Throttling check at the start of VPN connection, limited in attempts and time */
    suspend fun detectThrottlingOnStart(
        vpnRxTrafficBytes: Flow<Long>,
        proxyPort: Int
    ): Boolean {
        // The config is read once, so changes during the start check are ignored.
        val config = configFlow.first()
        // Values below 1 become 1, so at least one success and one attempt are required.
        val targetSuccesses = config.minSuccessAttemptsOnStart.takeIf { it >= 1 } ?: 1
        val maxAttempts = config.detectionsAttemptsOnStart.takeIf { it >= 1 } ?: 1
        var successCount = 0
        // A timeout of zero or less means no time limit.
        val timeoutMs =
            config.onStartFullCheckTimeoutSec.takeIf { it > 0 }?.let { secondsToMillis(it) } ?: Long.MAX_VALUE
        withTimeoutOrNull(timeoutMs) {
            // Each attempt waits for one emitted round, and return exits as soon as enough rounds
            // were not throttled. Example: with 2 successes needed and 3 attempts, the results
            // breach, ok, ok stop after the third round.
            suspend fun runAttempts(attempts: Int) {
                repeat(attempts) {
                    val concreteConfig = config.toConcreteOnStart()
                    val throttled =
                        createDetectThrottlingFlow(
                            config = concreteConfig,
                            vpnRxTrafficBytes = vpnRxTrafficBytes,
                            proxyPort = proxyPort,
                        ).first()
                    if (!throttled) {
                        successCount++
                    }
                    if (successCount >= targetSuccesses) return
                }
            }

            runAttempts(attempts = maxAttempts)
        }

        // Reports throttling when too few successes were counted, whether attempts ran out or the
        // timeout hit. For example, needing 2 successes with only 1 returns true.
        return successCount < targetSuccesses
    }

    /**
     * plus keeps startTime and adds to the byte total, e.g. (1000, t) + 500 gives (1500, t).
     */
    data class VpnRxStat(val diffBytes: Long, val startTime: Long) {
        operator fun plus(diffBytes: Long): VpnRxStat = this.copy(diffBytes = this.diffBytes + diffBytes)
    }
}
