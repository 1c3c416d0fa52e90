/*
 * Drives VPNCommonService through start-service intents and republishes the connection flows held
 * by VPNStatsMediator. A connect request first activates a location, trying the current one and
 * then the default. It then obtains VPN consent by opening the system dialog and reading the
 * outcome from the activity-result flow for START_PROFILE_EMBEDDED, waits for an idle state, emits
 * connecting and sends the connect action with the selected protocol. Disconnect emits
 * disconnecting before sending the disconnect action. The selected protocol lives in a local state
 * flow, and selecting also writes it to the mediator, whose current service type backs
 * activeProtocol.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import com.lordavex.common.getClassNameTag
import com.lordavex.common.startServiceProperly
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultObserver
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.utils.AppFlavors
import com.lordavex.logger.api.LogService
import com.google.crypto.tink.aead.AeadConfig
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope

/**
 * VPN manager that drives [VPNCommonService] and exposes the connection data of [VPNStatsMediator].
 */
class VPNCommonManager(
    private val context: Context,
    internal val logService: LogService,
    private val vpnStatsMediator: VPNStatsMediator,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    onActivityResultObserver: OnActivityResultObserver,
    private val locationRestrictionsManager: LocationRestrictionsManager,
    coroutineScope: CoroutineScope,
) : VPNServiceInterface {

    internal val tag = this.getClassNameTag()
    /**
     * Read straight from the mediator, so any type emitted there, including the one selectProtocol
     * pushes, shows up as the active protocol.
     */
    private val activeProtocolFlow = vpnStatsMediator.currentServiceType
    /**
     * Starts at auto and only selectProtocol changes it; startEmbeddedProfile sends its current
     * value to the service.
     */
    private val selectedProtocolFlow = MutableStateFlow(ServiceType.auto)
    /**
     * Results of activity requests made with START_PROFILE_EMBEDDED; ensurePermission takes the
     * first one after launching the consent dialog.
     */
    internal val onActivityResultFlow = onActivityResultObserver
        .getOnActivityResultFlow(START_PROFILE_EMBEDDED)

    init {
        // Initialize crypto support early; a failure is only printed
        try {
            AeadConfig.register()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        }
        // Log state + active protocol changes for analytics
        coroutineScope.launch(defaultDispatcher) {
            // combine emits once both flows have a value and again on each change of either, so
            // every state or protocol change yields one state_update event carrying both values as
            // strings.
            combine(state, activeProtocol) { vpnState, serviceType ->
                Bundle().apply {
                    putString("state", vpnState.toString())
                    putString("active_protocol", serviceType.toString())
                }
            }.collect {
                logService.analyticLog(tag, "state_update", it)
            }
        }
    }

    /**
     * An explicit choice wins unless it is auto, in which case the mediator's active type is used:
     * selected auto with active X gives X, while selected Y gives Y whatever is active.
     */
    private fun chooseProtocolType(): ServiceType {
        return selectedProtocolFlow.value.takeIf { it != ServiceType.auto }
            ?: activeProtocolFlow.value
    }

    /**
     * VpnService.prepare returns null when the app already holds VPN consent, which gives true at
     * once. Otherwise the consent intent must be shown, which needs an activity, and with none the
     * answer is false.
     */
    private suspend fun ensurePermission(activity: Activity?): Boolean = coroutineScope {
        VpnService.prepare(context)?.let { intent ->
            activity?.let { myActivity ->
                logService.analyticLog(tag, "connect_show_permission_dialog")
                // The awaiter for the first activity result is created before the dialog is
                // launched, so the wait is set up ahead of the result it expects.
                val requestPermissionAwaiter = async { onActivityResultFlow.first() }
                myActivity.startActivityForResult(intent, START_PROFILE_EMBEDDED)
                requestPermissionAwaiter.await().resultCode.isOk()
            } ?: run {
                logService.analyticLog(tag, "vpn_permission_not_granted_and_activity_is_null")
                false
            }
        } ?: true
    }

    /**
     * Starts VPNCommonService with the connect action, the alt tunnel flag
     * and the selected protocol type.
     */
    private suspend fun startEmbeddedProfile() {
        // The protocol extra comes from the selected value, not from chooseProtocolType, so with
        // auto selected the service receives the key produced for auto.
        val intent = Intent(context, VPNCommonService::class.java)
            .setAction(VPNCommonService.ACTION_CONNECT)
            .putExtra(VPNCommonService.USE_ALT_TUNNEL_KEY, AppFlavors.altTunnelEnabled())
            .putExtra(VPNCommonService.PROTOCOL_TYPE_KEY, VPNCommonService.toProtocolKeyString(selectedProtocolFlow.value))
        // A start failure is logged and the state set to connecting becomes error.
        try {
            context.startServiceProperly(intent)
        } catch (t: Throwable) {
            logService.logError(tag, "start_service_error", t)
            vpnStatsMediator.emitConnectState(ConnectionState.error)
        }
    }

    /**
     * Disconnecting is requested as a service start carrying the disconnect action, so the service
     * handles teardown itself. Errors are only logged, and the state stays at disconnecting.
     */
    private fun stopService() {
        try {
            val intent = Intent(context, VPNCommonService::class.java)
                .setAction(VPNCommonService.ACTION_DISCONNECT)
            context.startServiceProperly(intent)
        } catch (t: Throwable) {
            logService.logError(tag, "stop_service_error", t)
        }
    }

    // region VPNServiceInterface

    override val activeProtocol: Flow<ServiceType>
        get() = activeProtocolFlow

    override val connectBytes
        get() = vpnStatsMediator.connectBytes

    override val connectDuration
        get() = vpnStatsMediator.connectDuration

    override val connectionQuality
        get() = vpnStatsMediator.connectionQuality

    override val remoteIP
        get() = vpnStatsMediator.remoteIP

    override val selectedProtocol: Flow<ServiceType>
        get() = selectedProtocolFlow

    override val state
        get() = vpnStatsMediator.connectState

    /**
     * The local selection is updated first and the same type is then emitted to the mediator, so
     * selectedProtocol and activeProtocol both reflect it.
     */
    override suspend fun selectProtocol(type: ServiceType) {
        selectedProtocolFlow.value = type
        vpnStatsMediator.emitCurrentServiceType(type)
    }

    /**
     * Same path as tryToConnect, but an activity is always present, so missing consent can always
     * be requested.
     */
    override suspend fun connect(activity: Activity) {
        tryToConnect(activity)
    }

    /**
     * Runs on the default dispatcher. Every outcome other than a sent connect intent ends by
     * emitting error.
     */
    override suspend fun tryToConnect(activity: Activity?): Unit =
        withContext(defaultDispatcher) {
            logService.analyticLog(tag, "on_connect")

            // If the current location activates, the result is true. If not, the default is set
            // and activated, and only when that also fails is error emitted and false returned,
            // which skips the permission step entirely.
            val isLocationActivated = locationRestrictionsManager.activateCurrentLocation()
                .let { isCurrentLocationActivatedSuccessfully ->
                    if (isCurrentLocationActivatedSuccessfully) {
                        true
                    } else {
                        logService.analyticLog(tag, "failed_to_activate_location")
                        // Failed to activate current location! In this case will try to use default
                        val isDefaultLocationActivated =
                            locationRestrictionsManager.setAndActivateDefaultLocation()
                        if (isDefaultLocationActivated) {
                            true
                        } else {
                            logService.analyticLog(
                                tag,
                                "failed_to_activate_default_location_connection_cancelled"
                            )
                            vpnStatsMediator.emitConnectState(ConnectionState.error)

                            false
                        }
                    }
                }

            if (isLocationActivated) {
                ensurePermission(activity).let { isPermissionGranted ->
                    if (isPermissionGranted) {
                        // Suspends until the state reads disconnected or error (a failed connect,
                        // or a protocol whose disconnect ends at error: both are idle, as the home
                        // button and the tile treat them) and only then moves to connecting. While
                        // connected, for example, this call waits without end.
                        vpnStatsMediator.connectState
                            .first { state -> state == ConnectionState.disconnected || state == ConnectionState.error }
                            .also { vpnStatsMediator.emitConnectState(ConnectionState.connecting) }

                        logService.analyticLog(tag, "connect_started")
                        startEmbeddedProfile()
                    } else {
                        // A denied or unobtainable consent is reported as error, which the idle
                        // wait of a later connect accepts, so that retry can proceed.
                        logService.analyticLog(tag, "vpn_connect_permission_not_granted")
                        vpnStatsMediator.emitConnectState(ConnectionState.error)
                    }
                }
            }
        }

    @Suppress("UnNecessaryBlockingCall")
    override suspend fun disconnect(): Unit = withContext(defaultDispatcher) {
        logService.analyticLog("disconnect_started")
        // Disconnecting is emitted before the intent is sent, so observers see it even when
        // sending fails.
        vpnStatsMediator.emitConnectState(ConnectionState.disconnecting)
        stopService()
    }

    // endregion

    companion object {
        /** Request code of the VPN permission dialog. */
        private const val START_PROFILE_EMBEDDED = 2
    }

    /**
     * Activity.RESULT_OK is -1, so a resultCode of -1 gives true and RESULT_CANCELED (0), as when
     * the dialog is dismissed, gives false.
     */
    private fun Int.isOk(): Boolean = this == Activity.RESULT_OK
}
