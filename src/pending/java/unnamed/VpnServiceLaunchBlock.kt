/*
 * Chooses by variant one job for the VPN service: resetting its state to disconnected,
 * initializing it, or collecting one of its flows into a handler. The collectLatest branches
 * cancel an unfinished handler when a newer value arrives, while the collect branches handle every
 * value in turn. Variant 0 and variant 1 return as soon as their call does; the other variants
 * suspend for as long as their flow runs. Any variant above 9, or a negative byte, takes the else
 * branch.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest

internal class VpnServiceLaunchBlock(
    private val variant: Byte,
    private val service: VPNCommonService
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        when (variant.toInt()) {
            0 -> {
                service.stateRepository().updateState(VpnConnectionState.disconnected)
            }
            1 -> {
                service.initialize()
            }
            2 -> {
                val premiumState = service.premiumRepo.premiumState
                val premiumChanges = TransformedFlow(
                    TransformedFlow(
                        AccumulatingFlow(BooleanPair(false, false), premiumState, FlowOperation(3, null, 9)),
                        27
                    ),
                    26
                )
                // A new premium value cancels the ServiceLambda block still running for the
                // previous one.
                premiumChanges.collectLatest(ServiceLambda(service, null, 20))
            }
            3 -> {
                service.statusFlow.collectLatest(ServiceBlock(service, null, 1))
            }
            4 -> {
                service.stateRepository().stateEvents.collect(ServiceCollector(service, 0))
            }
            5 -> {
                service.trafficFlow.collect(ServiceCollector(service, 1))
            }
            6 -> {
                service.notificationFlow.collect(ServiceCollector(service, 2))
            }
            7 -> {
                DerivedFlow(service.serviceState, 17).collect(ServiceCollector(service, 3))
            }
            8 -> {
                service.stateRepository().statsEvents.collect(ServiceCollector(service, 4))
            }
            9 -> {
                // fails early when the observer has not been injected
                service.whitelistConnectionObserver
                val whitelist = service.whitelistFlow
                val rules = service.rulesFlow
                val connectionState = service.connectionState
                // Equal consecutive configs are dropped so they do not re-run the combine below.
                val configFlow = MappedFlow(service.vConfigRepository.configState, 26).distinctUntilChanged()
                val policy = service.whitelistConnectionPolicy
                val action = WhitelistLambda(service, null, 0)
                // This waits until all four flows have emitted. After that, each new value from
                // any of them runs PolicyCombiner with the latest of all four.
                combine(
                    LambdaFlow(whitelist, PolicyLambda(policy, null, 8), 2),
                    rules,
                    connectionState,
                    configFlow,
                    PolicyCombiner(policy, null, 1)
                ).collect(ActionCollector(action, 6))
            }
            else -> {
                // Each service state switches to a fresh inner flow and cancels the previous one.
                // Values whose KeySelector key matches the last one are dropped, and collectLatest
                // cancels an unfinished StateLambda run.
                service.serviceState
                    .flatMapLatest(StateMapper(2, null, 2))
                    .distinctUntilChangedBy(KeySelector(28))
                    .collectLatest(StateLambda(service, null, 4))
            }
        }
    }
}
