/*
 * Runs the app's VPN connection lifecycle on top of the bundled OpenVPN engine. It binds to
 * OpenVPNService, gets VPN permission, fetches a server config (falling back to a cached
 * certificate config), parses it into a VpnProfile and launches it. When a tunnel is requested, it
 * first redirects one profile connection to a local QuicTunnel or WsTunnel endpoint. Engine
 * callbacks from VpnStatus are republished as state, remote IP, duration and byte-count flows.
 * init must run before bindService and connect, because it creates the ServiceConnection and
 * registers the listeners; connect does nothing beyond resetting the state until the service is
 * bound.
 */
package com.lordavex.fast.simplevpnpro.services

import analytics.LogEvents

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository
import com.lordavex.fast.simplevpnpro.repositories.ConnectLocationRepository
import com.lordavex.fast.simplevpnpro.repositories.SettingDatastoreRepository
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher

import de.ixvetix.openvpn.VpnProfile
import de.ixvetix.openvpn.api.GrantPermissionsActivity
import de.ixvetix.openvpn.core.ConfigParser
import de.ixvetix.openvpn.core.Connection
import de.ixvetix.openvpn.core.ConnectionStatus
import de.ixvetix.openvpn.core.IOpenVPNServiceInternal
import de.ixvetix.openvpn.core.OpenVPNService
import de.ixvetix.openvpn.core.ProfileManager
import de.ixvetix.openvpn.core.VPNLaunchHelper
import de.ixvetix.openvpn.core.VpnStatus

import tunnel.AltTunnel
import tunnel.QuicTunnel
import tunnel.WsTunnel

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.schedule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * Implements the three VpnStatus listener interfaces so engine events arrive in updateState,
 * updateByteCount and updateDuration. It also implements VPNServiceInterface for the UI side; all
 * coroutines run in the injected coroutineScope on the injected dispatchers.
 */
class VPNService(
    private val locationRepository: ConnectLocationRepository,
    private val settingRepository: SettingDatastoreRepository,
    private val context: Context,
    private val appExecutors: AppExecutors,
    private val logService: LogService,
    private val configRepository: ConfigDatastoreRepository,
    private val coroutineScope: CoroutineScope,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @NetworkDispatcher private val networkDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val limitDialogService: LimitDialogService
) : VpnStatus.StateListener, VpnStatus.ByteCountListener, VpnStatus.DurationListener, VPNServiceInterface {

    /**
     * Replaced on every connect call with the activity that started the connection.
     */
    var activity: MainActivity? = null
    /**
     * Index into vp.mConnections of the next connection startVPN redirects through the local
     * tunnel. It is reset to 0 by connect, advanced after each use, and wrapped to 0 when it
     * reaches the connection count. Example: with 3 connections, successive startVPN calls pick 0,
     * 1, 2, 0.
     */
    var altTunHostIndex = 0
    var connectErrorCount = 0
    /**
     * When true, startEmbeddedProfile asks for the adaptive config, and the cached-config fallback
     * passes "wstun" as the port-replace tunnel; set through setUseWSTun.
     */
    var useAltTun = false
    /**
     * The tunnel process currently owned by this service. initAltTun stops it before creating a
     * new one, and disconnect stops it before stopping the VPN.
     */
    var wsTunnel: AltTunnel? = null

    /**
     * Binder to the running OpenVPNService, set and cleared by mConnection. While it is null,
     * connect resets to disconnected, disconnect returns, and extendVPNConnect retries once.
     */
    private var mService: IOpenVPNServiceInternal? = null
    private var mConnection: ServiceConnection? = null
    /**
     * Selects the reserve config in startEmbeddedProfile when useAltTun is false. Only
     * fixConnection assigns it, so once set it stays true for the lifetime of this instance.
     */
    private var useReserv = false

    /**
     * Makes init idempotent, so listeners are not registered twice and mConnection is not replaced
     * while bound.
     */
    private var isInitialized = false

    override val state: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.disconnected)
    override val stateText: MutableStateFlow<String> = MutableStateFlow("diconnected")

    override val remoteIP: MutableStateFlow<String> = MutableStateFlow("")

    override val connectDuration: MutableStateFlow<Long> = MutableStateFlow(0L)

    override val connectBytes: MutableStateFlow<VPNServiceInterface.ConnectBytes> = MutableStateFlow(VPNServiceInterface.ConnectBytes())

    /**
     * Measures from connect until the config has been fetched and handed to startVPN; every exit
     * path of startEmbeddedProfile stops it.
     */
    private var beforeConnectTrace: Trace? = null
    var connectTrace: Trace? = null

    /**
     * Single timer shared by the tunnel watchdog and restart tasks. A cancelled Timer cannot
     * accept new tasks, so every reset purges it, cancels it and replaces it with a fresh one.
     */
    var sheduler = Timer()
    /**
     * Set by disconnect before the tunnel is stopped, so the tunnel's resulting "disconnected"
     * callback does not schedule a restart. initAltTun clears it for each new tunnel.
     */
    var isDisconnecting = false

    override fun init(activity: Activity) {
        if(isInitialized){
            return
        }
        isInitialized = true

        // Flow resets run asynchronously, so collectors may briefly see older values after init
        // returns.
        coroutineScope.launch(defaultDispatcher) {
            state.emit(ConnectionState.disconnected)
            remoteIP.emit("")
            connectDuration.emit(0L)
            connectBytes.emit(VPNServiceInterface.ConnectBytes())
        }

        FirebasePerformance.getInstance().also { beforeConnectTrace = it.newTrace("vpn_before_connect") }
        FirebasePerformance.getInstance().also { connectTrace = it.newTrace("vpn_connect") }

        // Done before any profile is parsed, since startVPN and the engine depend on it.
        OpenVPNService.initCrypt()

        VpnStatus.addStateListener(this)
        VpnStatus.addByteCountListener(this)
        VpnStatus.addDurationListener(this)

        // bindService and unbindService dereference this with !!, so they must be called after
        // init.
        mConnection = object : ServiceConnection {
            override fun onServiceConnected(
                className: ComponentName,
                service: IBinder
            ) {
                mService = IOpenVPNServiceInternal.Stub.asInterface(service)
            }

            override fun onServiceDisconnected(className: ComponentName) {
                mService = null
            }
        }
    }

    /**
     * Emits connecting and resets the per-attempt counters, then goes through prepareStartProfile.
     * The path is prepareStartProfile, then onActivityResult with RESULT_OK (either at once or
     * after the permission screen), then startEmbeddedProfile on a coroutine.
     */
    override fun connect(activity: MainActivity) {
        coroutineScope.launch(o0_2.c) {
            state.emit(ConnectionState.connecting)
        }
        altTunHostIndex = 0
        connectErrorCount = 0
        this.activity = activity
        OpenVPNService.setNotificationActivityClass(MainActivity::class.java)
        LogEvents.logEvent(logService, "connect_started")
        beforeConnectTrace?.start()

        try {
            prepareStartProfile(activity, START_PROFILE_EMBEDDED)
        } catch (e: RemoteException) {
            val params = Bundle()
            params.putString("error", e.message)
            e.printStackTrace()
            beforeConnectTrace?.stop()

            FirebaseCrashlytics.getInstance().log("event_code_25030")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun setConnectedVPN(uuid: String) {

    }

    /**
     * If the service is not yet bound, it retries once after 1000 ms without rechecking.
     * showLimitExtendedDialog uses mService?. so the extension becomes a no-op if the service is
     * still unbound.
     */
    override suspend fun extendVPNConnect(activity: Activity){
        if(mService == null) {
            // The service is not bound yet, retry shortly
            Handler(Looper.getMainLooper()).postDelayed({
                coroutineScope.launch(networkDispatcher) {
                    showLimitExtendedDialog(activity)
                }
            }, 1000)
            return
        }

        showLimitExtendedDialog(activity)
    }

    /**
     * The order matters. Setting the flag first stops the tunnel callback from restarting the
     * tunnel, and replacing the timer drops any pending watchdog or restart task that would
     * otherwise stop or restart things after the disconnect.
     */
    override fun disconnect() {
        try {
            if(mService == null){
                return
            }
            LogEvents.logEvent(logService, "disconnect_started")

            isDisconnecting = true
            wsTunnel?.stopProcess()
            mService!!.stopVPN(false)
            synchronized(sheduler) {
                try {
                    sheduler.purge()
                    sheduler.cancel()
                    sheduler = Timer()
                } catch (e: java.lang.Throwable) {
                    e.printStackTrace()
                }
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            val params = Bundle()
            params.putString("message", e.message)
            logService.analyticLog("disconnect_failed", params)

            FirebaseCrashlytics.getInstance().log("event_code_25031")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only publishes a state and starts nothing.
     */
    override fun initConnect() {
        coroutineScope.launch(o0_2.c) {
            state.emit(ConnectionState.connecting)
        }
    }

    override fun initDisconnect() {
        coroutineScope.launch(o0_2.c) {
            state.emit(ConnectionState.disconnecting)
        }
    }

    /**
     * Stops the running engine; the next startEmbeddedProfile then fetches the reserve config
     * instead of the normal one.
     */
    override fun fixConnection() {
        useReserv = true
        stopService()
    }

    override fun unbindService(mainActivity: MainActivity) {
        mainActivity.unbindService(mConnection!!)
    }

    override fun bindService(mainActivity: MainActivity) {
        val intent = Intent(context, OpenVPNService::class.java)
        intent.action = "de.srcovpn.openvpn.START_SERVICE"
        mainActivity.bindService(
            intent,
            mConnection!!,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Catches any Throwable, so the timer task and tunnel callbacks that call this cannot crash
     * their threads; the failure is only reported.
     */
    fun stopService() {
        try {
            VPNLaunchHelper.stopOpenVpn(context)
        } catch (e: java.lang.Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25107")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onActivityResult(
        mainActivity: MainActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // A refused result for one of the permission requests resets the state to disconnected;
        // other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // START_PROFILE_BYUUID is accepted but does nothing. ICS_OPENVPN_PERMISSION restarts
            // the whole connect flow. START_PROFILE_EMBEDDED starts the fetched profile.
            when (requestCode) {
                START_PROFILE_BYUUID ->  {}
                START_PROFILE_EMBEDDED -> {
                    waitConfigAndStartEmbeddedProfile(0, object : java.lang.Runnable {
                        override fun run() {
                            startEmbeddedProfile(mainActivity)
                        }
                    })
                }
                ICS_OPENVPN_PERMISSION ->  {
                    connect(mainActivity)
                }
            }
        } else if (requestCode == START_PROFILE_EMBEDDED || requestCode == ICS_OPENVPN_PERMISSION) {
            coroutineScope.launch(o0_2.c) {
                state.emit(ConnectionState.disconnected)
            }
        }
    }

    /**
     * Fills the profile's app list from this package's shared preferences. If
     * "app_available_apply_to_all" is stored as false, the list is used with
     * mAllowedAppsVpnAreDisallowed false. If that key is missing or true, the flag is true and
     * this app's own package is added first. Each installed app whose "app_available_<package>"
     * key is stored as false is then added; missing or true keys are skipped.
     */
    fun setAllowedApps(vp: VpnProfile) {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        if (prefs.contains("app_available_apply_to_all") && !prefs.getBoolean("app_available_apply_to_all", true)) {
            vp.mAllowedAppsVpnAreDisallowed = false
        } else {
            vp.mAllowedAppsVpnAreDisallowed = true
        }
        if (vp.mAllowedAppsVpnAreDisallowed) {
            vp.mAllowedAppsVpn.add(context.packageName)
        }

        try {
            val packageManager = context.packageManager
            val packages = packageManager.getInstalledApplications(0)
            for (packageInfo in packages) {
                if (!prefs.contains("app_available_" + packageInfo.packageName) || prefs.getBoolean("app_available_" + packageInfo.packageName, true)) {
                    continue
                }
                vp.mAllowedAppsVpn.add(packageInfo.packageName)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("event_code_25002")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setUseWSTun(useWSTun: Boolean){
        useAltTun = useWSTun
    }

    /**
     * Parses the inline config with the keys from GlobalConst, validates the result and stores it
     * as the temporary profile. It then starts the tunnel, if any, and the profile on a coroutine,
     * so it returns before the VPN is running. Parse, I/O, security and argument errors are all
     * rethrown as RemoteException, so callers only catch one type.
     */
    @Throws(RemoteException::class)
    fun startVPN(inlineConfig: String, altTun: String, altTunWithPortReplace: String) {
        val cp = ConfigParser()
        var altTunHostOld = ""
        var altTunPortOld = ""

        val vp: VpnProfile
        try {
            cp.parseConfig(inlineConfig, GlobalConst.ckString, GlobalConst.caBytes)

            vp = cp.convertProfile() // Analysis the settings
            vp.mName = "Simple VPN Pro"

            if (altTun != "" || altTunWithPortReplace != "") {
                // Route the connection through the local tunnel endpoint
                vp.mServerPort = "43874"

                if (altTunHostIndex >= vp.mConnections.size) {
                    altTunHostIndex = 0
                }
                val connection: Connection = vp.mConnections[altTunHostIndex]
                altTunHostIndex++
                altTunHostOld = connection.mServerName
                altTunPortOld = connection.mServerPort
                // With the port-replace variant, the tunnel's remote port is forced to 31130
                // instead of the config's port.
                if (altTunWithPortReplace != "") {
                    altTunPortOld = "31130"
                }
                connection.mServerPort = "43874"
                connection.mServerName = "127.0.0.1"

                val connections: Array<Connection> = vp.mConnections
                for (i in connections.indices.reversed()) {
                    val conn = connections[i]
                }

                val connectionsList = vp.mConnections
                val len = connectionsList.size

                connectionsList.copyOf(len + 1)[len] = connection
            }

            // The resource id from checkProfile becomes the RemoteException message text when
            // validation fails.
            if (vp.checkProfile(context) != R.string.no_error_found) {
                throw RemoteException(context.getString(vp.checkProfile(context)))
            }

            setAllowedApps(vp)
            ProfileManager.setTemporaryProfile(context, vp)
        } catch (e: IOException) {
            throw RemoteException(e.message)
        } catch (e: ConfigParser.ConfigParseError) {
            FirebaseCrashlytics.getInstance().log("event_code_25033")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw RemoteException(e.message)
        } catch (e: GeneralSecurityException) {
            FirebaseCrashlytics.getInstance().log("event_code_25034")
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.d("app", "fail")
            LogEvents.logEvent(logService, "connect_general_security_exception")
            throw RemoteException(e.message)
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().log("event_code_25034")
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.d("app", "fail")
            LogEvents.logEvent(logService, "connect_general_security_exception")
            throw RemoteException(e.message)
        }

        // The tunnel is started, though not necessarily connected, before startProfile launches
        // the engine in the same coroutine. altTun takes precedence when both strings are
        // non-empty.
        coroutineScope.launch(networkDispatcher) {
            if (altTun != "") {
                initAltTun(altTunHostOld, altTunPortOld, altTun)
            } else if (altTunWithPortReplace != "") {
                initAltTun(altTunHostOld, altTunPortOld, altTunWithPortReplace)
            }
            startProfile(vp)
        }
    }

    /**
     * Builds the callback for tunnel status strings and replaces any running tunnel: QuicTunnel
     * for "quic", WsTunnel for any other value such as "wstun". It then arms a 10000 ms watchdog
     * that stops the engine unless a "connected" callback cancels it first. The callback returns
     * Any, which is why each branch ends in Unit.
     */
    fun initAltTun(ip: String, port: String, altTun: String) {
        isDisconnecting = false

        val callback: (String, String) -> Any = { state, additional ->
            when (state) {
                "disconnected" -> {
                    logService.analyticLog("wstunnel_disconnected", Bundle())
                    if (!isDisconnecting) {
                        synchronized(sheduler) {
                            try {
                                sheduler.purge()
                                sheduler.cancel()
                                sheduler = Timer()
                                // Restart the tunnel after an unexpected drop
                                sheduler.schedule(1000L) {
                                    wsTunnel?.start()
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                Unit
                            }
                        }
                    } else {
                        Unit
                    }
                }
                "wait_connecting" -> {
                    val params = Bundle()
                    params.putString("listen", additional)
                    logService.analyticLog("wstunnel_connecting", params)
                    Unit
                }
                "connecting" -> {
                    val params = Bundle()
                    params.putString("server_host", additional)
                    logService.analyticLog("wstunnel_connecting", params)
                    Unit
                }
                "connected" -> {
                    logService.analyticLog("wstunnel_connected", Bundle())
                    synchronized(sheduler) {
                        try {
                            sheduler.purge()
                            sheduler.cancel()
                            sheduler = Timer()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    Unit
                }
                "error" -> {
                    val params = Bundle()
                    params.putString("error", additional)
                    logService.analyticLog("wstunnel_error", params)
                    // Only errors prefixed with "ERROR :: " stop the engine; any other error text
                    // is logged and ignored.
                    if (additional.startsWith("ERROR :: ")) {
                        coroutineScope.launch(networkDispatcher) {
                            stopService()
                        }
                    } else {
                        Unit
                    }
                }
                else -> Unit
            }
        }

        // Stopping first keeps a single tunnel instance per service; disconnect relies on wsTunnel
        // being the live one.
        wsTunnel?.stopProcess()
        wsTunnel = if (altTun == "quic") {
            QuicTunnel(context, ip, port, "43874", callback)
        } else {
            WsTunnel(context, ip, port, "43874", callback)
        }
        wsTunnel?.start()

        synchronized(sheduler) {
            try {
                sheduler.purge()
                sheduler.cancel()
                sheduler = Timer()
                // Give up when the tunnel does not connect in time
                sheduler.schedule(object : TimerTask() {
                    override fun run() {
                        coroutineScope.launch(networkDispatcher) {
                            stopService()
                        }
                    }
                }, 10000L)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Launches the suspend block on networkDispatcher and returns immediately; the caller cannot
     * observe when it finishes.
     */
    private fun authAndRun(listener: suspend () -> Unit) {
        coroutineScope.launch(networkDispatcher) {
            listener()
        }
    }

    private fun durationToText(duration: Int): String {
        val days = duration / 1440
        val hours = duration / 60 % 24
        val minutes = duration % 60

        if (days == 1) {
            return String.format("%d day", days)
        } else if (days > 1) {
            return String.format("%d day", days)
        } else if (hours == 1) {
            return String.format("%d hour", hours)
        } else if (hours > 1) {
            return String.format("%d hour", hours)
        } else if (minutes == 1) {
            return String.format("%d minute", minutes)
        } else if (minutes > 1) {
            return String.format("%d minute", minutes)
        }

        return "0 minute";
    }

    @Throws(RemoteException::class)
    private fun prepareStartProfile(activity: MainActivity, requestCode: Int) {
        // Until the service is bound this resets the state and returns, so no permission prompt or
        // start happens.
        if(mService == null){
            coroutineScope.launch(o0_2.c) {
                state.emit(ConnectionState.disconnected)
            }
            return
        }

        // prepare returns null when permission is already granted. If it throws, the value stays
        // null and the flow continues as if permission were granted.
        var requestPermission: Intent? = null
        try {
            requestPermission = VpnService.prepare(context)
        } catch (e: Exception) {
            e.printStackTrace()

            FirebaseCrashlytics.getInstance().log("event_code_25003")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        if (requestPermission == null) {
            // Synchronous, so on this path startEmbeddedProfile is reached within this call.
            onActivityResult(activity, requestCode, Activity.RESULT_OK, null)
        } else {
            logService.analyticLog("connect_show_permision_dialog", Bundle())

            // Starts GrantPermissionsActivity rather than the intent returned by prepare. Its
            // result for requestCode is handled by onActivityResult, where a refusal resets the
            // state.
            val intent = Intent(context, GrantPermissionsActivity::class.java)
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()

                FirebaseCrashlytics.getInstance().log("event_code_25004")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private suspend fun showLimitExtendDialog(activity: Activity) {
        limitDialogService.showLimitExtendDialog(activity) {
            mService!!.extendDurationLimit(it)
        }
    }

    /**
     * Passes an extension action that goes through the bound service; if mService is null when the
     * dialog fires, nothing is extended.
     */
    private suspend fun showLimitExtendedDialog(activity: Activity) {
        limitDialogService.showLimitExtendedDialog(activity) {
            mService?.extendDurationLimit(it)
        }
    }

    /**
     * Clears any tunnel timer left from an earlier attempt, then fetches a config and starts it on
     * the network dispatcher. Config choice depends on flags: adaptive when useAltTun, reserve
     * when useReserv, otherwise the normal one. The lookup is keyed by the stored
     * CURRENT_LOCATION_ID (default 1) and the tier "vip" or "list". Every return path stops
     * beforeConnectTrace.
     */
    private fun startEmbeddedProfile(activity: MainActivity) {
        synchronized(sheduler) {
            try {
                sheduler.purge()
                sheduler.cancel()
                sheduler = Timer()
            } catch(e: java.lang.Throwable){
            }
        }

        authAndRun {
            state.emit(ConnectionState.connecting)

            val preferences: SharedPreferences = activity.getSharedPreferences("com.simple.pro.fast.unlimited.private.vpn", Context.MODE_PRIVATE)
            // Records that VPN permission was granted once this path has been reached.
            if (!preferences.getBoolean("vpn_permision_granted", false)) {
                preferences.edit().putBoolean("vpn_permision_granted", true).apply()
            }

            var location: Location
            var altTun = ""
            try {
                // Reads the current value of each flow once with first(), so later preference
                // changes do not affect this attempt.
                val isPremium = isPremiumEnabled().first();
                val isPremiumStatus = if(isPremium) "vip" else "list"
                val deviceId = settingRepository.getLong(SettingKeys.CURRENT_LOCATION_ID, 1).first();

                if (useAltTun) {
                    // Yields 0 or 1, which is passed through to getConnectConfigAdaptive
                    // unchanged.
                    val randomResult = Random().nextInt(2)
                    val locationAdaptive =
                        locationRepository.getConnectConfigAdaptive(deviceId.toInt(), isPremiumStatus, randomResult)
                    location = Location(
                        id = locationAdaptive.id,
                        name = locationAdaptive.name,
                        country = locationAdaptive.country,
                        location = locationAdaptive.location,
                        text = locationAdaptive.text,
                        active = locationAdaptive.active,
                        list = locationAdaptive.list,
                        vip = locationAdaptive.vip,
                        username = locationAdaptive.username,
                        password = locationAdaptive.password,
                        instanceIds = locationAdaptive.instanceIds,
                        imageUrl = locationAdaptive.imageUrl
                    )
                    // altTun is kept apart from the Location, which has no such field. A null from
                    // the server becomes "", meaning no tunnel.
                    altTun = locationAdaptive.altTun ?: ""
                }
                else if (useReserv) {
                    location = locationRepository.getConnectConfigReserv(deviceId.toInt(), isPremiumStatus)
                } else {
                    location = locationRepository.getConnectConfig(deviceId.toInt(), isPremiumStatus)
                }
            } catch (e: IOException) {
                val params1 = Bundle()
                params1.putString("message", e.message)
                logService.analyticLog("connect_get_config_fail", params1)

                val confCert = configRepository.getConfigCert().first() ?: ""
                if (confCert.isNotEmpty()) {
                    try {
                        startVPN(confCert, "", if (useAltTun) "wstun" else "")
                        beforeConnectTrace?.stop()
                        return@authAndRun
                    } catch (re: RemoteException) {
                        withContext(mainDispatcher) {
                            state.emit(ConnectionState.disconnected)
                        }
                    }
                } else {
                    withContext(mainDispatcher) {
                        state.emit(ConnectionState.disconnected)
                    }
                }
                beforeConnectTrace?.stop()
                return@authAndRun
            } catch (e: HttpException) {
                val params: Bundle = Bundle()
                params.putString("message", e.message)
                logService.analyticLog("connect_get_config_fail", params)

                val confCert = configRepository.getConfigCert().first() ?: ""
                if (confCert.isNotEmpty()) {
                    try {
                        startVPN(confCert, "", if (useAltTun) "wstun" else "")
                        beforeConnectTrace?.stop()
                        return@authAndRun
                    } catch (re: RemoteException) {
                        withContext(mainDispatcher) {
                            state.emit(ConnectionState.disconnected)
                        }
                    }
                } else {
                    withContext(mainDispatcher) {
                        state.emit(ConnectionState.disconnected)
                    }
                }
                beforeConnectTrace?.stop()
                return@authAndRun
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("event_code_25032")
                FirebaseCrashlytics.getInstance().recordException(e)

                val params = Bundle()
                params.putString("message", e.message)
                logService.analyticLog("connect_get_config_fail", params)

                val confCert = configRepository.getConfigCert().first() ?: ""
                if (confCert.isNotEmpty()) {
                    try {
                        startVPN(confCert, "", if (useAltTun) "wstun" else "")
                        beforeConnectTrace?.stop()
                        return@authAndRun
                    } catch (re: RemoteException) {
                        withContext(mainDispatcher) {
                            state.emit(ConnectionState.disconnected)
                        }
                    }
                } else {
                    withContext(mainDispatcher) {
                        state.emit(ConnectionState.disconnected)
                    }
                }
                beforeConnectTrace?.stop()
                return@authAndRun
            }

            // A config with no text cannot be parsed, so the attempt ends as disconnected.
            val confText = location.text ?: run {
                withContext(mainDispatcher) {
                    state.emit(ConnectionState.disconnected)
                }
                beforeConnectTrace?.stop()
                return@authAndRun
            }


            LogEvents.logEvent(logService, "connect_get_config_success")

            try {
                // Passes "" for the port-replace argument, so the fetched config keeps its own
                // port when a tunnel is used.
                startVPN(confText, altTun, "")
            } catch (e: IOException) {
                e.printStackTrace()
                val params = Bundle()
                params.putString("error", e.message)
                logService.analyticLog("connect_vpn_io_error", params)

                withContext(mainDispatcher) {
                    state.emit(ConnectionState.disconnected)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
                val params = Bundle()
                params.putString("error", e.message)
                logService.analyticLog("connect_vpn_error", params)

                withContext(mainDispatcher) {
                    state.emit(ConnectionState.disconnected)
                }
            }

            beforeConnectTrace?.stop()
        }
    }

    /**
     * The timeout passed to the engine depends on the stored limits. It is the short limit only
     * when limiting is on and both limits are positive; otherwise it is 0. Example: limited with
     * short 30 and long 60 gives 30; short 30 and long 0 gives 0. The results of prepare and
     * needUserPWInput are not used.
     */
    private suspend fun startProfile(vp: VpnProfile) {
        connectTrace?.start()
        VpnService.prepare(context)
        vp.needUserPWInput(null, null)

        var connectTimeout = 0
        val connectDurationLimited = configRepository.connectDurationLimited().first()
        val connectDurationLimitShort = configRepository.connectDurationLimitShort().first()
        val connectDurationLimitLong = configRepository.connectDurationLimitLong().first()
        if(connectDurationLimited) {
            connectTimeout = if(connectDurationLimitShort > 0 && connectDurationLimitLong > 0) connectDurationLimitShort else 0
        }

        VPNLaunchHelper.startOpenVpn(vp, context, connectTimeout)
    }

    /**
     * Compares the stored expiry with the clock on each emission. The default of 0 therefore
     * always reads as not premium.
     */
    fun isPremiumEnabled(): Flow<Boolean> {
        val premiumExpires = settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES, 0);
        return premiumExpires.map { it > System.currentTimeMillis() }
    }

    /**
     * The remote IP is published on every update. Only connected and not-connected levels change
     * the state; other levels leave it as last set, for example connecting from connect.
     */
    override fun updateState(
        stateString: String,
        logmessage: String,
        localizedResId: Int,
        level: ConnectionStatus,
        intent: Intent?,
        remoteIp: String
    ) {
        coroutineScope.launch(defaultDispatcher) {
            remoteIP.emit(remoteIp)
            when (level) {
                ConnectionStatus.LEVEL_CONNECTED -> state.emit(ConnectionState.connected)
                ConnectionStatus.LEVEL_NOTCONNECTED -> state.emit(ConnectionState.disconnected)
                else -> {}
            }
        }
    }

    /**
     * Runs the runnable immediately on the calling thread; iteration does not change the
     * behaviour.
     */
    private fun waitConfigAndStartEmbeddedProfile(iteration: Int, runnable: java.lang.Runnable?) {
        runnable!!.run()
    }

    /**
     * Republishes the engine's totals and deltas as one value, so collectors receive all four
     * numbers together.
     */
    override fun updateByteCount(`in`: Long, out: Long, diffIn: Long, diffOut: Long) {
        coroutineScope.launch(defaultDispatcher) {
            connectBytes.emit(VPNServiceInterface.ConnectBytes(`in`, out, diffIn, diffOut))
        }
    }

    override fun updateDuration(duration: Long) {
        coroutineScope.launch(defaultDispatcher) {
            connectDuration.emit(duration)
        }
    }

    /**
     * Request codes passed to startActivityForResult and onActivityResult, and matched there to
     * pick the action.
     */
    companion object {
        const val MSG_UPDATE_STATE = 0
        const val START_PROFILE_EMBEDDED = 2
        const val START_PROFILE_BYUUID = 3
        const val ICS_OPENVPN_PERMISSION = 7
    }
}
