/*
 * Adapts a WireGuard tunnel to the app's VPN service interface by re-exposing the tunnel's state
 * flows and starting or stopping WGConnectionService by intent. A connect moves the state to
 * connecting, then asks Android whether VPN permission is needed. If it is already granted,
 * onActivityResult is called directly with RESULT_OK, which starts the service. Otherwise
 * GrantPermissionsActivity is launched with START_PROFILE_EMBEDDED, and its result is acted on
 * when passed to onActivityResult. Every state change is emitted from a coroutine launched on the
 * shared scope, so it happens after the calling method returns, not during it.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.RemoteException

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.utils.AppFlavors
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher
import com.lordavex.fast.simplevpnpro.utils.WireguardTunnel

import crypto.CryptoConfig

import de.ixvetix.openvpn.api.GrantPermissionsActivity

import java.security.GeneralSecurityException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WireguardService(
    private val context: Context,
    private val logService: LogService,
    private val tunnel: WireguardTunnel,
    private val coroutineScope: CoroutineScope,
    @NetworkDispatcher private val networkDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : VPNServiceInterface {


    /**
     * Makes init do its work once per instance; nothing resets it.
     */
    private var isInitialized: Boolean = false
    /**
     * Has an effect only while AppFlavors.altTunnelEnabled() is also true; then the start and stop
     * intents carry the use_wstunnel extra.
     */
    private var useWSTun: Boolean = false

    val START_SERVICE = "de.srcovpn.openvpn.START_SERVICE"

    /**
     * These are the tunnel's own flow objects, not copies, so values emitted here and values the
     * tunnel emits reach the same collectors of the public properties.
     */
    private val stateHolder: MutableStateFlow<ConnectionState> = tunnel.connectState
    private val stateTextHolder: MutableStateFlow<String> = tunnel.connectStateText
    private val remoteIPHolder = tunnel.remoteIP
    private val connectDurationHolder = tunnel.connectDuration
    private val connectBytesHolder = tunnel.connectBytes

    init {
        // report every tunnel state change to analytics
        tunnel.connectState
            .onEach {
                // The event name is the state's string form after a fixed prefix. Because a
                // StateFlow gives its current value to a new collector, the state held at
                // construction is also logged once.
                logService.analyticLog("vpn_state_wg_$it")
            }.launchIn(coroutineScope + defaultDispatcher)


    }


    override val state: Flow<ConnectionState>
        get() = stateHolder

    override val stateText: Flow<String>
        get() = stateTextHolder

    override val remoteIP: Flow<String?>
        get() = remoteIPHolder

    override val connectDuration: Flow<String?>
        get() = connectDurationHolder

    override val connectBytes: Flow<String?>
        get() = connectBytesHolder

    /**
     * A fresh single-value flow on each read, always wireguard, whatever setCurrentServiceType is
     * given.
     */
    override val currentServiceType: Flow<VPNServiceAdapter.ServiceType>
        get() = flowOf(VPNServiceAdapter.ServiceType.wireguard)

    override fun setCurrentServiceType(type: VPNServiceAdapter.ServiceType) {

    }


    enum class Errors {
        CONNECT_ERROR,
        NETWORK_ERROR,
    }


    @Throws(RemoteException::class)
    private fun prepareStartProfile(activity: MainActivity, requestCode: Int) {
        // VpnService.prepare returns null when this app may already run a VPN, and an Intent
        // otherwise. If it throws, the failure text is emitted and the value becomes null, so the
        // code goes on down the granted path below.
        val vpnPermission = try {
            VpnService.prepare(context)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25022")
            FirebaseCrashlytics.getInstance().recordException(e)
            coroutineScope.launch(defaultDispatcher) {
                stateTextHolder.emit("failed to get permission")
            }
            null
        }
        if (vpnPermission == null) {
            // user has already given permission to use VPN
            onActivityResult(activity, requestCode, Activity.RESULT_OK, null)
        } else {
            logService.analyticLog("connect_show_permision_dialog", Bundle())
            // This launches GrantPermissionsActivity rather than the Intent from prepare; the
            // connection starts only once a RESULT_OK for requestCode reaches onActivityResult.
            val intent =
                Intent(context, GrantPermissionsActivity::class.java)

            try {
                // A failure to launch is only logged, so the state stays at connecting.
                activity.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("event_code_25005")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun startEmbeddedProfile() {
        val intent = Intent(context, WGConnectionService::class.java)
        // Both conditions must hold; with the flavor off, setUseWSTun(true) changes nothing.
        if (AppFlavors.altTunnelEnabled() && useWSTun) {
            intent.putExtra("use_wstunnel", true)
        }
        try {
            // Both branches call startService, so the SDK level does not change what is done.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25006")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25007")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun bindService(mainActivity: MainActivity) {

    }

    override fun unbindService(mainActivity: MainActivity) {

    }

    /**
     * The connecting emission runs in a launched coroutine, so the permission check below may run
     * before it.
     */
    override fun connect(activity: MainActivity) {
        coroutineScope.launch(defaultDispatcher) {
            stateHolder.emit(ConnectionState.connecting)
            stateTextHolder.emit("connecting...")
        }
        logService.analyticLog("connect_started", Bundle())

        try {
            prepareStartProfile(activity, START_PROFILE_EMBEDDED)
        } catch (e: RemoteException) {
            val args: Bundle = Bundle()
            args.putString("error", e.message)
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25021")
            FirebaseCrashlytics.getInstance().recordException(e)
        }


    }


    override suspend fun extendVPNConnect(activity: Activity) {

    }

    override fun disconnect() {
        logService.analyticLog("disconnect_started", Bundle())
        // With any other context only the analytics event is logged and the service is not
        // stopped.
        if (context is MyApplication) {
            // With no running WireGuard service there is no one to report the end of the tunnel,
            // so disconnected is emitted here.
            if (context.getWGService() == null) {
                coroutineScope.launch(defaultDispatcher) {
                    stateHolder.emit(ConnectionState.disconnected)
                    stateTextHolder.emit("disconnected")
                }
            }
            (context as MyApplication).getWGService()?.disconnect(ConnectionState.disconnected)
            // The stop intent is sent one second after the disconnect call, in its own coroutine.
            coroutineScope.launch(defaultDispatcher) {
                delay(1000)
                stopService()
            }
        }
    }

    /**
     * Stops WGConnectionService and emits no state of its own.
     */
    override fun fixConnection() {
        stopService()
    }

    override fun init(activity: Activity) {
        if (isInitialized)
            return
        isInitialized = true

        // Registration runs on the network dispatcher, after disconnected has been emitted as the
        // starting state.
        coroutineScope.launch(networkDispatcher) {
            stateHolder.emit(ConnectionState.disconnected)
            try {
                CryptoConfig.register()
            } catch (e: GeneralSecurityException) {
                // A registration failure is only printed; the flag stays set, so a later init will
                // not retry.
                e.printStackTrace()
            }
        }

    }

    override fun onActivityResult(activity: MainActivity, requestCode: Int, resultCode: Int, data: Intent?) {

        // A refused result for one of this class's request codes returns the state to
        // disconnected; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                START_PROFILE_EMBEDDED -> startEmbeddedProfile()
                // Re-enters connect, which sets connecting again and repeats the permission check.
                ICS_OPENVPN_PERMISSION -> connect(activity)
            }
        } else if (requestCode == START_PROFILE_EMBEDDED || requestCode == ICS_OPENVPN_PERMISSION) {
            coroutineScope.launch(defaultDispatcher) {
                stateHolder.emit(ConnectionState.disconnected)
                stateTextHolder.emit("disconnected")
            }
        }
    }

    /**
     * Updates only the shown state and text; nothing is started.
     */
    override fun initConnect() {
        coroutineScope.launch(defaultDispatcher) {
            stateHolder.emit(ConnectionState.connecting)
            stateTextHolder.emit("connecting...")
        }
    }

    /**
     * Updates only the shown state and text; nothing is stopped.
     */
    override fun initDisconnect() {
        coroutineScope.launch(defaultDispatcher) {
            stateHolder.emit(ConnectionState.disconnecting)
            stateTextHolder.emit("disconnecting...")
        }

    }

    /**
     * Builds the same intent as startEmbeddedProfile, extra included, and reports the same event
     * codes on failure.
     */
    fun stopService() {
        val intent = Intent(context, WGConnectionService::class.java)
        if (AppFlavors.altTunnelEnabled() && useWSTun) {
            intent.putExtra("use_wstunnel", true)
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.stopService(intent)
            } else {
                context.stopService(intent)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25006")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25007")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setUseWSTun(useWSTun: Boolean) {
        this.useWSTun = useWSTun
    }

    fun getUseWSTun(): Boolean {
        return useWSTun
    }

    class IntentReceiver : BroadcastReceiver() {


        @Inject lateinit var appExecutors: AppExecutors

        @Inject lateinit var vpnService: WireguardService

        /**
         * Injects its dependencies on every broadcast and then handles the action on the main
         * thread; a null intent or a missing action ends the handler.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            val application: MyApplication = context as MyApplication
            application.getAppComponent().inject(this)

            appExecutors.mainThread().execute {
                if (intent == null)
                    return@execute
                val action: String = intent.getAction() ?: return@execute
                when (action) {
                    "com.wireguard.android.action.REFRESH_TUNNEL_STATES" -> return@execute
                    "com.wireguard.android.action.SET_TUNNEL_UP" -> {

                    }
                    "com.wireguard.android.action.SET_TUNNEL_DOWN" -> {

                    }

                }
            }
        }
    }


    /**
     * START_PROFILE_EMBEDDED and ICS_OPENVPN_PERMISSION are the request codes onActivityResult
     * reacts to; any other code with a failed result is ignored.
     */
    companion object {
        const val MSG_UPDATE_STATE = 0

        const val START_PROFILE_EMBEDDED = 2
        const val START_PROFILE_BYUUID = 3


        const val ICS_OPENVPN_PERMISSION = 7
    }

}
