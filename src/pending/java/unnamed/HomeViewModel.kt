/*
 * Builds the home screen's state by combining many repository, monitor and controller flows into a
 * single HomeUiState StateFlow, and exposes the connect, disconnect, reconnect and
 * fragment-binding actions. Most derived flows are shared through stateIn on viewModelScope plus
 * the io dispatcher. Eager flows are collected from construction, and WhileSubscribed flows only
 * while someone collects. The init block groups intermediate flows into controls, connection,
 * error and extras, which are then combined into uiState. Because combine waits for a first value
 * from every source, uiState keeps its initial value until all four groups have emitted. Each
 * action logs an analytics event before delegating to a helper.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.fast.simplevpnpro.MainActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The opt-ins cover transformLatest, which is experimental, and debounce with a per-value timeout
 * selector, which is a preview API.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class HomeViewModel(
    private val vpnController: ConnectResult,
    private val vpnManager: AdShowController,
    private val analytics: Logger6,
    private val ioDispatcher: CoroutineContext2,
    preferencesRepository: PreferencesRepository,
    networkMonitor: NetworkMonitor,
    trafficMonitor: TrafficMonitor,
    pingMonitor: PingMonitor,
    private val connectConfigRepository: ConnectConfigRepository,
    private val stateBinder: StateBinder,
    subscriptionRepository: SubscriptionRepository,
    private val vpnStateTracker: VpnStateTracker,
    private val context: Context,
    private val featureFlags: FeatureFlags,
    private val client: Client,
    private val consentController: ConsentController,
    private val mainDispatcher: CoroutineContext2,
    locationRepository: LocationRepository,
    promoRepository: PromoRepository,
    noticeRepository: NoticeRepository,
    private val appInfoProvider: AppInfoProvider,
    appUpdateManager: AppUpdateManager,
    private val eciesPrivatePrimitive: EciesPrivatePrimitive,
) : ViewModel() {
    /**
     * Replaced on each reconnect call only after the previous job has been cancelled and joined,
     * so a new reconnect starts only once the old one has stopped.
     */
    private var reconnectJob: Job? = null
    private val tag = "HomeViewModel"

    val connectConfig = connectConfigRepository.config

    /**
     * Shared by isBasicSubscription and the subscription banner, so both use the same notion of a
     * basic plan.
     */
    val basicSubscriptionTypes = setOf(SubscriptionType.NONE, SubscriptionType.TIME_PACKAGE)

    val isBasicSubscription = subscriptionRepository.subscription
        .map { it.type in basicSubscriptionTypes }
        .distinctUntilChanged()

    /**
     * Each new plan cancels the previous plan's server flow and switches to the new one. Eager
     * sharing starts at construction, and the value is null until a server arrives.
     */
    val currentServer = subscriptionRepository.plan
        .transformLatest { plan -> emitAll(connectConfigRepository.serverFor(plan)) }
        .stateIn(viewModelScope + ioDispatcher, SharingStarted.Eagerly, null)

    /**
     * Emits a new pair only when the location or the server changes by equality.
     */
    val locationAndServer = combine(locationRepository.selectedLocation, currentServer) { location, server ->
        location to server
    }
        .distinctUntilChanged()
        .stateIn(viewModelScope + ioDispatcher, SharingStarted.Eagerly, null)

    /**
     * Keyed on the server id alone, so changes to other server fields do not restart the details
     * lookup.
     */
    val serverDetails = currentServer
        .map { it?.id }
        .distinctUntilChanged()
        .transformLatest { serverId -> emitAll(stateBinder.serverDetails(serverId)) }
        .distinctUntilChanged()
        .stateIn(viewModelScope + ioDispatcher, SharingStarted.Eagerly, ServerDetails(null, "", ""))

    /**
     * Same pattern as serverDetails, keyed by country code. Lazily starts the lookup at the first
     * subscriber and then keeps it running.
     */
    val locationDetails = currentServer
        .map { it?.countryCode }
        .distinctUntilChanged()
        .transformLatest { countryCode -> emitAll(stateBinder.locationDetails(countryCode)) }
        .distinctUntilChanged()
        .stateIn(viewModelScope + ioDispatcher, SharingStarted.Lazily, LocationDetails(null, "", ""))

    /**
     * Upstream collection stops 1000 ms after the last collector leaves, so a resubscribe within
     * that window reuses the running collection.
     */
    val connectionStatus = vpnController.session.state
        .stateIn(viewModelScope + ioDispatcher, SharingStarted.WhileSubscribed(1000), ConnectionStatus.disconnected)

    val connectionPrompt = combine(connectionStatus, vpnManager.adEvents) { status, adEvent ->
        ConnectionPrompt(status, adEvent)
    }.distinctUntilChanged()

    /**
     * One extra buffer slot lets a value be emitted without suspending while collectors are busy.
     * With no replay, values emitted while nothing collects are lost.
     */
    val connectionPromptOverrides = MutableSharedFlow<ConnectionPrompt>(extraBufferCapacity = 1)

    val updatePrompts: Flow<UpdatePrompt>

    val uiState: StateFlow<HomeUiState>

    init {
        // Seeding with false gives extras a value before the notices load.
        val hasNotices = noticeRepository.notices
            .map { it.isNotEmpty() }
            .onStart { emit(false) }
            .distinctUntilChanged()
        val latency = client.latency
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000), 0)
        val hasActiveServer = vpnController.activeServer.map { it != null }
        val configAndLocation = combine(vpnController.session.config, locationRepository.selectedLocation) { config, location ->
            config to location
        }.distinctUntilChanged()
        val autoConnect = preferencesRepository.preferences
            .map { it.autoConnect }
            .distinctUntilChanged()
        // Only visible banners are emitted, so when the banner becomes hidden the last visible
        // message remains. The value is null until a first visible banner appears.
        val subscriptionBanner = combine(
            subscriptionRepository.isPremium,
            subscriptionRepository.subscription,
            autoConnect,
            connectionStatus,
        ) { isPremium, subscription, autoConnectEnabled, status ->
            SubscriptionBanner(isPremium, subscription.type in basicSubscriptionTypes, autoConnectEnabled, status)
        }
            .transformLatest { banner -> if (banner.isVisible) emit(banner) }
            .distinctUntilChanged()
            .map { it.message }
            .stateIn(viewModelScope + ioDispatcher, SharingStarted.Lazily, null)
        // The debounce delay comes from each pair's config. With switchDelayMillis 500, a pair
        // passes only if no newer pair arrives within 500 ms. A delay of 0 lets it through at
        // once.
        val serverConfig = combine(vpnController.activeServer, connectConfig) { server, config -> server to config }
            .debounce { (_, config) -> config.switchDelayMillis }
            .distinctUntilChanged()
        // While disconnected, every field is null, so traffic and ping updates in that state are
        // dropped by distinctUntilChanged.
        val trafficInfo = combine(
            networkMonitor.networkState.map { it.isOnline },
            trafficMonitor.traffic(),
            pingMonitor.ping(),
            connectionStatus,
        ) { online, traffic, ping, status ->
            if (status == ConnectionStatus.disconnected) TrafficInfo(null, null, null) else TrafficInfo(online, traffic, ping)
        }.distinctUntilChanged()
        val adLoading = vpnManager.adEvents
            .map { it.isLoading }
            .distinctUntilChanged()
        // A message string is looked up only when the error carries a resource id; otherwise the
        // message is null.
        val connectionError = combine(
            vpnController.errors.map { it.messageRes },
            vpnController.activeServer,
            vpnController.session.state,
        ) { messageRes, server, state ->
            ConnectionError(messageRes?.let(context::getString), server, state)
        }.distinctUntilChanged()
        // Latest update information, keeping only the newest value for slow collectors.
        val appUpdates = channelFlow { send(appUpdateManager.updates.latest()) }.conflate()
        // appUpdates is cold, so updatePrompts and updateAvailable each run their own latest()
        // call. Updates without a prompt are skipped.
        updatePrompts = appUpdates
            .map { it.prompt }
            .filterNotNull()
        // With a latest versionCode of 42 and an installed versionCode of 41, this emits true.
        // Seeding with false keeps extras from waiting on the update check.
        val updateAvailable = appUpdates
            .map { it.versionCode }
            .map { versionCode -> versionCode > appInfoProvider.versionCode }
            .onStart { emit(false) }
            .distinctUntilChanged()
        // Merging lets an override replace the prompt until the next value from either source.
        val controls = combine(merge(connectionPrompt, connectionPromptOverrides), adLoading, trafficInfo) { prompt, loading, traffic ->
            Triple(prompt, loading, traffic)
        }
        // The banner message starts as null, so this group does not wait on a visible banner.
        val connection = combine(
            connectionStatus,
            hasActiveServer,
            subscriptionBanner,
            serverConfig,
            configAndLocation,
        ) { status, hasServer, bannerMessage, server, location ->
            ConnectionSection(status, hasServer, bannerMessage, server, location)
        }
        val extras = combine(
            promoRepository.promo,
            updateAvailable,
            latency,
            networkMonitor.networkState,
            hasNotices,
        ) { promo, hasUpdate, ping, network, notices ->
            ExtrasSection(promo, hasUpdate, ping, network, notices)
        }
        // Upstreams stop five seconds after the last collector leaves. The initial state is shown
        // until every group has emitted.
        uiState = combine(controls, connection, connectionError, extras) { controlState, connectionState, error, extrasState ->
            HomeUiState.from(controlState, connectionState, error, extrasState)
        }.stateIn(
            viewModelScope + ioDispatcher,
            SharingStarted.WhileSubscribed(5000),
            HomeUiState(
                ConnectionStatus.disconnected, true, false, ConnectionStatus.disconnected, null, null, false, false, false,
                ProtocolSelection(listOf(VpnProtocol.auto, VpnProtocol.xray, VpnProtocol.byeDPI), VpnProtocol.auto, null),
                null, ServerFilter.ALL, TrafficInfo(null, null, null), 0, null, null,
            ),
        )
    }
    
    suspend fun connect(activity: MainActivity) {
        analytics.logEvent(Bundle(), "connect_clicked")
        connectWithResult(vpnManager, vpnController, activity)
    }
    
    /**
     * After disconnectVpn returns, onDisconnectRequested runs in the tracker's own scope and
     * dispatcher. It is not awaited and is not cancelled with viewModelScope.
     */
    suspend fun disconnect(activity: MainActivity) {
        analytics.logEvent(Bundle(), "disconnect_clicked")
        disconnectVpn(vpnManager, vpnController, activity)
        vpnStateTracker.scope.launch(vpnStateTracker.dispatcher) {
            vpnStateTracker.onDisconnectRequested()
        }
    }
    
    /**
     * Runs in viewModelScope, so binding is cancelled when the view model is cleared, not when the
     * fragment goes away.
     */
    fun bindFragment(fragment: Fragment) {
        viewModelScope.launch {
            bindFragmentContent(this@HomeViewModel, fragment)
        }
    }
    
    /**
     * Suspends until any earlier reconnect has stopped, then returns without waiting for the new
     * reconnectVpn, which runs on the io dispatcher.
     */
    suspend fun reconnect(activity: MainActivity) {
        analytics.trackEvent("reconnect_clicked")
        // A pending reconnect is cancelled before the next one starts.
        reconnectJob?.cancelAndJoin()
        reconnectJob = viewModelScope.launch(ioDispatcher) {
            reconnectVpn(activity)
        }
    }
}
