/*
 * Runs the app's VPN as a foreground Android service. Every connect, reconnect, pause, unpause and
 * disconnect request is sent as a string through one channel, and a single coroutine started in
 * onCreate reads it, so these operations run one at a time. Start commands, network-availability
 * callbacks, revocation and protocol callbacks only send operation names. startConnect waits for a
 * location, fetches a config or builds one from a stored certificate, and picks a cached
 * OpenVPNProtocol, WGProtocol or ShadowsocksProtocol. It then forwards that protocol's state to
 * vpnStates and its traffic statistics to the foreground notification.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Network
import android.net.VpnService
import android.os.BadParcelableException
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.ArrayMap
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository
import com.lordavex.fast.simplevpnpro.repositories.SettingDatastoreRepository
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import com.lordavex.fast.simplevpnpro.services.vpn.AllowedAppSetter
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.DeviceConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.OpenVPNProtocol
import com.lordavex.fast.simplevpnpro.services.vpn.ShadowsocksProtocol
import com.lordavex.fast.simplevpnpro.services.vpn.Statistic
import com.lordavex.fast.simplevpnpro.services.vpn.VPNProtocol
import com.lordavex.fast.simplevpnpro.services.vpn.VPNStates
import com.lordavex.fast.simplevpnpro.services.vpn.WGProtocol
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.LogSaver
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher
import de.ixvetix.openvpn.core.OpenVPNService
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * All lateinit dependencies below are filled by appComponent.inject in onCreate, so nothing may
 * touch them before onCreate has run.
 */
class VPNConnectionService : VpnService() {
    internal val TAG = "vpnConnectionService"

    /**
     * START_SERVICE and STOP_SERVICE only make onBind return the local binder; ACTION_CONNECT and
     * ACTION_DISCONNECT are handled in onStartCommand.
     */
    companion object {
        val START_SERVICE = "com.lordavex.fast.simplevpnpro.START_VPN_CONNECTION_SERVICE"
        val STOP_SERVICE = "com.lordavex.fast.simplevpnpro.STOP_VPN_CONNECTION_SERVICE"
        val ACTION_CONNECT = "com.lordavex.fast.simplevpnpro.services.VPNConnectionService.CONNECT"
        val ACTION_DISCONNECT = "com.lordavex.fast.simplevpnpro.services.VPNConnectionService.DISCONNECT"
    }

    /**
     * Protocol instances keyed by "openvpn", "wg" or "ss", so each kind is created at most once
     * per service instance and reused on later reconnects.
     */
    private val vpnProtocols = ArrayMap<String, VPNProtocol>()
    /**
     * Set by startConnect and cleared by disconnect; pause and unpause do nothing while it is
     * null.
     */
    private var currentProtocol: VPNProtocol? = null
    /**
     * Both collector jobs are cancelled before each reconnect and on disconnect, so a replaced
     * protocol's flows stop feeding vpnStates and the notification.
     */
    private var stateCollectJob: Job? = null
    private var statisticCollectJob: Job? = null
    /**
     * Default Channel() has no buffer, so send suspends until the loop in onCreate takes the item;
     * that is why callers send from launched coroutines. Strings other than the five handled in
     * the loop are ignored.
     */
    internal val operationChannel = Channel<String>()
    private val NOTIFICATION_CHANNEL_BG_ID = "connection_service_bg"
    /**
     * The O+ builder uses this id, and createNotificationChannel registers
     * NOTIFICATION_CHANNEL_BG_ID, so the two values must stay equal.
     */
    private val channel = "connection_service_bg"

    /**
     * IMPORTANCE_NONE with lights and vibration off keeps the ongoing connection notification
     * silent; onCreate calls this before building the notification on API 26+.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val name = getString(R.string.channel_name_background)
        val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_BG_ID, name,
            NotificationManager.IMPORTANCE_NONE
        )
        notificationChannel.description = getString(R.string.channel_description_background)
        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        notificationChannel.vibrationPattern = null
        notificationManager.createNotificationChannel(notificationChannel)
    }

    lateinit var context: Context

    /**
     * The operation loop runs on ioDispatcher; startConnect and reconnect switch to
     * networkDispatcher.
     */
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher
    @NetworkDispatcher
    lateinit var networkDispatcher: CoroutineDispatcher
    lateinit var coroutineScope: CoroutineScope

    /**
     * May stay uninitialized if its constructor throws in onCreate, which is why onDestroy checks
     * isInitialized.
     */
    private lateinit var deviceConnectionState: DeviceConnectionState

    lateinit var webservice: Webservice

    lateinit var logService: LogService
    lateinit var logSaver: LogSaver
    lateinit var vpnStates: VPNStates
    lateinit var locationRepository: ConnectConfigRepository
    lateinit var configRepository: ConfigDatastoreRepository
    lateinit var settingRepository: SettingDatastoreRepository
    lateinit var currentLocationRepo: LocationRestrictionsManager

    /**
     * Incremented only in reconnect and passed to the config request as the attempt count.
     */
    private var connectTries: Int = 0
    /**
     * Comes from the latest statistic; while it is 0 showNotification leaves the notification time
     * unchanged.
     */
    private var connectTime: Long = 0
    /**
     * Counts consecutive config fetch failures in startConnect; up to five schedule a retry. It is
     * reset by ACTION_CONNECT and once a fetch attempt stops retrying.
     */
    var configGetErrorCount = 0
    /**
     * Decides the tunnel field of the fallback config built from the stored certificate.
     */
    private var useAltTunnel = true
    /**
     * Instance ids from the last config, sent back with the next config request.
     */
    private var skipIds = ""
    /**
     * Set from the required "type" extra of ACTION_CONNECT and passed to the config request.
     */
    private var ptype = "auto"
    var lastReconnectTime: Long = System.currentTimeMillis()
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Throttles reconnects to at most one per second: if the last one was 300 ms ago, it waits
     * 1000 - 300 = 700 ms. Old collectors are cancelled before startConnect launches new ones, so
     * two protocols never feed state at once.
     */
    private suspend fun reconnect() {
        Log.d(TAG, "reconnecting")
        withContext(networkDispatcher) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastReconnectTime < 1000) {
                val delTime = 1000 - (currentTime - lastReconnectTime)
                delay(delTime)
            }
            lastReconnectTime = System.currentTimeMillis()
            stateCollectJob?.cancel()
            statisticCollectJob?.cancel()
            connectTries++
            val netStat = getString(R.string.state_reconnecting)
            showNotification(netStat)
            startConnect()
        }
    }

    /**
     * Sent by networkAvailabilityChanged when the device loses connectivity.
     */
    private suspend fun pause() {
        currentProtocol?.networkPause()
    }

    private suspend fun unpause() {
        currentProtocol?.networkUnpause()
    }

    /**
     * Collectors are cancelled before the protocol is disconnected, so later protocol states
     * cannot overwrite the explicit disconnected state emitted at the end.
     */
    private suspend fun disconnect() {
        stateCollectJob?.cancel()
        statisticCollectJob?.cancel()
        currentProtocol?.disconnect()
        currentProtocol = null
        vpnStates.emitConnectState(ConnectionState.disconnected)
    }

    /**
     * Called from the main thread in onStartCommand and from coroutine threads via reconnect and
     * updateStatisticTask. It updates the text, reposts foreground notification 1, and logs each
     * failure without throwing.
     */
    private fun showNotification(netstat: String) {
        val time = connectTime

        notificationBuilder.setContentText(netstat)
        // connectTime 0 means no statistic has arrived yet, so the notification keeps the
        // setWhen(0) from onCreate.
        if (time != 0L)
            notificationBuilder.setWhen(time)

        try {
            // setPriority and setUsesChronometer are called by reflection; if either lookup or
            // call fails, the error is logged and the notification is still built below.
            val ratingMethod = notificationBuilder.javaClass.getMethod("setPriority", Int::class.javaPrimitiveType)
            ratingMethod.invoke(notificationBuilder, NotificationCompat.PRIORITY_MAX)
            val ratingMethod2 = notificationBuilder.javaClass.getMethod("setUsesChronometer", Boolean::class.javaPrimitiveType)
            ratingMethod2.invoke(notificationBuilder, true)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25037")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25038")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25039")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Any Throwable from build or startForeground is caught so a notification failure cannot
        // crash the service.
        try {
            val notification = notificationBuilder.build()
            startForeground(1, notification)
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25140")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Turns one protocol statistic into the notification text: total in, in diff, total out, out
     * diff. Each diff is formatted with the true flag.
     */
    internal fun updateStatisticTask(statistic: Statistic) {
        try {
            connectTime = statistic.connectTime
            val duration = System.currentTimeMillis() - statistic.connectTime
            val bytesIn = statistic.receivedBytes
            val bytesOut = statistic.transmitedBytes

            var diffIn = statistic.receiveDiff
            var diffOut = statistic.transmiteDiff
            // Negative diffs are clamped, so receiveDiff -5 is shown as 0.
            if (diffIn < 0) {
                diffIn = 0
            }
            if (diffOut < 0) {
                diffOut = 0
            }

            // When totals and diffs are all zero, the notification is left as is rather than
            // showing a zero line.
            if (bytesIn == 0L && bytesOut == 0L && diffIn == 0L && diffOut == 0L) {
                return
            }

            val netStat = String.format(
                getString(R.string.statusline_bytecount),
                OpenVPNService.humanReadableByteCount(bytesIn, false, resources),
                OpenVPNService.humanReadableByteCount(diffIn / 1L, true, resources),
                OpenVPNService.humanReadableByteCount(bytesOut, false, resources),
                OpenVPNService.humanReadableByteCount(diffOut / 1L, true, resources)
            )

            showNotification(netStat)
        } catch (e: BadParcelableException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25042")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Callback from DeviceConnectionState: regained connectivity requests a reconnect, lost
     * connectivity a pause. The send is launched so the callback never blocks on the unbuffered
     * channel.
     */
    fun networkAvailabilityChanged(isAvailable: Boolean) {
        coroutineScope.launch {
            if (isAvailable) {
                operationChannel.send("reconnect")
            } else {
                operationChannel.send("pause")
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * Emits true while the stored expiry in milliseconds is later than now. The missing-key
     * default of 0 means not premium, which selects the "list" tier in startConnect.
     */
    fun isPremiumEnabled(): Flow<Boolean> {
        val premiumExpirationMs = settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES, 0L)
        return premiumExpirationMs.map { it > System.currentTimeMillis() }
    }

    override fun protect(socket: Int): Boolean {
        return super.protect(socket)
    }

    override fun setUnderlyingNetworks(networks: Array<Network?>?): Boolean {
        return super.setUnderlyingNetworks(networks)
    }

    /**
     * Binding with START_SERVICE or STOP_SERVICE returns LocalBinder for in-process access to this
     * service; any other action gets VpnService's default binding.
     */
    override fun onBind(intent: Intent?): IBinder? {
        val action = intent?.action
        if (action != null && (action == START_SERVICE || action == STOP_SERVICE)){
            return mBinder
        }
        return super.onBind(intent)
    }

    /**
     * Injection must come first because every lateinit field below is used right after it.
     */
    override fun onCreate() {
        (applicationContext as MyApplication).appComponent.inject(this)
        try {
            // Failure to start network monitoring is only logged; the service then runs without
            // availability callbacks.
            deviceConnectionState = DeviceConnectionState(context) { networkAvailabilityChanged(it) }
        } catch (t: Throwable) {
            Log.e(TAG, "init DeviceConnectionState", t)
        }
        logSaver.initFile(context)
        notificationManager = NotificationManagerCompat.from(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            notificationBuilder = NotificationCompat.Builder(this, channel)
        } else {
            notificationBuilder = NotificationCompat.Builder(this)
        }

        // Tapping the notification brings MainActivity to the front; FLAG_IMMUTABLE keeps the
        // PendingIntent unmodifiable.
        val resultIntent = Intent(applicationContext, MainActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val pending: PendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        notificationBuilder
            .setWhen(0)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setTicker(
                getString(
                    R.string.connected
                )
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher
                )
            )
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pending)
        notificationBuilder.setLocalOnly(true).setCategory(NotificationCompat.CATEGORY_SERVICE)
        // Replaces the small icon set in the chain above with a bitmap-based icon.
        notificationBuilder.setSmallIcon(
            IconCompat.createWithBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_notification
                )
            )
        )

        // Consumer loop: each received operation is awaited before the next is read, so connects,
        // reconnects and disconnects never overlap.
        coroutineScope.launch(ioDispatcher) {
            try {
                while (isActive && !operationChannel.isClosedForSend && !operationChannel.isClosedForReceive) {
                    when(operationChannel.receive()) {
                        "disconnect" -> {
                            Log.d(TAG, "disconnecting")
                            // Closing first makes later sends fail and ends the loop's condition,
                            // so nothing is processed after the disconnect.
                            operationChannel.close()
                            disconnect()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                stopForeground(STOP_FOREGROUND_REMOVE)
                            } else  stopForeground(true)
                            stopSelf()
                            Log.d(TAG, "stopping service")
                            break
                        }
                        "reconnect" -> try { reconnect() } catch (e: Exception) { e.printStackTrace() }
                        "pause" -> pause()
                        "unpause" -> unpause()
                        "startConnect" -> try { startConnect() } catch (e: Exception) { e.printStackTrace() }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        super.onCreate()
    }

    /**
     * Closes the channel, stops network monitoring, launches a protocol disconnect, removes the
     * foreground notification and then starts AlwaysNotifyService.
     */
    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        operationChannel.close()
        if (::deviceConnectionState.isInitialized) deviceConnectionState.stop(this)
        coroutineScope.launch {
            disconnect()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else  stopForeground(true)
        // startService can throw IllegalStateException when the app may not start services from
        // the background; it is only printed.
        try {
            val notifyService = Intent(context, AlwaysNotifyService::class.java)
            context.startService(notifyService)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Called when the VPN permission is revoked; the disconnect goes through the channel so it is
     * ordered with any running operation.
     */
    override fun onRevoke() {
        coroutineScope.launch(networkDispatcher) {
            operationChannel.send("disconnect")
        }
        super.onRevoke()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The extra can only turn useAltTunnel on, never off.
        if (intent != null && intent.getBooleanExtra("use_wstunnel", false)) {
            useAltTunnel = true
        }
        if (intent != null && intent.action.equals(ACTION_CONNECT, ignoreCase = false)) {
            // The "type" extra is required here: if it is missing, !! throws.
            ptype = intent.getStringExtra("type")!!
            Log.d(TAG, "onStartCommand ACTION_CONNECT")
            val netStat = getString(R.string.state_connecting)
            // Shows the connecting notification at once, putting the service in the foreground
            // before the asynchronous connect begins.
            showNotification(netStat)
            configGetErrorCount = 0
            coroutineScope.launch {
                operationChannel.send("startConnect")
            }
        } else if (intent != null && intent.action.equals(ACTION_DISCONNECT, ignoreCase = false)) {
            Log.d(TAG, "onStartCommand ACTION_DISCONNECT")
            coroutineScope.launch {
                operationChannel.send("disconnect")
            }
            // Disconnect returns START_NOT_STICKY; all other starts return the superclass default.
            return START_NOT_STICKY
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private val mBinder: IBinder = LocalBinder()

    inner class LocalBinder : Binder() {
        val service: VPNConnectionService
            get() = this@VPNConnectionService
    }

    /**
     * Passed to each protocol as a callback. Only apps whose "app_available_<package>" key is
     * stored as false are affected, and one fixed package name is skipped. They are included when
     * "app_available_apply_to_all" is stored as false, otherwise excluded. Apps without a stored
     * key are never passed.
     */
    fun setAllowedApps(interfaceBuilder: AllowedAppSetter) {
        val sharedPrefs = context.getSharedPreferences(
            context.packageName, Context.MODE_PRIVATE
        )
        val applyToAll = sharedPrefs.contains("app_available_apply_to_all") && !sharedPrefs.getBoolean("app_available_apply_to_all", true)
        val pm = context.packageManager
        for (p in pm.getInstalledApplications(0)) {
            if (p.packageName != "com.simple.pro.fast.unlimited.private.vpn" && sharedPrefs.contains("app_available_" + p.packageName) && !sharedPrefs.getBoolean("app_available_" + p.packageName, true)) {
                val packageName = p.packageName
                if (applyToAll) {
                    interfaceBuilder.includeApplication(packageName)
                } else {
                    interfaceBuilder.excludeApplication(packageName)
                }
            }
        }
    }

    /**
     * Suspends until a location with id > 0 appears, then requests a config for the "vip" or
     * "list" tier. It chooses the protocol, starts forwarding its flows and launches the connect
     * without waiting for it.
     */
    private suspend fun startConnect() {
        withContext(networkDispatcher) {
            val location = currentLocationRepo.getCurrentTimedLocationId()
            val location2: TimedLocationId = location.filter { it.locationId > 0 }.first()
            var config: LocationConfig? = null
            try {
                val isVip = isPremiumEnabled().first()

                val config2 = locationRepository.getOpenVpnAdaptiveConfig(
                    location2.locationId,
                    if (isVip) "vip" else "list",
                    skipIds,
                    connectTries,
                    ptype
                )
                config = config2
            } catch (e: IOException) {
                val event = Bundle()
                event.putString("message", e.message)
                logService.analyticLog("connect_get_config_fail", event)
                // While the count is 0 to 4, a failure schedules a reconnect and returns. On the
                // sixth straight failure, when the count is already 5, execution falls through
                // with config null and uses the certificate fallback.
                if (configGetErrorCount < 5) {
                    configGetErrorCount++
                    coroutineScope.launch(networkDispatcher) {
                        operationChannel.send("reconnect")
                    }
                    return@withContext
                }
            } catch (e: HttpException) {
                val event = Bundle()
                event.putString("message", e.message)
                logService.analyticLog("connect_get_config_fail", event)
                if (configGetErrorCount < 5) {
                    configGetErrorCount++
                    coroutineScope.launch(networkDispatcher) {
                        operationChannel.send("reconnect")
                    }
                    return@withContext
                }
            } catch (e: Exception) {
                val event = Bundle()
                event.putString("message", e.message)
                logService.analyticLog("connect_get_config_fail", event)
                FirebaseCrashlytics.getInstance().log("event_code_25043")
                FirebaseCrashlytics.getInstance().recordException(e)
                if (configGetErrorCount < 5) {
                    configGetErrorCount++
                    coroutineScope.launch(networkDispatcher) {
                        operationChannel.send("reconnect")
                    }
                    return@withContext
                }
            }
            // Reached after a success or after retries are used up, so the next failure streak
            // again gets five retries.
            configGetErrorCount = 0
            // Without a fetched config, a config is built from the stored certificate; if there is
            // none, a disconnect is queued instead.
            val config3 = config ?: run {
                val config4 = configRepository.getConfigCert().first()
                if (config4 == null) {
                    // no certificate to connect
                    coroutineScope.launch(networkDispatcher) {
                        operationChannel.send("disconnect")
                    }
                    return@withContext
                }
                // fallback config built from the stored certificate
                LocationConfig(
                    1,
                    "",
                    "",
                    "",
                    config4,
                    true,
                    true,
                    true,
                    "",
                    "",
                    "",
                    "",
                    if (useAltTunnel) "wstun_port_replace" else "",
                    "openvpn",
                )
            }
            // This exception leaves startConnect and is printed by the loop's per-item catch, so
            // no connect happens.
            if (config3.text == null) {
                throw Exception("bad location text")
            } else {
                logService.analyticLog("connect_get_config_success", null)
            }
            if (config3.instanceIds != null) {
                skipIds = config3.instanceIds!!
            }
            // Any protocol name outside the allowed list is treated as "wg", e.g. "ikev2" becomes
            // "wg".
            var p = config3.protocol
            val allowedProto = listOf(
                "openvpn",
                "wg",
                "ss"
            )
            if (!allowedProto.contains(p)) {
                p = "wg"
            }

            val currentProtocol: VPNProtocol

            // Reuses the cached instance for this protocol name, otherwise creates one and caches
            // it. Each instance gets a reconnect callback that goes through the channel.
            currentProtocol = if (vpnProtocols.containsKey(p)) {
                vpnProtocols[p]!!
            } else if (p == "openvpn") {
                OpenVPNProtocol(
                    this@VPNConnectionService,
                    this@VPNConnectionService.coroutineScope,
                    this@VPNConnectionService.logService,
                    this@VPNConnectionService.networkDispatcher,
                    this@VPNConnectionService.ioDispatcher,
                    { operationChannel.send("reconnect") },
                    this@VPNConnectionService::setAllowedApps,
                ).also { vpnProtocols.put(p, it) }
            } else if (p == "ss") {
                ShadowsocksProtocol(
                    this@VPNConnectionService,
                    this@VPNConnectionService.coroutineScope,
                    this@VPNConnectionService.logService,
                    this@VPNConnectionService.networkDispatcher,
                    this@VPNConnectionService.ioDispatcher,
                    { operationChannel.send("reconnect") },
                    this@VPNConnectionService::setAllowedApps,
                ).also { vpnProtocols.put(p, it) }
            } else {
                WGProtocol(
                    this@VPNConnectionService,
                    this@VPNConnectionService.coroutineScope,
                    this@VPNConnectionService.logService,
                    this@VPNConnectionService.networkDispatcher,
                    this@VPNConnectionService.ioDispatcher,
                    { operationChannel.send("reconnect") },
                    this@VPNConnectionService::setAllowedApps,
                ).also { vpnProtocols.put(p, it) }
            }
            // The local currentProtocol shadows the field; the previous protocol is disconnected
            // only if it is a different instance, so a reused instance is not torn down here.
            this@VPNConnectionService.currentProtocol?.takeIf { it !== currentProtocol }?.disconnect()
            this@VPNConnectionService.currentProtocol = currentProtocol

            // New collectors replace the ones reconnect cancelled; their results are kept so the
            // next reconnect or disconnect can cancel them.
            stateCollectJob = coroutineScope.launch {
                currentProtocol.connectionState.collect { vpnStates.emitConnectState(it) }
            }
            statisticCollectJob = coroutineScope.launch {
                currentProtocol.statistic.collect { updateStatisticTask(it) }
            }

            // Connect runs in its own coroutine so startConnect returns and the loop can handle
            // the next operation, such as a disconnect, while connecting.
            coroutineScope.launch {
                currentProtocol.connect(config3)
            }
        }
    }
}
