/*
 * Top-level suspend helpers that each hand one job to the objects passed in: running database
 * blocks, collecting state flows into collectors, reporting elapsed time, refreshing a tile, and
 * watching network changes through a callback-backed producer. No state is shared between them.
 * Two build flow chains before collecting: collectRules wraps a loader flow in two outer flows,
 * and mapAndCollect wraps a store flow and attaches the source's context. The network producer
 * needs its callback registered before it suspends in awaitClose.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog
import com.lordavex.qstile.VpnQsTileService
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay

suspend fun serviceRefresh(service: ServiceHolder2, text: String) 
{
    DatabaseCalls.perform(service.dao.database, false, true, KeyStatement(text, 26))
}

suspend fun dialogCollectVpnService(dialog: SwitchProtocolDialog) 
{
    dialog.vpnService.stateSource.states.collect(StateCollector(dialog, 2))
}

/**
 * repeatOnLifecycle starts the block each time the dialog's view lifecycle reaches STARTED and
 * cancels it when the lifecycle falls below that. The lifecycle comes from dialog, but the
 * collection runs on target.
 */
suspend fun dialogCollectLifecycle(dialog: SwitchProtocolDialog, target: SwitchProtocolDialog) {
        dialog.viewLifecycleOwner.lifecycle
        .repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            dialogCollectVpnService(target)
        }
}

suspend fun pollTimer(input: DerivedState<String>, scope: TimerScope) {
    // The input is read after the delay, so the result reflects its value 300 ms later, not when
    // the call began.
    delay(300)
    scope.setValue(InputParser.parse(input.value) != null)
}

suspend fun collectRules(viewModel: ConfigViewModel, set: Set<String>) {

    // The loader flow is wrapped twice: first with the prepare block, then with the finish block.
    // Only the outermost flow is collected.
    val loaderFlow = BlockFlow(RulesBlock(viewModel, set, null, 25), 19)
    val prefixed = PrefixedFlow(RulesPrepareBlock(viewModel, null, 2), loaderFlow)
    val suffixed = SuffixedFlow(prefixed, RulesFinishBlock(viewModel, null, 2), 0)
    suffixed.collect(RulesCollector(viewModel, 1))

}

suspend fun runAction(holder: ActionHolder, args: ActionArgs) = holder.executor.execute(args)

suspend fun updateProtocols(update: ProtocolUpdate, repository: ProtocolRepository) = repository.update(update)

suspend fun loadProtocolSet(repository: ProtocolRepository) {
    repository.loadProtocols()
}

suspend fun ProducerScope<Network?>.waitForNetwork(monitor: NetworkHolder) {

    // Only networks that offer internet and are not VPNs match this request.
    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        .build()

    val callback = NetworkCallbackHandler(this, monitor)

    (monitor.connectivityManager as ConnectivityManager).registerNetworkCallback(request, callback)
    // The current network is sent right after registration, so collectors get a value without
    // waiting for a callback. trySend does not suspend.
    trySend(monitor.currentNetwork())
    // Suspends until the channel closes, then runs the cleanup for this callback.
    awaitClose(CallbackCleanup(monitor, callback, 5))

}

suspend fun <T> emitCollect(collector: FlowCollector2<T>, value: T) {
    collector.emit(value)
}

suspend fun mapAndCollect(source: SelectionSource, target: SelectionTarget) {
    val mapped = SourceFlow(source.store.flow(), source, 25)
    FlowContexts.attach(FlowWraps.wrap(WrappedFlow(mapped, 10)), source.context)
        .collect(StateCollector(target, 3))
}

suspend fun collectWithCallback(source: StateSource, callback: ResultCallback) =
    FlowWaits.await(source, CallbackBlock(callback, null, 3))

suspend fun CoroutineScope.redirectCollect(finder: ViewFinder) {
    FlowCollects.collectWith(WrappedFlow(finder.items, 10), RedirectBlock(this, finder, null))
}

suspend fun VPNCommonService.vpnStatus(state: ConnectionState2) {

    statusUpdater().update(state)
    
}

suspend fun pingDelay(startTime: Long?, manager: VipTimePackageSpentManager) {

    // A null start time reports nothing. For example, a start of 1000 with a clock of 4000 reports
    // 3000 ms.
    if (startTime != null) {
        manager.reportRemainingTime(System.currentTimeMillis() - startTime)
    }
}

suspend fun loadVpnFilter(
    repository: VpnFilterRepository,
    values: Map<*, *>
): Any? {
    // Duplicate entry ids collapse into one set element.
    val set = (repository.entries.current() as Iterable<FilterEntry>)
        .map { entry ->
            entry.id
        }.toSet()

    val store = repository.store
    return DatabaseCalls.performIn(FilterSaveBlock(store, values, set, null, 5), store.database)

}

suspend fun VpnQsTileService.qsTileRefresh(state: ConnectionState2, active: Boolean) {
    updateTile(state, active)
}

// Clears the view's composition context once the recomposer has shut down.
suspend fun viewTagReset(
    recomposer: Recomposer,
    view: View
) {
    try {
        // Cancellation also reaches the finally block, so the check below runs however the wait
        // ends.
        recomposer.join()
    } finally {

        // The identity check leaves alone any context that a different recomposer has set on the
        // view in the meantime.
        if (view.compositionContext === recomposer)
        view.compositionContext = null
    }
}

suspend fun PingTester.pingTest(target: String) {
    test(target)

}
