/*
 * Runs one VPN connection through a backend that is started and stopped via settings, and
 * publishes its state through a flow that moves from disconnected to connecting to connected.
 * start launches two backend watchers if their stored jobs have ended, then connectImpl, holding a
 * mutex, stops any old backend, builds a VpnService.Builder, starts the backend with split-tunnel
 * settings, records the SOCKS port and probes it. A failed connect is cleaned up by
 * disconnectInternal, which takes the same mutex, so a stop never runs while a connect holds it.
 */
package unnamed

import com.google.firebase.perf.metrics.Trace
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

/**
 * VPN protocol that runs the ByeDPI backend and tracks its connection state.
 */
class ByeDpiVpnManager(
    private val logger: Logger6,
    private val backend: RetryRunner,
    scope: CoroutineScope2,
    private var scopeContext: Job,
    private val ioDispatcher: Dispatcher2,
    private val settings: SettingsRepository2,
    private val config: ProfileStore,
    private val connectivity: ProfileRepository,
    private val sessionNamer: AppInfoProvider,
) : ServerInfo {

    private var connectTrace: Trace? = null
    /**
     * Stays null until a backend start succeeds; checkConnection suspends until it is set.
     */
    private val socksPort = MutableStateFlow<Int?>(null)
    private val exceptionHandler = ExceptionHandler2(this, scope)

    init {
        CoroutineScope(DispatcherProvider.newJob() + ioDispatcher + exceptionHandler)
    }

    private val connectionState = MutableStateFlow(ConnectionState2.disconnected)

    /**
     * start relaunches each watcher only when its stored job is no longer active, so repeated
     * start calls don't stack watchers.
     */
    private var disconnectJob: Job = scopeContext
    private var startJob: Job = scopeContext
    private val mutex = Mutex()

    /**
     * Returns null before the first successful backend start.
     */
    override fun getSocksPort(): Int? = socksPort.value

    override fun getType(): ServerMode = ServerMode.byeDPI

    override fun getConnectionStateFlow(): Flow<ConnectionState2> = connectionState

    override fun getStatsFlow(): Flow<Any?> = StatsFlow(settings.stats, 2.toByte())

    override suspend fun start(params: ConnectParams) {
        if (!disconnectJob.isActive) {
            disconnectJob = CoroutineScope(scopeContext + ioDispatcher + exceptionHandler).launch {
                backend.observeDisconnects()
            }
        }
        if (!startJob.isActive) {
            startJob = CoroutineScope(scopeContext + ioDispatcher + exceptionHandler).launch {
                backend.observeStatus()
            }
        }
        connectImpl(params)
    }

    override suspend fun disconnect() {
        disconnectInternal("disconnect", true)
    }

    override suspend fun resetState() {
        // Later coroutines are parented to this new job; the previous job is not cancelled here.
        scopeContext = DispatcherProvider.newJob()
        connectionState.emit(ConnectionState2.disconnected)
    }

    private suspend fun connectImpl(params: ConnectParams) {
        logger.logFlag("ProtocolByeDPI", "establish_connect_start", true)
        AppContainer.get()
        val trace = Trace.create("bd_before_connect")
        // The lock body yields whether the connect succeeded, which decides the cleanup after the
        // lock is released.
        val connected = mutex.withLock {
            connectionState.emit(ConnectionState2.connecting)
            val result = runCatching {
                trace.start()
                // Stops any backend left from an earlier connect before a new one starts.
                stopBackendInternal()
                Delay2.pause()

                val builder = params.vpnService.Builder()
                builder.setSession(sessionNamer.sessionName())
                // Backend start errors, including split-tunnel load failures, are caught here and
                // logged as backend_start_fail, so they become a false result, not an outer error.
                val started = runCatching {
                    val splitTunnel = loadSplitTunnel()
                    val runnerParams = BackendConfig(
                        params.serverConfig,
                        GlobalConst.ckString,
                        GlobalConst.caBytes,
                    )
                    settings.start(builder, splitTunnel, runnerParams)
                    // Falls back to 1080 when settings reports no port.
                    socksPort.value = settings.port ?: 1080
                    true
                }
                started.exceptionOrNull()?.let {
                    logger.logError("ProtocolByeDPI", "backend_start_fail", it)
                }

                if (!started.getOrDefault(false)) {
                    logger.logValue("ProtocolByeDPI", "establish_connect_fail", "backendNotConnected")
                    false
                } else {
                    logger.logFlag("ProtocolByeDPI", "check_connection", true)
                    if (checkConnection()) {
                        true
                    } else {
                        logger.logFlag("ProtocolByeDPI", "check_establish_connect_failed", true)
                        false
                    }
                }
            }
            // Errors reaching this point come from the trace, the stop, the builder or the probe,
            // not from the backend start.
            val error = result.exceptionOrNull()
            if (error != null) {
                // A cancelled connect leaves the state as it is
                if (error is CancellationException) {
                    // This return leaves connectImpl entirely, so neither the disconnect below nor
                    // trace.stop runs.
                    return
                }
                logger.logError("ProtocolByeDPI", "establish_connect_error", error)
            }
            // An exception counts as failure: getOrDefault yields false.
            val success = result.getOrDefault(false)
            if (success) {
                connectionState.emit(ConnectionState2.connected)
                logger.logFlag("ProtocolByeDPI", "establish_connect_success", true)
            } else {
                logger.logFlag("ProtocolByeDPI", "establish_connect_failed", true)
            }
            success
        }
        // Runs after the lock is released because disconnectInternal takes the same non-reentrant
        // mutex; calling it inside would deadlock.
        if (!connected) {
            disconnectInternal("start_connect", false)
        }
        trace.stop()
    }

    private suspend fun disconnectInternal(reason: String, userRequested: Boolean) {
        // Only logs that an internal disconnect is waiting on a running connect; it still waits
        // for the lock.
        if (!userRequested && mutex.isLocked) {
            logger.logValue("ProtocolByeDPI", "disconnect_from_aborted", reason)
        }
        mutex.withLock {
            // The stop runs as its own coroutine under scopeContext and is joined while the lock
            // is held, so a new connect cannot begin until it ends.
            val stopJob = CoroutineScope(scopeContext + ioDispatcher + exceptionHandler).launch(StopContext.context) {
                stopBackendInternal()
            }
            stopJob.invokeOnCompletion {
                if (it != null) {
                    logger.logError("ProtocolByeDPI", "stop_failed_on_disconnect", it)
                }
            }
            stopJob.join()
        }
    }

    private suspend fun stopBackendInternal() {
        // Stop failures are logged and swallowed, so a connect goes on after a failed stop.
        runCatching { settings.stop() }
            .onFailure { logger.logError("ProtocolByeDPI", "backend_stop_fail", it) }
    }

    private suspend fun loadSplitTunnel(): SplitTunnelConfig {
        // Uses only the first emitted load result; a LoadFailure rethrows its error.
        val result = connectivity.splitTunnelFlow().first()
        if (result is LoadFailure) {
            throw result.error
        }
        val splitTunnel = (result as LoadSuccess<*>).value as SplitTunnelSettings
        // The first argument is true only for EXCLUDE mode.
        return SplitTunnelConfig(splitTunnel.mode == SplitTunnelMode.EXCLUDE, splitTunnel.packages)
    }

    private suspend fun checkConnection(): Boolean {
        // In the connect path the port is already set, so this returns at once.
        val port = socksPort.first { it != null }!!
        val result = backend.probe(
            "bd",
            port,
            4611686018427387903L,
            StatsFlow(settings.stats, 1.toByte()),
            "",
            "ProtocolByeDPI",
            "unknown",
        )
        logger.logValue("ProtocolByeDPI", "check_connection_result", result.toString())
        // Any result other than CheckSuccess counts as a failed connection.
        return result is CheckSuccess
    }
}
