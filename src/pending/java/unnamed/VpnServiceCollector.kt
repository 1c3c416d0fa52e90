/*
 * Dispatches one of five service-side handlers by variant byte and casts run's argument to the
 * type that handler expects. A mismatched argument throws ClassCastException. Most handlers
 * collect a service flow for the caller's lifetime and pass each item to the service. They often
 * launch that work in serviceScope, so a slow action does not hold up the collector.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class VpnServiceCollector(
    private val variant: Byte,
    private val service: VPNCommonService,
) {
    /**
     * The cast cannot check the Pair's type arguments, so a wrong element type only fails later
     * where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(value: Any?) {
        when (variant.toInt()) {
            0 -> handleConnectionState(value as ConnectionState3)
            1 -> collectQualityChanges(value as CoroutineScope)
            2 -> collectConnectConfig(value as CoroutineScope)
            3 -> collectOverlayState(value as CoroutineScope)
            else -> collectProtocolSelection(value as Pair<ServerMode, Flow<*>>)
        }
    }

    private suspend fun handleConnectionState(state: ConnectionState3) {
        // Only the connected state launches the notify service, and it does so without waiting.
        // Metrics receive every state.
        if (state == ConnectionState3.connected) {
            service.serviceScope.launch { service.startNotifyService(state) }
        }

        service.metrics.onConnectionStateChanged(state)
    }

    private suspend fun collectQualityChanges(scope: CoroutineScope) {
        // The empty catch ends collection quietly on an upstream error. distinctUntilChanged stops
        // a repeated equal result from triggering another test.
        service.serverResults
            .catch { }
            .distinctUntilChanged()
            .collectLatest { result ->
                when (result) {
                    is ServerResult.Success -> {
                        // collectLatest cancels only this lambda on a new result. Jobs already
                        // launched in serviceScope keep running.
                        service.serviceScope.launch {
                            service.testConnectionQuality(scope, result.config)
                        }
                    }
                    is ServerResult.Error -> {
                        service.serviceScope.launch {
                            service.testConnectionQualityForError(result.message, result.errorCode)
                        }
                    }
                    is ServerResult.CheckInternetError -> {
                        service.serviceScope.launch {
                            service.checkInternetAvailability(scope)
                        }
                    }
                    else -> {
                    }
                }
            }
    }

    private suspend fun collectConnectConfig(scope: CoroutineScope) {
        // One guard is shared by every connect call in this collection, so its state carries
        // across requests.
        val guard = ConnectGuard()
        // A newer request cancels the connect that is still running for the previous one.
        service.connectRequests.collectLatest { request ->
            service.connect(request, guard, scope)
        }
    }

    private suspend fun collectOverlayState(scope: CoroutineScope) {
        // launchBlock runs concurrently in the caller's scope, so collection starts without
        // waiting for it.
        scope.launch { service.launchBlock() }
        service.serviceStates
            .filterIsInstance<ServiceFlowState.Initialized>()
            .collect {
                // An Initialized state shows the overlay only when the helper reports that it is
                // needed. Other state types are filtered out above.
                if (service.overlayHelper.needAllowOverlay()) {
                    service.showOverlay(it.config)
                }
            }
    }

    private suspend fun collectProtocolSelection(selection: Pair<ServerMode, Flow<*>>) {
        val (preferredMode, actualMode) = selection
        // A preferred mode other than auto is saved and made current only when it differs from the
        // current one. Auto leaves both unchanged.
        if (preferredMode != ServerMode.auto) {
            if (service.currentProtocol != preferredMode) {
                service.preferences.putString(
                    ProtocolNames.toKey(preferredMode),
                    "last_connected_protocol",
                )
                service.currentProtocol = preferredMode
            }
        }

        // The second flow is wrapped with the value 6. Consecutive equal values are dropped, and
        // each new value becomes selectedProtocol.
        ServiceStateFlow(actualMode, 6)
            .distinctUntilChanged()
            .collectLatest {
                service.selectedProtocol = it
            }
    }
}
