/*
 * Turns an encrypted tunnel configuration into a running WireGuard-style tunnel and publishes its
 * connection state. establishConnect holds connectMutex while it emits connecting, brings the
 * tunnel manager down, stops any alternative tunnel and installs the VPN service builder. It then
 * calls applyConfigAndStart, which decrypts and parses the text into a WgConfig, merges the stored
 * app filter and asks the manager to bring the tunnel up. A started tunnel is checked by
 * monitorConnection before connected is emitted and a monitor job is launched; a failure instead
 * leads to disconnectInternal, which takes the same mutex. Launched work runs in scopes built from
 * scopeContext, which resetState replaces, while the three shared statistics flows use their own
 * supervisor scope.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.perf.FirebasePerformance
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.wireguard.config.BadConfigException
import com.wireguard.config.ParseException
import com.wireguard.crypto.KeyFormatException
import java.io.BufferedReader
import java.io.StringReader
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Implements ServerInfo for the wireguard protocol type; callers drive it through connect,
 * disconnect and resetState and observe it through getStateFlow, getStatsFlow and getPing.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class WireGuardBackend(
    val context: Context,
    scope: AppScope,
    val analytics: AnalyticsLogger,
    val dispatcher: CoroutineDispatcher,
    val configStore: ConfigStore,
    val backendController: BackendController,
    val tunnelManager: TunnelManager,
    serviceConfig: ServiceConfig,
    val configProvider: SettingsProvider,
    job: Job,
    val configRepository: ConfigRepository,
    val dataStore: VpnFilterRepository,
) : ServerInfo {
    /**
     * Set from the decrypted config text on every applyConfigAndStart and combined with the user
     * setting in monitorConnection, so the IP-check probe is picked only when both are true.
     */
    var ipCheckEnabled = false
    /**
     * Copied from ConnectParams at the start of each establishConnect and reported in the
     * connect_launch event.
     */
    var isStatic = false
    /**
     * Alternative tunnel started by applyConfigAndStart when an altTun mode is given; stopTunnel
     * stops and clears it.
     */
    var tunnel: AltTunnel? = null
    /**
     * These three values start at 0 and are read here only when establishConnect logs them.
     */
    var monitorIntervalSec = 0
    var handshakeTimeoutSec = 0
    var ipCheckTimeoutSec = 0

    /**
     * Parent job for every scope createScope builds, so cancelling it cancels connect, monitor and
     * disconnect work launched there; resetState swaps in a fresh SupervisorJob.
     */
    var scopeContext: Job = job
    /**
     * Built with a back reference to this backend and the app scope; it is added as a context
     * element to every scope createScope builds and to the sharing scope.
     */
    val errorHandler = ConnectJob(this, scope)
    /**
     * Serialises establishConnect and the teardown in disconnectInternal; a kotlinx Mutex is not
     * reentrant, so neither may call the other while holding it.
     */
    val connectMutex: Mutex = Mutex()

    /**
     * Starts disconnected; as a StateFlow it drops an emission equal to the current value, so a
     * repeated state reaches collectors once.
     */
    val stateFlow = MutableStateFlow<ConnectionState>(ConnectionState.disconnected)
    /**
     * Null until applyConfigAndStart writes the first peer's endpoint port into it; getPing
     * returns whatever it holds.
     */
    val pingFlow = MutableStateFlow<Int?>(null)

    /**
     * Both start as the injected job, so until connectJob is replaced, the isActive check in
     * establishConnect sees that job's state.
     */
    var monitorJob: Job = job
    var connectJob: Job = job

    /**
     * Hot shared flows; their upstreams run only while something collects them.
     */
    val trafficStats: SharedFlow<*>
    val handshakeStats: SharedFlow<*>
    val statsFlow: SharedFlow<*>

    init {
        // The three shared flows run in one common scope
        val sharingScope = CoroutineScope(SupervisorJob() + dispatcher + errorHandler)

        // WhileSubscribed(0, 0) starts the upstream on the first subscriber, stops it as soon as
        // the last one leaves and drops the replayed value at once; replay 1 hands each new
        // subscriber the latest value while active.
        trafficStats = CatchFlow(
            upstream = serviceConfig.flow,
            block = TrafficLambda(3.toByte(), null, this),
            tag = 2.toByte()
        ).shareIn(sharingScope, SharingStarted.WhileSubscribed(0L, 0L), 1)

        handshakeStats = ActionFlow(StatsLambda(this, null), 19.toByte())
            .shareIn(sharingScope, SharingStarted.WhileSubscribed(0L, 0L), 1)

        // transformLatest cancels the previous block when ActionFlow emits again, so only the
        // newest emission is processed.
        statsFlow = ActionFlow(Unit, 5.toByte())
            .transformLatest(ObserverLaunchCoroutine(0.toByte(), null, this))
            .shareIn(sharingScope, SharingStarted.WhileSubscribed(0L, 0L), 1)
    }

    /**
     * Unlike statsFlow this is cold: each collector runs its own ActionFlow and transformLatest
     * chain, with selector 1 instead of 0.
     */
    val lastStats = ActionFlow(Unit, 5.toByte())
        .transformLatest(ObserverLaunchCoroutine(1.toByte(), null, this))
    /**
     * Handed to each AltTunnel created in applyConfigAndStart.
     */
    val callback = DispatchLambda2(this, 24.toByte())
    override val type: ProtocolType
        get() = ProtocolType.wireguard

    override fun getStateFlow(): Flow<ConnectionState> = stateFlow
    override fun getStatsFlow(): Flow<*> = statsFlow
    /**
     * Reads the current value without suspending; null before any config has been applied.
     */
    override fun getPing(): Int? {
        return pingFlow.value
    }

    /**
     * All work and error handling happen in establishConnect, which returns only after a failed
     * attempt has also been torn down.
     */
    override suspend fun connect(params: ConnectParams) =
        establishConnect(params)

    /**
     * force true skips the aborted-connect log, but this call still waits for connectMutex like
     * any other teardown.
     */
    override suspend fun disconnect() {
        disconnectInternal("disconnect", true)
    }


    /**
     * Later createScope calls parent new work under the fresh job; the old job is not cancelled
     * here, so its children keep running.
     */
    override suspend fun resetState() {
        scopeContext = SupervisorJob()
        // compareAndSet fails only if another writer changed the value between the read and the
        // set; the loop then rereads and retries until disconnected is stored.
        while (true) {
            val oldValue = stateFlow.value
            if (stateFlow.compareAndSet(oldValue, ConnectionState.disconnected)) {
                return
            }
        }
    }

    /**
     * The local copy shadows the field: the IP-check probe runs only when the config text
     * mentioned IPCheckParams and the first emitted settings enable it, otherwise ConnectionProbe
     * decides.
     */
    suspend fun monitorConnection(): Boolean {
        val ipCheckEnabled = ipCheckEnabled && configProvider.settings.first().ipCheckEnabled
        return if (ipCheckEnabled)
            // coroutineScope returns the block's Boolean only after every child it launched has
            // finished.
            coroutineScope(CoroutineTask2(this, null, 18.toByte()))
        else
            coroutineScope(ConnectionProbe(this, null))
    }


    /**
     * Rebuilt on each call from the current scopeContext, so scopes made before resetState stay
     * tied to the old job.
     */
    fun createScope() = CoroutineScope(context = scopeContext + dispatcher + errorHandler)

    /**
     * withTimeoutOrNull yields null when delayMs elapses first, and that null, like a null result
     * from the block, becomes false.
     */
    suspend fun delayedIpCheck(delayMs: Long): Boolean =
        withTimeoutOrNull(delayMs, IpCheckLambda(0.toByte(), null, this)) ?: false


    suspend fun disconnectInternal(reason: String, force: Boolean) {
        // Check state without blocking
        if (!force && connectMutex.isLocked) {
            // isLocked is only a snapshot showing that a connect or another teardown holds the
            // lock right now; this call still waits for it below.
            analytics.logString("ProtocolWG", "disconnect_from_aborted", reason)
        }

        connectMutex.withLock {
            // The teardown runs on Dispatchers.IO as a child of scopeContext.
            val disconnectJob = createScope().launch(
                Dispatchers.IO,
                block = CoroutineTask2(this@WireGuardBackend, reason, null, 19.toByte())
            )
            // Registered before join, so the completion handler runs however the job ends,
            // cancellation included.
            disconnectJob.invokeOnCompletion(
                CompletionLambda(this@WireGuardBackend, 17.toByte())
            )
            // Joining inside withLock keeps the mutex held until teardown ends, so a new
            // establishConnect cannot start halfway through it.
            disconnectJob.join()
        }
    }

    suspend fun applyConfigAndStart(config: String, altTun: String): Boolean {
        val ckString = GlobalConst.ckString
        val caBytes = GlobalConst.caBytes
        val stringReader =
            try {
                // A GeneralSecurityException and an IllegalArgumentException from decryption both
                // become the same DecryptFailure.
                StringReader(WgConfig.decrypt(config, ckString, caBytes))
            } catch (e: GeneralSecurityException) {
                DecryptFailure.raise("bad config")
            } catch (e: IllegalArgumentException) {
                DecryptFailure.raise("bad config")
            }
        val reader = BufferedReader(stringReader)
        val bldr = WgSettingsBuilder(21.toByte())
        val interfaceLines = ArrayList<String>()
        val peerLines = ArrayList<String>()
        // Collects every raw line, comments included, each preceded by a newline: lines
        // "[Interface]" and "MTU = 0 # x" give "\n[Interface]\nMTU = 0 # x".
        var allText = ""
        var inPeerSection = false
        var hasInterface = false
        var inInterfaceSection = false
        while (true) {
            // readLine returns null at the end of the text, which ends the loop.
            var reading = reader.readLine() ?: break
            allText = allText.plus("\n").plus(reading)
            // Everything from the first '#' on is dropped, so "MTU = 1280 # note" becomes "MTU =
            // 1280 " before trimming.
            val indexOfComment = reading.indexOf('#')
            if (indexOfComment != -1)
                reading = reading.substring(0, indexOfComment)
            // Trims spaces and every control character at or below ' ', so tabs and stray carriage
            // returns go too; lines left empty are skipped.
            reading = reading.trim { it <= ' ' }
            if (reading.isEmpty()) continue
            else if (reading.startsWith("[")) {
                // Any header closes a pending peer, so each [Peer] section reaches addPeer
                // separately, even an empty one.
                if (inPeerSection) {
                    bldr.addPeer(peerLines)
                    peerLines.clear()
                }
                // Headers match case-insensitively but must be exact after trimming, so
                // "[Interface] x" fails. A second [Interface] appends to the same interfaceLines,
                // and hasInterface stays true after moving on to a peer. A key line before any
                // header fails as well.
                if ("[Interface]".equals(reading, ignoreCase = true)) {
                    inPeerSection = false
                    hasInterface = true
                    inInterfaceSection = true
                } else if ("[Peer]".equals(reading, ignoreCase = true)) {
                    inPeerSection = true
                    inInterfaceSection = false
                } else {
                    ParseFailure.raise(null)
                }
            } else if (inInterfaceSection) interfaceLines.add(reading)
            else if (inPeerSection) peerLines.add(reading)
            else ParseFailure.raise(null)
        }
        // Flushes the last peer, since no later header will close it.
        if (inPeerSection) bldr.addPeer(peerLines)
        // Text without an [Interface] header fails, even when peers were read.
        if (!hasInterface) ParseFailure.raise(null)
        val bldrInterface = WgInterfaceBuilder()
        for (line in interfaceLines) {
            // An empty Optional from ConfigAttribute.parse makes orElseThrow throw whatever the
            // supplier builds.
            val keyVal = ConfigAttribute.parse(line).orElseThrow(ParseErrorSupplier(0.toByte()))
            // Locale.ENGLISH keeps lowercasing independent of the device locale; keys that match
            // no branch are ignored.
            val key = keyVal.key.lowercase(Locale.ENGLISH)
            val value = keyVal.value
            when (key) {
                "privatekey" -> {
                    try {
                        bldrInterface.privateKey = WgKeyPair(WgKey.fromBase64(value))
                    } catch (e: KeyFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "listenport" -> {
                    try {
                        val parsed = value.toInt()
                        // BadConfigException is not caught by the NumberFormatException handler
                        // and leaves the method as thrown: "70000" throws it, "0" leaves the port
                        // unset, "abc" raises ParseFailure.
                        if (parsed < 0 || parsed > 65535) {
                            throw BadConfigException(null)
                        }
                        bldrInterface.listenPort = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "mtu" -> {
                    try {
                        val parsed = value.toInt()
                        // Only negatives are rejected; 0 leaves the MTU unset and any positive
                        // value is kept.
                        if (parsed < 0) {
                            throw BadConfigException(null)
                        }
                        bldrInterface.mtu = if (parsed == 0) Optional.empty() else Optional.of(parsed)
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "address" -> {
                    try {
                        // Entries are added to the builder's list, so several Address lines
                        // accumulate; one bad entry fails the whole parse.
                        for (addr in ConfigAttribute.listSeparator.split(value))
                            bldrInterface.addresses.add(NetworkAddress.parse(addr))
                    } catch (e: ParseException) {
                        ParseFailure.raise(e)
                    }
                }

                "dns" -> {
                    try {
                        for (addr in ConfigAttribute.listSeparator.split(value))
                            // DNS entries accumulate in the same way, and one unparsable entry
                            // fails the parse.
                            bldrInterface.dnsServers.add(HostAddresses.parse(addr))
                    } catch (e: ParseException) {
                        ParseFailure.raise(e)
                    }
                }

                "excludedapplications" -> {
                    // Entries are added to the builder's list, so repeated keys accumulate.
                    val apps = ConfigAttribute.listSeparator.split(value)
                    val appList = ArrayList<String>(apps.size)
                    for (app in apps) {
                        Objects.requireNonNull(app)
                        appList.add(app)
                    }
                    bldrInterface.excludedApplications.addAll(Collections.unmodifiableList(appList))
                }

                "includedapplications" -> {
                    val apps = ConfigAttribute.listSeparator.split(value)
                    val appList = ArrayList<String>(apps.size)
                    for (app in apps) {
                        Objects.requireNonNull(app)
                        appList.add(app)
                    }
                    bldrInterface.includedApplications.addAll(Collections.unmodifiableList(appList))
                }

                "messageafteraddedrand" -> {
                    // An empty value clears the option; any other text is stored as given, and a
                    // later line with the same key overwrites it.
                    if (value == "") {
                        bldrInterface.messageAfterAddedRand = Optional.empty()
                    } else {
                        bldrInterface.messageAfterAddedRand = Optional.of(value)
                    }
                }

                "randmax" -> {
                    try {
                        // For this and the other whole-number options, 0 means unset, negatives
                        // pass through and non-numbers raise ParseFailure.
                        val parsed = value.toInt()
                        if (parsed == 0) {
                            bldrInterface.randMax = Optional.empty()
                        } else {
                            bldrInterface.randMax = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "messagebeforeaddedrand" -> {
                    if (value == "") {
                        bldrInterface.messageBeforeAddedRand = Optional.empty()
                    } else {
                        bldrInterface.messageBeforeAddedRand = Optional.of(value)
                    }
                }

                "noiseconstruction" -> {
                    if (value == "") {
                        bldrInterface.noiseConstruction = Optional.empty()
                    } else {
                        bldrInterface.noiseConstruction = Optional.of(value)
                    }
                }

                "s1" -> {
                    try {
                        val parsed = value.toInt()
                        if (parsed == 0) {
                            bldrInterface.s1 = Optional.empty()
                        } else {
                            bldrInterface.s1 = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "wgidentifier" -> {
                    if (value == "") {
                        bldrInterface.wgIdentifier = Optional.empty()
                    } else {
                        bldrInterface.wgIdentifier = Optional.of(value)
                    }
                }

                "messageresponsetype" -> {
                    if (value == "") {
                        bldrInterface.messageResponseType = Optional.empty()
                    } else {
                        bldrInterface.messageResponseType = Optional.of(value)
                    }
                }

                "randcountbyte" -> {
                    try {
                        val parsed = value.toInt()
                        if (parsed == 0) {
                            bldrInterface.randCountByte = Optional.empty()
                        } else {
                            bldrInterface.randCountByte = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "jmax" -> {
                    try {
                        val parsed = value.toInt()
                        if (parsed == 0) {
                            bldrInterface.jmax = Optional.empty()
                        } else {
                            bldrInterface.jmax = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "messagetransporttype" -> {
                    if (value == "") {
                        bldrInterface.messageTransportType = Optional.empty()
                    } else {
                        bldrInterface.messageTransportType = Optional.of(value)
                    }
                }

                "h1" -> {
                    try {
                        // The h options are parsed as Long, so values above Int.MAX_VALUE are
                        // accepted; 0 still means unset.
                        val parsed = value.toLong()
                        if (parsed == 0L) {
                            bldrInterface.h1 = Optional.empty()
                        } else {
                            bldrInterface.h1 = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "h4" -> {
                    try {
                        val parsed = value.toLong()
                        if (parsed == 0L) {
                            bldrInterface.h4 = Optional.empty()
                        } else {
                            bldrInterface.h4 = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "jc" -> {
                    try {
                        val parsed = value.toInt()
                        if (parsed == 0) {
                            bldrInterface.jc = Optional.empty()
                        } else {
                            bldrInterface.jc = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "h3" -> {
                    try {
                        val parsed = value.toLong()
                        if (parsed == 0L) {
                            bldrInterface.h3 = Optional.empty()
                        } else {
                            bldrInterface.h3 = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "wglabelcookie" -> {
                    if (value == "") {
                        bldrInterface.wgLabelCookie = Optional.empty()
                    } else {
                        bldrInterface.wgLabelCookie = Optional.of(value)
                    }

                }

                "s2" -> {
                    try {
                        val parsed = value.toInt()
                        if (parsed == 0) {
                            bldrInterface.s2 = Optional.empty()
                        } else {
                            bldrInterface.s2 = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "h2" -> {
                    try {
                        val parsed = value.toLong()
                        if (parsed == 0L) {
                            bldrInterface.h2 = Optional.empty()
                        } else {
                            bldrInterface.h2 = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }
                "noiserandbytes" -> {
                    try {
                        // Only emptiness is checked here; the value is stored as text without
                        // parsing.
                        if (value.isEmpty()) {
                            bldrInterface.noiseRandBytes = Optional.empty()
                        } else {
                            bldrInterface.noiseRandBytes = Optional.of(value)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "wglabelmac1" -> {
                    if (value == "") {
                        bldrInterface.wgLabelMac1 = Optional.empty()
                    } else {
                        bldrInterface.wgLabelMac1 = Optional.of(value)
                    }
                }

                "jmin" -> {
                    try {
                        val parsed = value.toInt()
                        if (parsed == 0) {
                            bldrInterface.jmin = Optional.empty()
                        } else {
                            bldrInterface.jmin = Optional.of(parsed)
                        }
                    } catch (e: NumberFormatException) {
                        ParseFailure.raise(e)
                    }
                }

                "messagecookiereplytype" -> {
                    if (value == "") {
                        bldrInterface.messageCookieReplyType = Optional.empty()
                    } else {
                        bldrInterface.messageCookieReplyType = Optional.of(value)
                    }
                }
                "messageinitiationtype" -> {
                    if (value == "") {
                        bldrInterface.messageInitiationType = Optional.empty()
                    } else {
                        bldrInterface.messageInitiationType = Optional.of(value)
                    }

                }
            }
        }
        // A config without PrivateKey fails.
        if (bldrInterface.privateKey == null) ParseFailure.raise(null)
        // Included and excluded apps from the config text may not both be set; the stored filter
        // is merged later and is not part of this check.
        if ((!bldrInterface.includedApplications.isEmpty()) && (!bldrInterface.excludedApplications.isEmpty())) ParseFailure.raise(null)
        bldr.wgInterface = WgInterfaceLambda(bldrInterface)
        val cr = WgConfig(bldr)
        cr.rawText = allText
        // A case-sensitive search of the raw text, comments included, so "# IPCheckParams" enables
        // the check while "ipcheckparams" does not.
        ipCheckEnabled = allText.contains("IPCheckParams", false)
        val peers = cr.peers
        // peers[0] throws when the config has no peer, and get() throws NoSuchElementException
        // when it has no endpoint; inside establishConnect either ends as a failed start.
        val host = peers[0].endpoint.get().host
        val stringEndpoint = peers[0].endpoint.get().port.toString()
        // toIntOrNull turns the port text back into an Int, or null if it is not numeric.
        pingFlow.value = stringEndpoint.toIntOrNull()

        // An empty altTun skips the alternative tunnel; "quic" selects variant 0 and any other
        // value variant 1, both given the peer host and port.
        if (altTun != "") {
            analytics.logString("ProtocolWG", "connect_with_alt_tun", altTun)
            if (altTun == "quic") {
                tunnel = AltTunnel(
                    context,
                    host,
                    stringEndpoint,
                    "51820",
                    callback,
                    0.toByte()
                )
            } else {
                tunnel = AltTunnel(
                    context,
                    host,
                    stringEndpoint,
                    "51820",
                    callback,
                    1.toByte()
                )
            }
            tunnel!!.start()
        }

        // Apply the stored per-app filter to the interface
        val filterResult = dataStore.appFilter().first()
        // FilterFailure rethrows its stored error; any other non-success result would fail the
        // cast below with ClassCastException.
        if (filterResult is FilterFailure) throw filterResult.error
        val filter = (filterResult as FilterSuccess).value as AppFilter
        // INCLUDE adds the stored packages to includedApplications; every other mode adds them to
        // excludedApplications.
        if (filter.mode == FilterMode.INCLUDE) {
            for (app in filter.packages) cr.wgInterface.includedApplications.add(app)
        } else {
            for (app in filter.packages) cr.wgInterface.excludedApplications.add(app)
        }

        analytics.logBoolean("ProtocolWG", "starting_backend", true)
        // Start the tunnel
        val result =
            tunnelManager.setState(backendController, FlowDirection.UP, cr)
        // Only a returned UP counts as started.
        val started = result == FlowDirection.UP

        analytics.logString("ProtocolWG", "backend_started", started.toString())
        return started
    }

    suspend fun stopTunnel() {
        // Stop the alternative tunnel, if one is running
        val stopped = tunnel?.stop()
        // Cleared whether or not a tunnel existed.
        tunnel = null

        // Wait only when a tunnel was actually stopped
        if (stopped == Unit) {
            delay(500)
        }
    }

    suspend fun establishConnect(params: ConnectParams) {
        val connected: Boolean
        connectMutex.withLock {
            // The trace spans the launch logging through the state decision and stops just before
            // the lock is released.
            val trace = FirebasePerformance.getInstance().newTrace("app_wg_before_connect")
            isStatic = params.isStatic
            val bundle = Bundle()
            bundle.putInt("lastMonitorTrafficIntervalSec", monitorIntervalSec)
            bundle.putInt("lastHsTimeoutSec", handshakeTimeoutSec)
            bundle.putInt("lastIPCheckTimeoutSec", ipCheckTimeoutSec)
            bundle.putBoolean("is_static", isStatic)
            analytics.logEvent("ProtocolWG", bundle, "connect_launch")
            trace.start()
            // The connect job is launched only when the current one is not active, so a running
            // one is reused.
            if (!connectJob.isActive) {
                connectJob = createScope().launch(
                    block = TrafficLambda(5.toByte(), null, this@WireGuardBackend)
                )
            }
            // Any exception thrown in here is caught, logged below and counted as not connected.
            val result = runCatching {
                stateFlow.emit(ConnectionState.connecting)
                // The manager is brought down and the alternative tunnel stopped before the new
                // VPN service and config are installed.
                tunnelManager.setState(backendController, FlowDirection.DOWN, null)
                stopTunnel()
                tunnelManager.setVpnService(VpnBuilderLambda(params.vpnService))

                analytics.logBoolean("ProtocolWG", "establish_connect_start_back", true)
                // Errors from applyConfigAndStart are logged as connect_vpn_error and mapped to
                // false by getOrDefault, so they end as back_not_started instead of reaching the
                // outer handler.
                val backendResult = runCatching {
                    applyConfigAndStart(params.config, params.altTun)
                }
                backendResult.exceptionOrNull()?.let {
                    analytics.logString("ProtocolWG", "connect_vpn_error", it.message)
                }
                if (!backendResult.getOrDefault(false)) {
                    analytics.logString("ProtocolWG", "establish_connect_failed", "back_not_started")
                    false
                } else {
                    analytics.logBoolean("ProtocolWG", "establish_connect_check_connection", true)
                    // Reached only when the backend reported UP; monitorConnection's result
                    // decides the outcome.
                    if (monitorConnection()) {
                        true
                    } else {
                        analytics.logString(
                            "ProtocolWG",
                            "establish_connect_failed",
                            "check_established_connect"
                        )
                        false
                    }
                }
            }
            result.exceptionOrNull()?.let {
                analytics.logException("ProtocolWG", "establishConnect", it)
            }
            // A thrown exception and a false result both give false.
            connected = result.getOrDefault(false)
            if (!connected) {
                analytics.logBoolean("ProtocolWG", "establish_connect_failed", true)
            } else {
                // connected is emitted before the monitor starts and the controller is notified.
                stateFlow.emit(ConnectionState.connected)
                monitorJob = createScope().launch(
                    block = WgConnectionMonitor(1.toByte(), null, this@WireGuardBackend)
                )
                backendController.notifyConnected()
                analytics.logBoolean("ProtocolWG", "establish_connect_success", true)
            }
            trace.stop()
        }
        // Called after withLock returns because the mutex is not reentrant, so calling it inside
        // would wait forever for a lock this coroutine holds; with force false it logs
        // disconnect_from_aborted if another caller holds the lock by then.
        if (!connected) disconnectInternal("establishConnect", false)
    }
}
