/*
 * Drives a VPN connection from the UI side: it publishes progress through the shared VPNStates
 * flows and starts or stops VPNConnectionService with connect or disconnect intents. connect sets
 * the state to connecting, then prepareStartProfile asks the platform whether VPN consent is still
 * needed. If no consent is needed, it feeds a synthetic RESULT_OK into onActivityResult; otherwise
 * it opens GrantPermissionsActivity, and the activity must route that result back to
 * onActivityResult. onActivityResult then either restarts connect or calls startEmbeddedProfile to
 * send the connect intent. Failures are reported and set the state back to disconnected with a
 * short text.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNStates
import com.lordavex.fast.simplevpnpro.utils.AppFlavors
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher
import de.ixvetix.openvpn.api.GrantPermissionsActivity
import j3.d
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VPNStartService(
    private val context: Context,
    private val logService: LogService,
    private val vpnStates: VPNStates,
    private val coroutineScope: CoroutineScope,
    @NetworkDispatcher private val networkDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : VPNServiceInterface {

    companion object {
        /**
         * Request code for the consent step; when onActivityResult sees it with RESULT_OK, the
         * connect intent is sent to the service.
         */
        const val START_PROFILE_EMBEDDED = 2
        /**
         * Request code on which onActivityResult restarts the whole connect flow instead of
         * starting the service directly.
         */
        const val ICS_OPENVPN_PERMISSION = 7
    }

    /**
     * Sent as the "type" extra on every connect intent; setType replaces it, and it starts as
     * "auto".
     */
    private var type: String = "auto"

    /**
     * Set once by init, so repeated init calls do not emit disconnected again or rerun the startup
     * work.
     */
    private var isInitialized = false
    private val stateFlow = vpnStates.connectState
    private val stateTextFlow = vpnStates.connectStateText
    override val remoteIP = vpnStates.remoteIP
    override val connectDuration = vpnStates.connectDuration
    private val connectBytesFlow = vpnStates.connectBytes

    /**
     * Adds the use_wstunnel extra to connect and disconnect intents, but only when
     * AppFlavors.altTunnelEnabled() also returns true.
     */
    var useWSTun = false

    override suspend fun extendVPNConnect(activity: Activity) = kotlin.Unit

    override fun unbindService(mainActivity: MainActivity) {

    }

    override fun bindService(mainActivity: MainActivity) {

    }

    /**
     * Sends the disconnect intent on the caller's thread; this method emits no state itself.
     */
    override fun fixConnection() {
        stopService()
    }

    override val state
        get() = stateFlow

    override val stateText
        get() = stateTextFlow

    override val connectBytes
        get() = connectBytesFlow

    val stateValue: ConnectionState
        get() = stateFlow.value

    fun setType(t: String) {
        type = t
    }

    /**
     * Emission runs in a coroutine on the default dispatcher, so collectors may see connecting
     * only after this method has returned.
     */
    override fun initConnect() {
        coroutineScope.launch(defaultDispatcher) {
            stateFlow.emit(ConnectionState.connecting)
            stateTextFlow.emit("connecting...")
        }
    }

    override fun initDisconnect() {
        coroutineScope.launch(defaultDispatcher) {
            stateFlow.emit(ConnectionState.disconnecting)
            stateTextFlow.emit("disconnecting...")
        }
    }

    @Throws(RemoteException::class)
    private fun prepareStartProfile(activity: MainActivity, requestCode: Int) {
        var vpnIntent: Intent? = null
        try {
            // VpnService.prepare returns null when this app already holds VPN consent; otherwise
            // it returns an Intent for the consent screen.
            vpnIntent = VpnService.prepare(context)
        } catch (e: Exception) {
            e.printStackTrace()
            d.a().b("event_code_25022")
            d.a().c(e)
            coroutineScope.launch(defaultDispatcher) {
                stateFlow.emit(ConnectionState.disconnected)
                stateTextFlow.emit("failed to get permission")
            }
            // Stops here, so neither a permission screen nor a connect intent follows a failed
            // check.
            return
        }
        if (vpnIntent == null) {
            // No consent is needed, so the flow continues as if the dialog had returned RESULT_OK;
            // with START_PROFILE_EMBEDDED the service is started at once.
            onActivityResult(activity, requestCode, Activity.RESULT_OK, null)
        } else {
            logService.analyticLog("connect_show_permision_dialog", Bundle())

            // The consent screen is opened through GrantPermissionsActivity rather than the
            // prepare intent, and its result comes back under the same requestCode.
            val intent = Intent(context, GrantPermissionsActivity::class.java)
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
                d.a().b("event_code_25005")
                d.a().c(e)
            }
        }
    }

    private fun startEmbeddedProfile() {
        val intent = Intent(context, VPNConnectionService::class.java)
        if (AppFlavors.altTunnelEnabled() && useWSTun) {
            intent.putExtra("use_wstunnel", true)
        }
        intent.action = VPNConnectionService.ACTION_CONNECT
        intent.putExtra("type", type)
        try {
            // start the service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            d.a().b("event_code_25006")
            d.a().c(e)
            // A refused service start and a background start limit both end in the same
            // disconnected state and failure text.
            emitStartFailed()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            d.a().b("event_code_25007")
            d.a().c(e)
            emitStartFailed()
        }
    }

    private fun emitStartFailed() {
        coroutineScope.launch(defaultDispatcher) {
            stateFlow.emit(ConnectionState.disconnected)
            stateTextFlow.emit("failed to start connection")
        }
    }

    override fun connect(activity: MainActivity) {
        coroutineScope.launch(defaultDispatcher) {
            stateFlow.emit(ConnectionState.connecting)
            stateTextFlow.emit("connecting...")
        }

        logService.analyticLog("connect_started", Bundle())
        try {
            // Uses START_PROFILE_EMBEDDED, so granted consent leads straight to
            // startEmbeddedProfile.
            prepareStartProfile(activity, START_PROFILE_EMBEDDED)
        } catch (e: RemoteException) {
            val bundle = Bundle()
            bundle.putString("error", e.message)
            e.printStackTrace()
            d.a().b("event_code_25021")
            d.a().c(e)
        }
    }

    override fun disconnect() {
        logService.analyticLog("disconnect_started", Bundle())

        // The disconnect intent is sent only when the injected context is the MyApplication
        // instance; otherwise only the analytics event is logged.
        if (context is MyApplication) {
            coroutineScope.launch(defaultDispatcher) {
                stopService()
            }
        }
    }

    override fun init(activity: Activity) {
        if (isInitialized) return

        isInitialized = true

        // Runs on the network dispatcher; a GeneralSecurityException from the call below is
        // printed and does not undo the disconnected state.
        coroutineScope.launch(networkDispatcher) {
            stateFlow.emit(ConnectionState.disconnected)

            try {
                N2.a_2.a()
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            }
        }

    }

    override fun onActivityResult(
        activity: MainActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Any result other than RESULT_OK, and any other request code, is ignored and leaves the
        // state as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ICS_OPENVPN_PERMISSION) {
                connect(activity)
            } else if (requestCode == START_PROFILE_EMBEDDED) {
                startEmbeddedProfile()
            }
        }
    }

    fun stopService() {
        val intent = Intent(context, VPNConnectionService::class.java)
        if (AppFlavors.altTunnelEnabled() && useWSTun) {
            intent.putExtra("use_wstunnel", true)
        }
        // Mirrors startEmbeddedProfile, so the service gets the same use_wstunnel extra, but this
        // intent carries no type and a failure here does not change the state.
        intent.action = VPNConnectionService.ACTION_DISCONNECT

        try {
            // start the service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            d.a().b("event_code_25006")
            d.a().c(e)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            d.a().b("event_code_25007")
            d.a().c(e)
        }
    }

    /**
     * Each read builds a new flow fixed at openVPN, and setCurrentServiceType ignores its
     * argument, so the reported type never changes.
     */
    override val currentServiceType
        get() = MutableStateFlow(VPNServiceAdapter.ServiceType.openVPN)

    override fun setCurrentServiceType(type: VPNServiceAdapter.ServiceType) {

    }
}
