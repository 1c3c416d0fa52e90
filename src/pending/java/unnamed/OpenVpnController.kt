/*
 * Drives an OpenVPN tunnel through coroutines: connectInternal builds an OpenVPNServiceV2, loads
 * and rewrites the profile, starts the VPN and waits for it to come up, and internalStopJob stops
 * it again. Both paths hold one Mutex, so their bodies never overlap. The live service sits in
 * serviceHolder, and the shared flows derived from it (serviceFlow, timeoutFlow, profileFlow,
 * statusFlow) are kept active by collector jobs that the ensure methods launch into their own job
 * slots. Progress is published through _connectionState.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import com.google.firebase.perf.FirebasePerformance
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import de.ixvetix.openvpn.R
import de.ixvetix.openvpn.VpnProfile
import de.ixvetix.openvpn.core.ConfigParser
import de.ixvetix.openvpn.core.Connection
import de.ixvetix.openvpn.core.OpenVPNServiceV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalCoroutinesApi::class)
class OpenVpnController(
    private val context: Context,
    scope: CoroutineScope2,
    private val logger: Logger5,
    private val operationRunner: BackendRunner,
    private val dispatcher: CoroutineContext2,
    serviceConfig: ServiceConfig,
    private var coroutineContext: Job,
    private val profileStore: Logger2,
    private val profileRepository: VpnFilterRepository,
    private val appInfoProvider: AppInfoProvider,
) : ServerInfo {

    /**
     * Set from ConnectParams on each connect and passed to the connection check, so the check
     * refers to the latest attempt.
     */
    private var lastConnectionId: Long? = null
    private val exceptionHandler = ConnectJob(this, scope)
    /**
     * Built on its own new job rather than on coroutineContext, so resetting coroutineContext does
     * not cancel the shared flows below.
     */
    private val sharingScope = CoroutineScope(DispatcherProvider.newJob() + dispatcher + exceptionHandler)

    private val _connectionState = MutableStateFlow(ConnectionState3.disconnected)
    private val _TAG = "ProtocolOpenVPN"
    /**
     * Non-null from the moment a connect creates the service until a stop job completes; the
     * derived flows all key off this value.
     */
    private val serviceHolder = MutableStateFlow<OpenVPNServiceV2?>(null)
    private val mutex = Mutex()
    /**
     * All four slots start as the constructor's job, so the first ensure call compares against
     * that job.
     */
    private var tunDisconnectJob: Job = coroutineContext
    private var tunJob: Job = coroutineContext
    private var connectJobSlot: Job = coroutineContext
    private var disconnectJob: Job = coroutineContext
    private val _connectionsFlow = MutableStateFlow<Array<Connection>?>(null)
    /**
     * Holds the proxy address of the current connect; an empty value makes statusFlow emit null.
     */
    private val _serverAddressFlow = MutableStateFlow("")

    // Original connections while the profile is routed through the local proxy
    private val statusFlow: SharedFlow<Array<Connection>?> =
        combine(_serverAddressFlow, _connectionsFlow) { address, connections -> address to connections }
            .transformLatest { (address, connections) ->
                emit(connections.takeIf { address.isNotEmpty() })
            }
            .shareIn(sharingScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /**
     * Settings pass through only while a service exists; WhileSubscribed(0, 0) stops upstream and
     * drops the replay cache as soon as the last collector leaves.
     */
    private val profileFlow = serviceConfig.settings
        .filter { serviceHolder.value != null }
        .shareIn(sharingScope, SharingStarted.WhileSubscribed(0, 0), 1)

    override val serviceFlow: Flow<Any?> = serviceHolder
        .transformLatest { service -> if (service != null) emit(service) }
        .shareIn(sharingScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /**
     * Emits true while a service exists and null otherwise; distinctUntilChanged keeps repeats
     * out, and upstream lingers 3000 ms after the last collector.
     */
    private val timeoutFlow: SharedFlow<Boolean?> = serviceHolder
        .transformLatest { service -> emit(service?.let { true }) }
        .distinctUntilChanged()
        .shareIn(sharingScope, SharingStarted.WhileSubscribed(3000, 0), 1)

    /**
     * Filled in by connectInternal after the config loads; checkConnection suspends until it is
     * non-null.
     */
    private val serverPortFlow = MutableStateFlow<Int?>(null)

    override fun getServerPort(): Int? = serverPortFlow.value

    override val connectionState: Flow<ConnectionState3> = _connectionState

    override suspend fun resetAndCreateTun() {
        // New parent job for getScope, so jobs launched after the reset are not tied to the
        // previous one.
        coroutineContext = DispatcherProvider.newJob()
        _connectionsFlow.value = null
        _serverAddressFlow.value = ""
        createAndListenTunIfNeed()
        _connectionState.emit(ConnectionState3.disconnected)
    }

    override suspend fun connect(params: ConnectParams) {
        connectInternal(params)
    }

    override val type: ServerMode = ServerMode.openVPN

    /**
     * Waits for the mutex, so a disconnect issued during a connect runs only after that connect
     * finishes.
     */
    override suspend fun disconnect() {
        internalStopJob("disconnect", true)
    }

    private suspend fun checkConnection(): Boolean {
        // first already filters out null, so the !! cannot throw here.
        val port = serverPortFlow.first { it != null }!!
        val result = operationRunner.checkConnection(
            "op",
            port,
            lastConnectionId,
            serviceFlow.filterNotNull(),
            "",
            _TAG,
            "unknown"
        )
        logger.logValue(_TAG, "check_connection_result", result.toString())
        // Any result other than CheckSuccess counts as a failed connection.
        return result is CheckSuccess
    }

    /**
     * Returns true only if a service appears within 10 seconds and checkConnection then succeeds;
     * a timeout yields null, which becomes false.
     */
    suspend fun checkEstablishTimeout(): Boolean {
        val result = withTimeoutOrNull(10.seconds) {
            timeoutFlow.filterNotNull().first()
        }

        when (result) {
            null -> logger.logValue(_TAG, "check_estab_timeout_no_final_state", "timeout:10")
        }

        return when (result) {
            true -> {
                logger.logEvent(_TAG, "start_connection_checker", true)
                checkConnection()
            }

            else -> result ?: false
        }
    }

    /**
     * Parse errors, failed profile validation and filter lookup errors are all logged and rethrown
     * as RemoteException.
     */
    private suspend fun loadConfig(key: String, ip: String): LoadedConfig {
        val profile: VpnProfile
        val parser = ConfigParser()
        val convertedServer: String
        val originalProfileServerNameIfNeed: String

        try {
            with(parser) {
                parseConfig(key, GlobalConst.getCkString(), GlobalConst.getCaBytes())
                profile = convertProfile()
                profile.mName = appInfoProvider.profileName()
                // Route the profile through the local proxy
                if (ip.isNotEmpty()) {
                    profile.mServerPort = "43874"
                    // Keeps the original connection list so statusFlow can expose it while the
                    // profile points at the local proxy.
                    _connectionsFlow.value = profile.mConnections
                    originalProfileServerNameIfNeed = profile.mConnections[0].mServerName
                    profile.mConnections = arrayOf(
                        profile.mConnections[0].clone().apply {
                            this.mServerPort = "43874"
                            this.mServerName = "127.0.0.1"
                        }
                    )
                } else {
                    originalProfileServerNameIfNeed = ""
                }
                // checkProfile returns a string resource id; anything but no_error_found is turned
                // into an exception carrying that message.
                if (profile.checkProfile() != R.string.no_error_found) {
                    throw RemoteException(context.getString(profile.checkProfile()))
                }
                convertedServer = ""
            }
        } catch (t: Throwable) {
            logger.logEvent("getConfig_exception", t.message.orEmpty(), true)
            throw RemoteException(t.message)
        }

        try {
            // Takes only the current value of the filter flow; a Failure rethrows its error, and
            // any other result is cast to Success holding an AppFilter.
            val repositoryResult = profileRepository.filterFlow().first()

            val config = when (repositoryResult) {
                is Failure -> throw repositoryResult.error
                else -> (repositoryResult as Success<*>).value as AppFilter
            }

            val mode = config.mode
            val packageNames = config.packages

            // EXCLUDE turns the package list into an exclusion list; any other mode leaves it as
            // an inclusion list.
            profile.isExclusionMode = (mode == ConfigMode.EXCLUDE)
            for (packageName in packageNames) {
                profile.includedOrExcludedPackages.add(packageName)
            }

            profile.needUserPWInput(null, null)

        } catch (t: Throwable) {
            logger.logEvent("getConfig_exception", t.message.orEmpty(), true)
            throw RemoteException(t.message)
        }

        return LoadedConfig(profile, originalProfileServerNameIfNeed, convertedServer)
    }

    /**
     * Combines the current coroutineContext with the dispatcher and handler, so resetAndCreateTun
     * changes the parent of later launches.
     */
    fun getScope() = CoroutineScope(coroutineContext + dispatcher + exceptionHandler)

    suspend fun internalStopJob(
        where: String,
        waitOperation: Boolean,
    ) {
        // Only logs that the caller would rather not wait; the lock below still suspends until the
        // running operation releases it.
        if (!waitOperation && mutex.isLocked) {
            logger.logValue(_TAG, "disconnect_from_aborted", where)
        }
        mutex.lock()

        try {
            val job = getScope().launch(Dispatchers.Default) {
                operationRunner.stop(where)
            }
            // Clearing the service on completion, even on cancellation, sends timeoutFlow back to
            // null and stops profileFlow from passing settings.
            job.invokeOnCompletion {
                serviceHolder.value = null
            }
            job.join()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Launches a new collector only when isJobRunning reports the previous slot job as not
     * running, so repeated calls do not stack collectors.
     */
    suspend fun ensureDisconnected() {
        if (!isJobRunning(disconnectJob, "disconnect_if_need_job") { event -> logger.logEvent(_TAG, event, true) }) {
            disconnectJob = getScope().launch {
                statusFlow.collect()
            }
        }
    }

    /**
     * Collecting timeoutFlow keeps its upstream active so checkEstablishTimeout sees the service
     * appear.
     */
    suspend fun createAndListenTunIfNeed() {
        if (!isJobRunning(tunJob, "createAndListenTunIfNeedJob") { event -> logger.logEvent(_TAG, event, true) }) {
            tunJob = getScope().launch {
                timeoutFlow.collect()
            }
        }
    }

    suspend fun ensureListeningTun() {
        if (!isJobRunning(tunDisconnectJob, "disconnect_if_need_job") { event -> logger.logEvent(_TAG, event, true) }) {
            tunDisconnectJob = getScope().launch {
                serviceFlow.collect()
            }
        }
    }

    suspend fun ensureConnectionJob() {
        if (!isJobRunning(connectJobSlot, "disconnect_if_need_job") { event -> logger.logEvent(_TAG, event, true) }) {
            connectJobSlot = getScope().launch {
                profileFlow.collect()
            }
        }
    }

    /**
     * Holds the mutex for the whole attempt; any exception inside is logged and counted as failure
     * instead of propagating.
     */
    suspend fun connectInternal(
        params: ConnectParams,
    ) {
        logger.logEvent(_TAG, "connect_launch", true)
        mutex.lock()

        val connectionSuccess = try {
            val trace = FirebasePerformance.getInstance().newTrace("app_wg_before_connect")
            trace.start()

            val hasConnection = try {
                _connectionState.emit(ConnectionState3.connecting)
                ensureDisconnected()
                ensureListeningTun()
                // Stored before the service starts so checkConnection reports against this
                // attempt.
                lastConnectionId = params.connectionId
                logger.logEvent(_TAG, "connect_create_back", true)
                OpenVPNServiceV2(params.context, this.getScope(), dispatcher).also {
                    serviceHolder.value = it
                }
                logger.logEvent(_TAG, "connect_create_config", true)
                val configData = loadConfig(params.config, params.proxy)
                // Uses the original server name if it parses as a number, otherwise the profile
                // port; with no proxy the name is empty, so a port of "1194" yields 1194.
                serverPortFlow.value = configData.originalServerName.toIntOrNull() ?:
                        configData.profile.mServerPort.toIntOrNull()

                _serverAddressFlow.value = params.proxy

                logger.logEvent(_TAG, "connect_start_back", true)
                serviceHolder.value?.startVPN(configData.profile)

                logger.logEvent(_TAG, "connect_check_connection", true)
                // Blocks for up to 10 seconds plus the connection check before connected is
                // emitted.
                val established = checkEstablishTimeout()
                logger.logValue(_TAG, "connect_has_connection", established.toString())
                established
            } catch (e: Throwable) {
                Bundle().also { bundle ->
                    bundle.putString("exception", e.toString())
                    logger.logBundle(bundle, "connect_exception")
                }
                false
            }

            if (!hasConnection) {
                logger.logEvent(_TAG, "connect_failed_done", true)
            } else {
                // Starts collecting profileFlow only after a connection has been established.
                ensureConnectionJob()
                _connectionState.emit(ConnectionState3.connected)
                logger.logEvent(_TAG, "connect_successfully_done", true)
            }
            trace.stop()
            hasConnection
        } finally {
            mutex.unlock()
        }

        // Runs after the finally block has released the mutex; Mutex is not reentrant, so stopping
        // while still holding it would suspend forever.
        if (!connectionSuccess) {
            internalStopJob("connectStart", false)
        }
    }
}
