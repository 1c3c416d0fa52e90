/*
 * Presents one VPN interface over four protocol services, routing calls to vpnService for OpenVPN
 * types, wireguardService, shadowsocksService or xRayService according to the chosen ServiceType.
 * The internal flow currentServiceTypeVal is the source of truth. It decides whose state and text
 * flows are forwarded, and defineCurrentService maps it to currentService before connect,
 * initConnect, initDisconnect and fixConnection act. Each service's state collector forwards
 * states only from the matching service; on an error it asks ProtocolSelector for the next type
 * and reconnects with the activity kept by connect. A location collector and the alt-tunnel
 * setters switch between plain and alternative-tunnel variants, and each type change is logged as
 * an analytics event.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolSelector
import com.lordavex.fast.simplevpnpro.utils.AppFlavors
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class VPNServiceAdapter(
    private val vpnService: VPNService,
    private val wireguardService: WireguardService,
    private val shadowsocksService: ShadowsocksService,
    private val xRayService: XRayService,
    private var coroutineScope: CoroutineScope,
    @DefaultDispatcher private var defaultDispatcher: CoroutineDispatcher,
    private val logService: LogService,
    private val isRussia: Boolean,
    private val currentLocationRepo: LocationRestrictionsManager,
    val context: Context,
    private val protocolSelector: ProtocolSelector,
) : VPNServiceInterface {
    /**
     * toString returns displayName, so each plain and alternative-tunnel pair prints the same
     * short name; for example, wireguardAltTun prints as wg.
     */
    enum class ServiceType(private val displayName: String) {
        openVPN("ovpn"),
        openVPNAltTun("ovpn"),
        wireguard("wg"),
        wireguardAltTun("wg"),
        auto("auto"),
        shadowsocks("ss"),
        xray("xr");

        override fun toString(): String = displayName
    }

    private val LOG_TAG = "VPNServiceAdapter"
    /**
     * Activity from the last connect call. The state collectors reconnect through it after an
     * error, and disconnect clears it so that no reconnect follows a user disconnect.
     */
    private var tmpActivity: MainActivity ?= null

    /**
     * Service the command methods act on. It follows currentServiceTypeVal only when
     * defineCurrentService runs, so a type change made by a state collector leaves it on the old
     * service until connect, initConnect, initDisconnect, setAltTunDefault or fixConnection
     * resolves it again.
     */
    private var currentService: VPNServiceInterface? = wireguardService

    /**
     * Type published to observers. setCurrentServiceType can publish auto here while
     * currentServiceTypeVal holds the resolved concrete type.
     */
    override val currentServiceType: MutableStateFlow<ServiceType> =
        MutableStateFlow(ServiceType.auto)

    /**
     * Combined connection state, fed only by the per-service collectors in the second init block.
     */
    override val state: MutableStateFlow<ConnectionState> =
        MutableStateFlow(ConnectionState.disconnected)

    private val initialServiceType: ServiceType = ServiceType.wireguard

    /**
     * Internal type that drives routing; every filter and collector reads its value at the moment
     * a value arrives.
     */
    private val currentServiceTypeVal: MutableStateFlow<ServiceType> = MutableStateFlow(initialServiceType)

    /**
     * scan starts from (wireguard, wireguard) and turns each new type into (previous, new). For
     * example, wireguard then openVPN yields (wireguard, openVPN) and logs vpn_switch_wg_to_ovpn,
     * while the StateFlow's initial value gives an equal pair that the filter drops. Names come
     * from toString, so openVPN to openVPNAltTun logs vpn_switch_ovpn_to_ovpn.
     */
    init {
        // Report every switch of the active protocol as an analytics event
        currentServiceTypeVal
            .scan(Pair(initialServiceType, initialServiceType)) { (_, old), new -> old to new }
            .distinctUntilChanged()
            .filter { (oldType, newType) -> oldType != newType }
            .onEach { (oldType, newType) ->
                logService.analyticLog("vpn_switch_${oldType}_to_$newType")
            }
            .launchIn(coroutineScope + defaultDispatcher)
    }

    /**
     * Starts true only when the alt-tunnel flavor is on and isRussia is set. It is later changed
     * by the location collector, setAltTunDefault, setUseAltTun and fixConnection.
     */
    private var useAltTunVal: Boolean = AppFlavors.altTunnelEnabled() && isRussia

    private var wgConnectDisposer: Disposable? = null

    /**
     * Set by a WireGuard error and by fixConnection; setCurrentServiceType sets it for openVPN and
     * clears it otherwise. While it is true, location changes force the alternative variant for
     * WireGuard and OpenVPN types.
     */
    private var wgHaveProblems = false
    private var wgWSTunHaveProblems = false

    init {
        // Switch between the plain and the alternative tunnel when the current location changes
        coroutineScope.launch(defaultDispatcher) {
            // Last location handled, so repeated emissions of the same id are skipped. It starts
            // null, so a null first id is skipped as well.
            var currentLocationId: String? = null
            currentLocationRepo.getCurrentTimedLocationId()
                .filter { AppFlavors.altTunnelEnabled() }
                .collect { newLocationId ->
                    if (!isRussia || currentLocationId == newLocationId)
                        return@collect

                    currentLocationId = newLocationId
                    // The alternative tunnel is wanted when the id contains ru and not smart; a
                    // null or empty id turns it off.
                    useAltTunVal = !newLocationId.isNullOrEmpty() &&
                            newLocationId.contains("ru") && !newLocationId.contains("smart")

                    // Only WireGuard and OpenVPN types have alternative-tunnel variants. For
                    // shadowsocks, xray or auto only the flag changes, and connect reads it next
                    // time. A recorded WireGuard problem forces the alternative variant even when
                    // the location does not ask for it.
                    if (currentServiceTypeVal.value == ServiceType.wireguard || currentServiceTypeVal.value == ServiceType.wireguardAltTun) {
                        useAltTunVal = useAltTunVal || wgHaveProblems
                        val type = if (useAltTunVal)
                            ServiceType.wireguardAltTun
                        else
                            ServiceType.wireguard
                        // Both type flows change, but nothing reconnects here; the tunnel choice
                        // is applied when connect next runs.
                        currentServiceType.emit(type)
                        currentServiceTypeVal.value = type
                    } else if (currentServiceTypeVal.value == ServiceType.openVPN || currentServiceTypeVal.value == ServiceType.openVPNAltTun) {
                        useAltTunVal = useAltTunVal || wgHaveProblems
                        val type = if (useAltTunVal)
                            ServiceType.openVPNAltTun
                        else
                            ServiceType.openVPN
                        currentServiceType.emit(type)
                        currentServiceTypeVal.value = type
                    }
                }
        }

        //vpn state
        vpnService.state
            .onEach { connectionState ->
                if (currentServiceTypeVal.value == ServiceType.openVPN || currentServiceTypeVal.value == ServiceType.openVPNAltTun) {
                    // While an OpenVPN type is current, every vpnService state becomes the
                    // adapter's state.
                    state.emit(connectionState)

                    // On error, ProtocolSelector derives the next type from the current one. Both
                    // type flows are updated before reconnecting, so connect resolves the new
                    // service.
                    if (connectionState == ConnectionState.error)
                    {
                        val type = protocolSelector.getNextProtocol(currentServiceTypeVal.value)
                        currentServiceType.emit(type)
                        currentServiceTypeVal.value = type

                        // Reconnects only if connect ran and disconnect has not cleared the
                        // activity. Failures are printed and sent to Crashlytics instead of
                        // propagating and cancelling this collector.
                        tmpActivity?.let { activity ->
                            try {
                                connect(activity)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().log("event_code_25035")
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
                else if (connectionState == ConnectionState.connected || connectionState == ConnectionState.connecting) {
                    // A service that is not current but reaches connecting or connected takes
                    // over: its state is forwarded and the type becomes openVPN, never
                    // openVPNAltTun.
                    state.emit(connectionState)
                    currentServiceType.emit(ServiceType.openVPN)
                    currentServiceTypeVal.value = ServiceType.openVPN
                }
            }
            .flowOn(defaultDispatcher)
            .launchIn(coroutineScope)

        //wg state
        wireguardService.state
            .onEach { connectionState ->
                if (currentServiceTypeVal.value == ServiceType.wireguard || currentServiceTypeVal.value == ServiceType.wireguardAltTun) {
                    state.emit(connectionState)

                    if (connectionState == ConnectionState.error) {
                        // Recorded before switching, so later location changes force the
                        // alternative-tunnel variants.
                        wgHaveProblems = true
                        val type = protocolSelector.getNextProtocol(currentServiceTypeVal.value)
                        currentServiceType.emit(type)
                        currentServiceTypeVal.value = type

                        tmpActivity?.let { activity ->
                            try {
                                connect(activity)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().log("event_code_25035")
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
                else if (connectionState == ConnectionState.connected || connectionState == ConnectionState.connecting) {
                    state.emit(connectionState)
                    currentServiceType.emit(ServiceType.wireguard)
                    currentServiceTypeVal.value = ServiceType.wireguard
                }
            }
            .flowOn(defaultDispatcher)
            .launchIn(coroutineScope)

        // Same forwarding, error fallback and takeover as above, matched only on the shadowsocks
        // type.
        shadowsocksService.state
            .onEach { connectionState ->
                if (currentServiceTypeVal.value == ServiceType.shadowsocks) {
                    state.emit(connectionState)

                    if (connectionState == ConnectionState.error)
                    {
                        val type = protocolSelector.getNextProtocol(currentServiceTypeVal.value)
                        currentServiceType.emit(type)
                        currentServiceTypeVal.value = type

                        tmpActivity?.let { activity ->
                            try {
                                connect(activity)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().log("event_code_25035")
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
                else if (connectionState == ConnectionState.connected || connectionState == ConnectionState.connecting) {
                    state.emit(connectionState)
                    currentServiceType.emit(ServiceType.shadowsocks)
                    currentServiceTypeVal.value = ServiceType.shadowsocks
                }
            }
            .flowOn(defaultDispatcher)
            .launchIn(coroutineScope)

        // Same forwarding, error fallback and takeover as above, matched only on the xray type.
        xRayService.state
            .onEach { connectionState ->
                if (currentServiceTypeVal.value == ServiceType.xray) {
                    state.emit(connectionState)

                    if (connectionState == ConnectionState.error)
                    {
                        val type = protocolSelector.getNextProtocol(currentServiceTypeVal.value)
                        currentServiceType.emit(type)
                        currentServiceTypeVal.value = type

                        tmpActivity?.let { activity ->
                            try {
                                connect(activity)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().log("event_code_25035")
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
                else if (connectionState == ConnectionState.connected || connectionState == ConnectionState.connecting) {
                    state.emit(connectionState)
                    currentServiceType.emit(ServiceType.xray)
                    currentServiceTypeVal.value = ServiceType.xray
                }
            }
            .flowOn(defaultDispatcher)
            .launchIn(coroutineScope)
    }

    // Each merged flow only passes values of the service matching the current type
    override val stateText: Flow<String> = merge(
        vpnService.stateText.filter { currentServiceTypeVal.value == ServiceType.openVPN || currentServiceTypeVal.value == ServiceType.openVPNAltTun },
        wireguardService.stateText.filter { currentServiceTypeVal.value == ServiceType.wireguard || currentServiceTypeVal.value == ServiceType.wireguardAltTun },
        shadowsocksService.stateText.filter { currentServiceTypeVal.value == ServiceType.shadowsocks },
        xRayService.stateText.filter { currentServiceTypeVal.value == ServiceType.xray }
    )

    /**
     * The type is read when each value arrives, not when collection starts, so a type change
     * reroutes an already running collector.
     */
    override val remoteIP: Flow<String> = merge(
        vpnService.remoteIP.filter { currentServiceTypeVal.value == ServiceType.openVPN || currentServiceTypeVal.value == ServiceType.openVPNAltTun },
        wireguardService.remoteIP.filter { currentServiceTypeVal.value == ServiceType.wireguard || currentServiceTypeVal.value == ServiceType.wireguardAltTun },
        shadowsocksService.remoteIP.filter { currentServiceTypeVal.value == ServiceType.shadowsocks },
        xRayService.remoteIP.filter { currentServiceTypeVal.value == ServiceType.xray }
    )

    override val connectDuration: Flow<String> = merge(
        vpnService.connectDuration.filter { currentServiceTypeVal.value == ServiceType.openVPN || currentServiceTypeVal.value == ServiceType.openVPNAltTun },
        wireguardService.connectDuration.filter { currentServiceTypeVal.value == ServiceType.wireguard || currentServiceTypeVal.value == ServiceType.wireguardAltTun },
        shadowsocksService.connectDuration.filter { currentServiceTypeVal.value == ServiceType.shadowsocks },
        xRayService.connectDuration.filter { currentServiceTypeVal.value == ServiceType.xray }
    )

    override val connectBytes: Flow<String> = merge(
        vpnService.connectBytes.filter { currentServiceTypeVal.value == ServiceType.openVPN || currentServiceTypeVal.value == ServiceType.openVPNAltTun },
        wireguardService.connectBytes.filter { currentServiceTypeVal.value == ServiceType.wireguard || currentServiceTypeVal.value == ServiceType.wireguardAltTun },
        shadowsocksService.connectBytes.filter { currentServiceTypeVal.value == ServiceType.shadowsocks },
        xRayService.connectBytes.filter { currentServiceTypeVal.value == ServiceType.xray }
    )

    /**
     * Initialised from useAltTunVal when the adapter is built. Only setAltTunDefault, setUseAltTun
     * and fixConnection emit to it, so flag changes made by the location collector are not
     * published here.
     */
    private val useAltTun: MutableStateFlow<Boolean> = MutableStateFlow(useAltTunVal)

    /**
     * Read-only view of useAltTun for observers.
     */
    val useWSTun: Flow<Boolean>
        get() = useAltTun

    /**
     * Sets the flag, publishes it asynchronously and selects wireguard or wireguardAltTun
     * internally. currentServiceType is not emitted, so observers keep the previous type, while
     * defineCurrentService points currentService at wireguardService at once.
     */
    fun setAltTunDefault(paltTunAsDefault: Boolean) {
        useAltTunVal = paltTunAsDefault

        coroutineScope.launch(defaultDispatcher) {
            useAltTun.emit(useAltTunVal)
        }

        val type = if (useAltTunVal) ServiceType.wireguardAltTun else ServiceType.wireguard
        currentServiceTypeVal.value = type
        defineCurrentService()
    }

    /**
     * Changes only the flag, not the type; connect reads it next time to decide setUseWSTun.
     */
    fun setUseAltTun(value: Boolean)
    {
        useAltTunVal = value

        coroutineScope.launch(defaultDispatcher) {
            useAltTun.emit(useAltTunVal)
        }
    }

    val stateValue: ConnectionState
        get() = state.value

    /**
     * Passes the activity to vpnService, wireguardService and shadowsocksService; xRayService gets
     * no call here or in the bind methods.
     */
    override fun init(activity: Activity) {
        vpnService.init(activity)
        wireguardService.init(activity)
        shadowsocksService.init(activity)
    }

    override fun bindService(mainActivity: MainActivity) {
        vpnService.bindService(mainActivity)
        wireguardService.bindService(mainActivity)
        shadowsocksService.bindService(mainActivity)
    }

    override fun unbindService(mainActivity: MainActivity) {
        vpnService.unbindService(mainActivity)
        wireguardService.unbindService(mainActivity)
        shadowsocksService.unbindService(mainActivity)
    }

    /**
     * auto is resolved through the flag. With useAltTunVal true, the internal type becomes
     * wireguardAltTun while observers receive auto itself.
     */
    override fun setCurrentServiceType(type: ServiceType) {
        wgHaveProblems = type == ServiceType.openVPN
        val base = if (useAltTunVal) ServiceType.wireguardAltTun else ServiceType.wireguard
        val resolvedType = if (type != ServiceType.auto) type else base
        currentServiceTypeVal.value = resolvedType
        coroutineScope.launch(defaultDispatcher) {
            currentServiceType.emit(type)
        }
    }

    /**
     * For auto, currentService keeps its previous value.
     */
    private fun defineCurrentService() {
        when(currentServiceTypeVal.value) {
            ServiceType.openVPN -> { currentService = vpnService }
            ServiceType.openVPNAltTun -> { currentService = vpnService }
            ServiceType.wireguard -> { currentService = wireguardService }
            ServiceType.wireguardAltTun -> { currentService = wireguardService }
            ServiceType.shadowsocks  -> { currentService = shadowsocksService }
            ServiceType.xray  -> { currentService = xRayService }
            else -> {}
        }
    }

    /**
     * Stores the activity so the state collectors can reconnect after an error.
     */
    override fun connect(activity: MainActivity) {
        tmpActivity = activity

        // The flag, not the variant, sets the tunnel mode. For example, type wireguard with
        // useAltTunVal true still gets setUseWSTun(true), while vpnService gets false because no
        // OpenVPN type is current.
        if (useAltTunVal &&
            (currentServiceTypeVal.value == ServiceType.wireguardAltTun || currentServiceTypeVal.value == ServiceType.wireguard))
            wireguardService.setUseWSTun(true)
        else
            wireguardService.setUseWSTun(false)

        if (useAltTunVal &&
            (currentServiceTypeVal.value == ServiceType.openVPNAltTun || currentServiceTypeVal.value == ServiceType.openVPN))
            vpnService.setUseWSTun(true)
        else
            vpnService.setUseWSTun(false)

        // The service is resolved after both flags are set, so the chosen service connects with
        // them in place.
        defineCurrentService()
        currentService!!.connect(activity)
    }

    override fun initConnect() {
        defineCurrentService()
        currentService!!.initConnect()
    }

    override fun initDisconnect() {
        defineCurrentService()
        currentService!!.initDisconnect()
    }

    override fun disconnect() {
        // Clearing the activity stops later error states from reconnecting. The service is not
        // resolved again, so the one from the last defineCurrentService is disconnected.
        tmpActivity = null
        currentService!!.disconnect()
    }

    /**
     * Returns without effect if no service is set.
     */
    override suspend fun extendVPNConnect(activity: Activity) {
        (currentService ?: return).extendVPNConnect(activity)
    }

    /**
     * Hands the activity result to the current service only; returns if none is set.
     */
    override fun onActivityResult(
        mainActivity: MainActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        (currentService ?: return).onActivityResult(
            mainActivity,
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Marks WireGuard as failing and disconnects the current service, which also clears
     * tmpActivity so no automatic reconnect follows.
     */
    override fun fixConnection() {
        wgHaveProblems = true

        disconnect()

        // Without the alt-tunnel flavor, or when isRussia is false, it falls back to openVPN;
        // otherwise it stays on wireguard with the alternative tunnel forced on.
        val fallbackToOpenVPN = !AppFlavors.altTunnelEnabled() || !isRussia
        if (fallbackToOpenVPN) {
            currentServiceTypeVal.value = ServiceType.openVPN
        } else {
            useAltTunVal = true
            currentServiceTypeVal.value = ServiceType.wireguard
        }

        // The internal type changes at once, while observers receive the new type and flag later
        // from this coroutine.
        coroutineScope.launch(defaultDispatcher) {
            if (fallbackToOpenVPN) {
                currentServiceType.emit(ServiceType.openVPN)
            } else {
                useAltTun.emit(true)

                currentServiceType.emit(ServiceType.wireguard)
            }
        }

        // Resolves the fallback service and lets it run its own fixConnection step.
        defineCurrentService()
        currentService!!.fixConnection()
    }
}
