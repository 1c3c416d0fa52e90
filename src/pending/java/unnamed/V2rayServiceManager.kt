/*
 * Builds a core configuration from an encrypted JSON config, runs the core against an Android VPN
 * tunnel, and shuts both down again. startV2ray decrypts and parses the config and picks the
 * usable outbound tags. It may clone ByeDPI outbound, inbound and rule sets for extra requested
 * tags, and may inject TURN servers into turnflow outbounds. It then hands off to connectTunnel
 * and startCore, which start the tunnel and the core loop. A shared atomic counter and a
 * stop-request flow let stopV2ray or a newer start abort a start in progress at each waiting step,
 * and startV2ray joins the last stop job before doing anything.
 */
package unnamed

import android.net.VpnService
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import libv2ray.CoreController
import libv2ray.Libv2ray

/**
 * The monitorJob passed in also seeds connectJob and bydpiJob, so the first join or cancel on
 * either of them acts on that same caller-supplied job.
 */
class V2rayServiceManager(
    private val serviceConfig: EntryNode,
    private val logger: GeoDataManager,
    scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val diagnostics: DiagnosticsLogger,
    private var monitorJob: Job,
    private val preferences: ByDpiYoutubeSwitcher,
    private val configFactory: XrayDiagnostics,
    private val dispatchers: DnsServerExtractor,
) {
    /**
     * Created lazily on the first startCore and then reused for every later start. connectTunnel
     * and stopV2ray check isInitialized before touching it, and the stop collector wraps its call
     * in runCatching.
     */
    lateinit var v2rayPoint: CoreController
    /**
     * Set in connectTunnel and cleared in stopV2ray. reportConnectionFailure returns early while
     * it is null, so stopV2ray must report before clearing it.
     */
    @Volatile var activeConfig: SensitiveDataRedactor? = null
    var tunSession: VpnTunnel? = null

    /**
     * Coroutines launched here run on ioDispatcher, and an uncaught failure in a launched root is
     * logged instead of being rethrown.
     */
    private val serviceScope = scope + ioDispatcher + CoroutineExceptionHandler { _, throwable ->
        diagnostics.logError(TAG, "coroutine_failed", throwable)
    }

    /**
     * Handed to the core controller only once, when startCore first creates it.
     */
    private val crashReporter = UniversalWrapper(this)
    private val coreCallbackHandler = ServiceHolder(this)
    /**
     * startCore and stopV2ray each increment this counter, and a start compares its own id with
     * the current value to see whether it was superseded. For example, a start takes id 3, a stop
     * bumps the counter to 4, and the start's next check returns false.
     */
    private val connectionCounter = AtomicLong()

    /**
     * Null means no stop is pending. Any non-null value triggers the collector in
     * ensureStopMonitor and makes startCore bail out at its next check.
     */
    private val stopRequest = MutableStateFlow<Any?>(null)
    private val stopRequestCopy = stopRequest

    /**
     * Keeps at most one collector alive. It returns while the stored job is still active;
     * otherwise a new job replaces monitorJob, and if that job ends with an exception the
     * exception is logged.
     */
    fun ensureStopMonitor() {
        if (monitorJob.isActive) return
        val job = serviceScope.launch {
            // Stops the core loop whenever a stop is requested.
            stopRequest.filterNotNull().collect {
                // runCatching keeps the collector running after a failed stopLoop, including one
                // caused by v2rayPoint not being initialized yet.
                runCatching { v2rayPoint.stopLoop() }.onFailure { e ->
                    diagnostics.logError(TAG, "stopLoop_err", e)
                }
            }
        }
        job.invokeOnCompletion { e -> e?.let { diagnostics.logError(TAG, "stop_monitor_failed", it) } }
        monitorJob = job
    }

    /**
     * Returns connectTunnel's result. It throws IllegalStateException if the config cannot be
     * decrypted, has no outbounds or no usable tags, or has no server address for the target
     * outbound.
     */
    suspend fun startV2ray(
        encryptedConfig: String, vpnService: VpnService, tunSettings: TunSettings, sessionLabel: String, turnServersJson: String?,
        outboundTags: Collection<*>,

        onESNIRacerStarted: EsniRacerStartedListener,
        onByeDpiFailBlacklisted: ByeDpiBlacklistListener,
        onYoutubeProbeSuccess: YoutubeProbeSuccessListener,
        onFeedback: FeedbackListener,

        connectionAttemptId: String
    ): Boolean {
        // A pending stop has to finish before a new start.
        connectJob.join()
        // Both decryption exception types become the same IllegalStateException, and the original
        // cause is not attached to it.
        val decrypted = try {
            ConfigCrypto.decrypt(encryptedConfig, GlobalConst.ckString, GlobalConst.caBytes)
        } catch (e: GeneralSecurityException) {
            error("bad string")
        } catch (e: IllegalArgumentException) {
            error("bad string")
        }
        // A malformed string, or a root that is not a JSON object, throws here.
        val configJson = Json.parseToJsonElement(decrypted).jsonObject
        val outboundsJson = configJson["outbounds"] ?: error("Outbounds not found in config")
        val outbounds = outboundsJson.jsonArray.map { it.jsonObject }
        // Outbounds without a string tag are dropped. A tag is kept only if its lowercase form is
        // not excluded, it does not start with "bbd-", and its protocol is not excluded.
        val configuredTags = outbounds.mapNotNull { outbound ->
            val tag = outbound["tag"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            val protocol = outbound["protocol"]?.jsonPrimitive?.contentOrNull?.lowercase()
            tag.takeIf {
                it.lowercase() !in OutboundTags.excludedTags && !it.startsWith("bbd-") && protocol !in OutboundTags.excludedProtocols
            }
        }
        if (configuredTags.isEmpty()) error("Proxy tags list from config is empty")

        var finalConfig: JsonObject = configJson
        var cz2: ByDpiRouting? = null
        // Non-null only when the config carries ByeDPI routing. Only in that case can extra
        // requested tags be cloned in.
        val cz = SessionSettings.parseByDpiRouting(configJson)
        if (cz != null) {
            cz2 = cz
            val blacklist = cz.bindings
            // Any element that is not a String throws ClassCastException. Blank entries, tags that
            // already have a binding, and duplicates are removed: ["a", "", "a", "b"] with an
            // existing binding for "b" gives ["a"].
            val requestedTags = outboundTags.map { it as String }
                .filterNot { it.isBlank() }
                .filterNot { t -> blacklist.any { it.proxyTag == t } }
                .distinct()
            if (requestedTags.isNotEmpty()) {
                // Mutable copies are edited so configJson itself stays unchanged. getValue throws
                // if "outbounds", "inbounds", "routing" or "rules" is missing.
                val patchedOutbounds = ArrayList(configJson.getValue("outbounds").jsonArray)
                val inbounds = ArrayList(configJson.getValue("inbounds").jsonArray)
                val routing = configJson.getValue("routing").jsonObject
                val rules = ArrayList(routing.getValue("rules").jsonArray)
                val ranges = ArrayList(blacklist)
                // The first binding is the template. Its bbd- outbound, its bbd-probe- outbound
                // and its bbd-test- inbound are cloned for each requested tag.
                val originalBe = ranges.first()
                val usedProbePorts = inbounds.mapNotNull { inb ->
                    inb.jsonObject["port"]?.jsonPrimitive?.intOrNull
                }.toMutableSet()
                // Numbering starts one past the highest existing suffix, so bindings bbd-1 and
                // bbd-3 give t = 4. A suffix that is not an integer throws NumberFormatException.
                var t = ranges.maxOf { it.tag.removePrefix("bbd-").toInt() } + 1
                for (tag in requestedTags) {
                    // Skip indices whose tags are already taken in the config.
                    while (patchedOutbounds.any { outbound -> SessionSettings.stringField("tag", outbound.jsonObject) in listOf("bbd-$t", "bbd-probe-$t") }
                        || inbounds.any { inbound -> SessionSettings.stringField("tag", inbound.jsonObject) == "bbd-test-$t" }
                    ) { t++ }
                    // Takes the lowest port from 23456 up that no inbound and no earlier clone
                    // uses. The whole start fails if every port in the range is taken.
                    val probePort = (23456..65535).firstOrNull { it !in usedProbePorts } ?: error("No free ByeDPI probe port")
                    usedProbePorts += probePort
                    val newBe = "bbd-$t"
                    val binding = ByDpiBinding(probePort, tag, newBe, true)
                    // Both clones go into patchedOutbounds before the next iteration, so the tag
                    // check in the while loop also sees them.
                    patchedOutbounds += SessionSettings.cloneOutbound(patchedOutbounds, serviceConfig.sessionSettings, originalBe.tag, newBe, tag)
                    patchedOutbounds += SessionSettings.cloneOutbound(
                        patchedOutbounds,
                        serviceConfig.sessionSettings,
                        "bbd-probe-" + originalBe.tag.removePrefix("bbd-"),
                        "bbd-probe-" + newBe.removePrefix("bbd-"),
                        tag,
                    )
                    // Throws NoSuchElementException if the template's bbd-test- inbound is
                    // missing.
                    val testInbound = inbounds.first { inbound ->
                        SessionSettings.stringField("tag", inbound.jsonObject) == "bbd-test-" + originalBe.tag.removePrefix("bbd-")
                    }
                    // Adding the map replaces only "tag" and "port"; every other field of the
                    // template inbound is copied unchanged.
                    inbounds += JsonObject(testInbound.jsonObject + mapOf(
                        "tag" to JsonPrimitive("bbd-test-" + binding.tag.removePrefix("bbd-")),
                        "port" to JsonPrimitive(probePort),
                    ))
                    // Inserted at index 0 so the new rule comes before every existing rule. With t
                    // = 4, traffic entering bbd-test-4 is routed to bbd-probe-4.
                    rules.add(0, JsonObject(mapOf(
                        "type" to JsonPrimitive("field"),
                        "inboundTag" to JsonArray(listOf(JsonPrimitive("bbd-test-" + binding.tag.removePrefix("bbd-")))),
                        "outboundTag" to JsonPrimitive("bbd-probe-" + binding.tag.removePrefix("bbd-")),
                    )))
                    // ranges ends up holding the original bindings followed by the new ones, in
                    // order.
                    ranges.add(binding)
                    t++
                }
                // Only outbounds, inbounds and routing rules are replaced; every other top-level
                // key of configJson is kept.
                finalConfig = JsonObject(configJson + mapOf(
                    "outbounds" to JsonArray(patchedOutbounds),
                    "inbounds" to JsonArray(inbounds),
                    "routing" to JsonObject(routing + ("rules" to JsonArray(rules))),
                ))
                SessionSettings.parseByDpiRouting(finalConfig)
                cz2 = ByDpiRouting(cz.name, cz.tag, ranges)
            }
        }
        // The ByeDPI routing tag wins over the first configured tag. The lookup below searches the
        // original outbounds and throws if no outbound has that tag.
        val targetBe = cz2?.tag ?: configuredTags.first()
        val targetOutbound = outbounds.first { it["tag"]?.jsonPrimitive?.contentOrNull == targetBe }

        val protocol = targetOutbound["protocol"]?.jsonPrimitive?.contentOrNull?.lowercase()
        val r4 = targetOutbound["settings"]?.jsonObject
        val address = computeServerAddress(protocol, r4)
        if (address == null || address.isBlank()) error("Server address not found in config for protocol: $protocol")

        // Binding tags come first, then the configured tags. Bindings bbd-1 and bbd-4 with
        // configured ["proxy"] give ["bbd-1", "bbd-4", "proxy"]. byeDpiSpec is the set of protocol
        // names across the original outbounds.
        val assembledProxyConfig = ProxyConfig(
            orderedTags = (cz2?.bindings?.map { it.tag } ?: emptyList()) + configuredTags,
            serverIp = address,
            byeDpiRaw = finalConfig.toString(),
            byeDpiSpec = outbounds.mapNotNull { it["protocol"]?.jsonPrimitive?.contentOrNull }.toSet(),

            selectedByeDpiConfig = cz2
        )

        // Both state holders are updated before the tunnel starts, so they hold this attempt's
        // values even if the start later fails.
        serverAddressState.value = assembledProxyConfig.serverIp
        proxyTagsState.value = assembledProxyConfig.orderedTags

        val xrayConfig: String
        if (turnServersJson != null) {
            var patchedConfig = assembledProxyConfig.byeDpiRaw
            val json = AppJson.json
            // Accepts either a bare array or an object with a "turnServers" array. Unparseable
            // input, or any other shape, gives null and leaves the config unpatched.
            val turnServers = when (val parsed = runCatching { json.parseToJsonElement(turnServersJson) }.getOrNull()) {
                is JsonArray -> parsed
                is JsonObject -> parsed["turnServers"]?.jsonArray
                else -> null
            }
            if (turnServers != null && turnServers.isNotEmpty()) {
                // Parses the serialized config again; if the result is not an object or has no
                // outbounds array, the string is kept unchanged.
                val root = runCatching { json.parseToJsonElement(patchedConfig).jsonObject }.getOrNull()
                val rootOutbounds = root?.get("outbounds") as? JsonArray
                if (root != null && rootOutbounds != null) {
                    var patched = false
                    val newOutbounds = rootOutbounds.map { element ->
                        val outbound = element as? JsonObject ?: return@map element
                        val network = ((outbound["streamSettings"] as? JsonObject)?.get("network") as? JsonPrimitive)?.contentOrNull
                        if (!network.equals("turnflow", ignoreCase = true)) return@map element
                        // Every turnflow outbound gets the given TURN servers.
                        val streamSettings = outbound["streamSettings"] as? JsonObject ?: JsonObject(emptyMap())
                        // A missing streamSettings or turnflowSettings starts out empty, so
                        // "turnServers" is always set, and all existing keys are kept.
                        val turnflowSettings = streamSettings["turnflowSettings"] as? JsonObject ?: JsonObject(emptyMap())
                        patched = true
                        JsonObject(outbound.toMutableMap().apply {
                            put("streamSettings", JsonObject(streamSettings.toMutableMap().apply {
                                put("turnflowSettings", JsonObject(turnflowSettings.toMutableMap().apply {
                                    put("turnServers", turnServers)
                                }))
                            }))
                        })
                    }
                    // Re-encodes only when at least one outbound changed; otherwise the original
                    // string passes through unchanged.
                    if (patched) {
                        patchedConfig = json.encodeToString(
                            JsonObject.serializer(),
                            JsonObject(root.toMutableMap().apply { put("outbounds", JsonArray(newOutbounds)) }),
                        )
                    }
                }
            }
            xrayConfig = patchedConfig
        } else {
            xrayConfig = assembledProxyConfig.byeDpiRaw
        }

        return connectTunnel(
            vpnService, tunSettings, sessionLabel,
            onESNIRacerStarted, onByeDpiFailBlacklisted, onYoutubeProbeSuccess, onFeedback,
            connectionAttemptId,
            assembledProxyConfig, xrayConfig
        )
    }

    private fun computeServerAddress(protocol: String?, settings: JsonObject?): String? =
        if (protocol == "wireguard") settings?.get("peers")?.jsonArray
            ?.firstOrNull()?.jsonObject?.get("endpoint")?.jsonPrimitive?.contentOrNull
            ?.let { ep -> ep.lastIndexOf(':').let { i -> if (i != -1) ep.substring(0, i) else ep } }
            ?.removeSurrounding("[", "]")
        else if (protocol == "hysteria") settings?.get("address")?.jsonPrimitive?.contentOrNull
        else settings?.get("vnext")?.jsonArray
            ?.firstOrNull()
            ?.jsonObject?.get("address")?.jsonPrimitive?.contentOrNull

    /**
     * Returns false at once if the core is already running, before the diagnostic config is built
     * or the old tunnel is stopped.
     */
    private suspend fun connectTunnel(
        vpnService: VpnService, tunSettings: TunSettings, sessionLabel: String,
        onESNIRacerStarted: EsniRacerStartedListener, onByeDpiFailBlacklisted: ByeDpiBlacklistListener,
        onYoutubeProbeSuccess: YoutubeProbeSuccessListener, onFeedback: FeedbackListener,
        connectionAttemptId: String,
        assembledProxyConfig: ProxyConfig, xrayConfig: String): Boolean {
        if (::v2rayPoint.isInitialized && v2rayPoint.isRunning) return false
        activeConfig = configFactory.create(
            xrayConfig,
            assembledProxyConfig.selectedByeDpiConfig?.tag ?: assembledProxyConfig.orderedTags.first(),
            connectionAttemptId,
        )
        val coreConfig = activeConfig!!.config

        val dnsFromConfig = extractDnsServers(coreConfig)
        // Without DNS servers in the config the VPN falls back to a public resolver.
        val vpnDnsDecision = if (dnsFromConfig.isEmpty()) {
            // usedFallback is true here; it is reported as "vpnDnsSource" in the ready event.
            EmptyHolder(listOf("1.1.1.1"), true)
        } else {
            EmptyHolder(dnsFromConfig, false)
        }
        // The previous tunnel is stopped on ioDispatcher before startCore creates a new one.
        withContext(ioDispatcher) { tunSession?.stop() }
        return startCore(
            vpnService,
            tunSettings,
            sessionLabel,
            vpnDnsDecision,
            assembledProxyConfig,
            onESNIRacerStarted,
            onByeDpiFailBlacklisted,
            onYoutubeProbeSuccess,
            onFeedback,
            connectionAttemptId,
            coreConfig,
        )
    }

    /**
     * Any parse error yields an empty list. A string entry is kept directly; an object entry is
     * kept only if it has no port or port 53. An address survives only if NetworkUtils.isIpAddress
     * accepts it after trimming and bracket removal, so "[::1]" becomes "::1".
     */
    private fun extractDnsServers(v2rayConfigJson: String): List<String> = runCatching {
        val root = Json.parseToJsonElement(v2rayConfigJson) as? JsonObject
        val servers = (root?.get("dns") as? JsonObject)?.get("servers") as? JsonArray
        (servers ?: emptyList<JsonElement>()).mapNotNull { el ->
            val address = when (el) {
                is JsonPrimitive -> el.takeIf { it.isString }?.contentOrNull
                is JsonObject -> {
                    // Only plain DNS on port 53 can serve as VPN DNS.
                    val port = el["port"]
                    if (port != null && (port as? JsonPrimitive)?.intOrNull != 53) return@mapNotNull null
                    (el["address"] as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull
                }
                else -> null
            }
            address?.trim()?.removeSurrounding("[", "]")?.takeIf { NetworkUtils.isIpAddress(it) }
        }.distinct()
    }.getOrDefault(emptyList())

    /**
     * Establishes the tunnel, waits for its descriptor, starts the core loop and then waits for
     * tunReady. After each wait it returns false if a stop was requested or a newer connection id
     * exists.
     */
    private suspend fun startCore(
        vpnService: VpnService,
        tunSettings: TunSettings,
        sessionLabel: String,
        vpnDnsDecision: EmptyHolder,
        proxyConfig: ProxyConfig,
        onESNIRacerStarted: EsniRacerStartedListener,
        onByeDpiFailBlacklisted: ByeDpiBlacklistListener,
        onYoutubeProbeSuccess: YoutubeProbeSuccessListener,
        onFeedback: FeedbackListener,
        connectionAttemptId: String,
        configContent: String): Boolean {
        // A failure to create the controller is logged and rethrown, and v2rayPoint stays
        // uninitialized so the next start tries again.
        if (!::v2rayPoint.isInitialized) {
            val controller = try {
                Libv2ray.newCoreController(coreCallbackHandler)
            } catch (e: Exception) {
                logger.diagnostics.logError("Libv2rayManager", "failed_create_core_controller", e)
                throw e
            }
            v2rayPoint = controller
            controller.setCrashReporter(crashReporter)
        }
        if (v2rayPoint.isRunning) return false
        ensureStopMonitor()
        // The tunnel-lost callback captures this id and logs "tun_lost" only while the connection
        // is still current, so losing a superseded tunnel stays silent.
        val connectionId = connectionCounter.incrementAndGet()
        val session = VpnTunnel(vpnService, diagnostics) {
            if (connectionCounter.get() == connectionId) {
                diagnostics.logEvent(TAG, "tun_lost", "connectionAttemptId" to connectionAttemptId)
            }
        }
        tunSession = session
        session.establish(tunSettings, sessionLabel, vpnDnsDecision.servers)
        if (stopRequest.value != null || connectionCounter.get() != connectionId) return false
        // Waiting for the descriptor is bounded to five seconds, and a timeout is logged.
        val fd = withTimeoutOrNull(5.seconds) { tunSession?.awaitFd() } ?: run {
            diagnostics.logState(TAG, "getFd_timeout", true)
            0
        }
        if (stopRequest.value != null || connectionCounter.get() != connectionId) return false
        try {
            // If startLoop throws, the method returns false and the tunnel stays in tunSession for
            // the next start or stop to close.
            v2rayPoint.startLoop(configContent, fd)
        } catch (e: Exception) {
            diagnostics.logError(TAG, "startV2rayPoint_err", e)
            return false
        }
        // Polls every 50 ms with no upper bound until the tunnel is ready, a stop is requested, or
        // a newer connection takes over.
        while (!session.tunReady && stopRequest.value == null && connectionCounter.get() == connectionId) { delay(50) }
        if (stopRequest.value != null || connectionCounter.get() != connectionId) return false
        diagnostics.logEvent(
            TAG,
            "xray_backend_ready",
            "connectionAttemptId" to connectionAttemptId,
            "configHash" to activeConfig!!.configHash,
            "coreRunning" to v2rayPoint.isRunning,
            "tunReady" to session.tunReady,
            "protocols" to proxyConfig.byeDpiSpec.joinToString(","),
            "serverIp" to proxyConfig.serverIp,
            "diagnosticProxyPort" to activeConfig!!.diagnosticProxyPort,
            "vpnDnsSource" to (if (vpnDnsDecision.usedFallback) "fallback" else "config"),
            "vpnDnsServers" to vpnDnsDecision.servers.joinToString(","),
        )
        // Only a config with ByeDPI routing starts switching. The previous switch job is cancelled
        // first, so at most one runs from this manager.
        val finalBeUsed = proxyConfig.selectedByeDpiConfig
        if (finalBeUsed != null) {
            diagnostics.logState(TAG, "bydpi_switch_start", true)
            bydpiJob.cancel()
            bydpiJob = serviceScope.launch {
                preferences.startSwitch(
                    finalBeUsed,
                    onESNIRacerStarted,
                    onByeDpiFailBlacklisted,
                    onFeedback,
                    onYoutubeProbeSuccess,
                )
            }
        }
        return true
    }

    /**
     * Holds the most recent stop job; startV2ray and stopV2ray both join it before doing their own
     * work.
     */
    private var connectJob = monitorJob
    private val connectionState = MutableStateFlow(ServiceState())

    /**
     * A null tunSession counts as not ready. The loop polls every 50 ms, and a timeout returns
     * false.
     */
    suspend fun awaitTunReady(timeoutMillis: Long): Boolean =
        withTimeoutOrNull(timeoutMillis) {
            while (tunSession?.tunReady != true) delay(50)
            true
        } ?: false

    /**
     * Incrementing first makes an in-progress startCore see a different id at its next check and
     * return false. The two runCatching blocks are independent, so the tunnel is still stopped
     * when the core stop throws.
     */
    suspend fun stopV2ray() {
        connectionCounter.incrementAndGet()
        connectJob.join()
        val job = serviceScope.launch {
            runCatching {
                bydpiJob.cancel()
                if (::v2rayPoint.isInitialized) v2rayPoint.stopLoop()
                // Must run before activeConfig is cleared below, because reportConnectionFailure
                // does nothing when activeConfig is null.
                reportConnectionFailure(true)
            }.onFailure { e ->
                diagnostics.logError(TAG, "stop_core_stop_failed", e)
            }
            runCatching {
                activeConfig = null
                tunSession?.stop(); tunSession = null
            }.onFailure { e ->
                diagnostics.logError(TAG, "stop_tun_stop_failed", e)
            }
        }
        connectJob = job
        job.join()
    }

    private val proxyTagsState = MutableStateFlow<List<String>?>(null)
    private val serverAddressState = MutableStateFlow("")
    /**
     * Tracks the current ByeDPI switch; startCore and stopV2ray cancel it.
     */
    private var bydpiJob = monitorJob

    /**
     * Under a lock on the config, it stops error collection and takes and clears the collected
     * errors. Only on a forced call that configFactory approves does it log the last three errors,
     * each cut to its first line and 240 characters: [e1, e2, e3, e4] gives "e2 | e3 | e4".
     */
    fun reportConnectionFailure(isForced: Boolean) {
        val config = activeConfig ?: return
        val d = configFactory

        val r = synchronized(config) {
            config.collectingErrors = false
            config.coreErrors.toList().also { config.coreErrors.clear() }
        }
        if (isForced && d.shouldReportFailure(config)) {
            d.diagnostics.logEvent(
                "XrayDiagnostics",
                "xray_connection_failure",
                "connectionAttemptId" to config.connectionAttemptId,
                "configHash" to config.configHash,
                "config" to config.loggedConfig,
                "coreErrors" to r.takeLast(3).joinToString(" | ") {
                    it.substringBefore("\n").take(240)
                },
            )
        }
    }

    private val settingsFlow = preferences.settings

    private companion object {
        /**
         * Used by this manager's own log calls; controller creation logs under "Libv2rayManager"
         * and the failure event under "XrayDiagnostics".
         */
        const val TAG = "V2RayServiceManager"
    }
}
