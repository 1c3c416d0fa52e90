/*
 * Drives a Shadowsocks VPN connection. connect launches a background ProtocolTask job and then
 * calls startProtocol, which decrypts the request payload, merges it and the current app filter
 * into a stored profile, saves that profile and starts the tunnel service. Any failure while
 * starting is logged and passed to stopProtocol. stopProtocol cancels the job, stops the tunnel
 * and emits disconnecting, then disconnected. The disconnecting flag makes a second stop return at
 * once and makes starts return early while a stop runs.
 */
package unnamed

import android.app.Application
import android.content.Context

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.utils.GlobalConst

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ShadowsocksProtocol(
    scope: CoroutineScope,
    private val logger: Logger6,
    private val dispatcher: CoroutineContext2,
    private val checkRunner: BackendRunner,
    parentJob: Job,
    private val config: ProfileStore,
    private val filters: VpnFilterRepository,
    private val context: Context,
    private val profileStore: WebViewBridge,
) : VPN {

    private val exceptionHandler = CoroutineExceptionHandler2(this, scope)
    /**
     * Parent of each connect job; reset replaces it with a new job.
     */
    private var coroutineContext: Job = parentJob

    init {
        CoroutineScope(Jobs.create() + dispatcher + exceptionHandler)
    }

    override val stateFlow: MutableStateFlow<ConnectionState2> = MutableStateFlow(ConnectionState2.disconnected)

    override val statsFlow = MutableStateFlow(TransferSnapshot())

    private var serverAddress: String = ""
    private val connectTrace: Trace? = FirebasePerformance.getInstance().newTrace("app_wg_connect_duration")
    private var connectJob: Job = parentJob
    private val disconnecting = AtomicBoolean(false)
    /**
     * Local SOCKS port, exposed through port and probed by checkConnection.
     */
    private val socksPort: Short = 1080
    private var serverId: Long? = null
    override val type: ServerMode = ServerMode.shadowsocks
    private var tunnel: ShadowsocksVpnService? = null

    override val port: Int?
        get() = socksPort.toInt()

    override suspend fun connect(request: ConfigData) {

        // A new ProtocolTask is launched only when the previous one is no longer active, so
        // repeated connects share a running task.
        if (!connectJob.isActive) {
            connectJob = CoroutineScope(
                coroutineContext
                    .plus(dispatcher)
                    .plus(exceptionHandler)
            ).launch(block = ProtocolTask(this, null, 7))
        }

        startProtocol(request)
    }


    override suspend fun reset() {
        // Later connect jobs get a new parent, not the previous one.
        coroutineContext = Jobs.create()
        stateFlow.emit(ConnectionState2.disconnected)
    }

    override suspend fun disconnect() {
        stopProtocol("disconnect")
    }

    suspend fun startProtocol(request: ConfigData) {
        // Starting is skipped while stopProtocol is running.
        if (disconnecting.get()) return
        try {
            AppCore.init(context as Application, MainActivity::class)
            val serverIp = request.payload
            val cKey = GlobalConst.getCkString()
            // Decryption errors and an empty result all become the same IOException, which the
            // outer catch logs before stopping.
            val ss =
                try {
                    CommonUtils.decrypt(serverIp, cKey, GlobalConst.getCaBytes())
                } catch (e: GeneralSecurityException) {
                    throw IOException("bad string")
                } catch (e: IllegalArgumentException) {
                    throw IOException("bad string")
                }

            if (ss == "") throw IOException("bad string")
            // The profile with id 1 is reused when present; otherwise a new profile is created.
            val profile: PrivateProfile = WebViewBridge.getProfile(1L) ?: WebViewBridge.createProfile()

            // first() throws when no parsed entry passes the filter, which leads to the stop path.
            val parsed = PrivateProfile.parse(ss)
                .mapNotNull(ProfileFilter(profile, 15))
                .first()

            profile.prepare()
            // The parsed settings take the stored profile's id and order, so the update below
            // overwrites that profile's row.
            parsed.id = profile.id
            parsed.order = profile.order
            parsed.remoteDns = "8.8.8.8"
            parsed.prepare()

            val filterResult = filters.observe().first()
            // A Failure rethrows its error into the outer catch.
            if (filterResult is Failure) throw filterResult.error
            val filter = (filterResult as Success).value as AppFilter

            // Example: an EXCLUDE filter with two packages sets excludeMode to true and puts the
            // two names in appList on separate lines.
            parsed.excludeMode = filter.mode == ConfigMode.EXCLUDE
            parsed.perAppEnabled = true
            parsed.appList = filter.packages.joinToString("\n")

            // The stored profile must be updated in exactly one row
            val dao = Databases.profileDao()
            check(
                (DatabaseRunner.run(dao.database, false, true, ProfileUpdateCall(dao, parsed, 1)) as Number)
                    .toInt() == 1
            )
            this.serverAddress = parsed.host
            AppContext.store.putLong("profileId", profile.id)
            serverId = request.serverId
            if (tunnel == null) {
                // The tunnel is created once and reused on later starts until stopProtocol clears
                // it.
                tunnel = ShadowsocksVpnService(request.name, TunnelCallback(this, TunnelCallbackState()))
            }
            tunnel!!.start()
            return
        } catch (e: Throwable) {
            // Every failure, not only a security error, is logged under this event name.
            logger.logEvent("ProtocolSS", "connect_general_security_exception", true)
        }
        // Reached only after a failure, because a successful start returns above.
        stopProtocol("startVPN")
    }

    suspend fun checkConnection(): Boolean {
        val fd = checkRunner.check(
            "ss",
            socksPort,
            serverId,
            ProbeCallback(statsFlow, 7),
            serverAddress,
            "ProtocolSS",
            "unknown",
        )

        logger.logValue("ProtocolSS", "check_connection_result", fd.toString())
        // Only a CheckSuccess result counts as connected; the result is logged in every case.
        return fd is CheckSuccess
    }

    suspend fun stopProtocol(source: String) {
        // getAndSet makes a repeated or concurrent stop return at once until this stop finishes.
        if (disconnecting.getAndSet(true)) return
        logger.logValue("ProtocolSS", "disconnect_started_from", source)
        stateFlow.emit(ConnectionState2.disconnecting)
        // The connect job is cancelled and awaited before the tunnel is stopped.
        CommonUtils.cancelAndJoin(connectJob)
        connectTrace?.stop()
        try {
            // If stopping the tunnel fails, the error is logged and the tunnel is still cleared
            // and disconnected is still emitted.
            tunnel?.stop(null)
        } catch (e: Throwable) {
            logger.logEvent("disconnect_failed", e.message ?: "", true)
        }

        tunnel = null

        logger.logEvent("ProtocolSS", "emit disconnected", false)

        stateFlow.emit(ConnectionState2.disconnected)
        // Clearing the flag last allows starts and stops again.
        disconnecting.getAndSet(false)

    }

}
