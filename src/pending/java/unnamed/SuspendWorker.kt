/*
 * Holds three coroutine builders. The first polls a reachability check until it passes. The second
 * applies an app selection through the view model's repository and updates its UI state. The third
 * restores the service after it was killed, branching on the stored last connection state.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

// Re-checks every 4 seconds until the check succeeds or the scope ends
internal fun pollUntilAvailable(
    scope: CoroutineScope,
    monitor: ReachabilityMonitor
): suspend (Boolean) -> Unit = { isAvailable ->
    if (!isAvailable) {
        while (scope.isActive) {
            val available = monitor.checker.check(Timeouts.of(10))
            // The flag is updated after every check, so observers see each failed attempt, not
            // only the final success.
            monitor.unavailable.value = !available
            if (available) break
            delay(4000L)
        }
    }
}

internal fun applyAppSelection(
    viewModel: DefaultAppsViewModel,
    selection: Map<String, Boolean>,
    closeOnSuccess: Boolean
): suspend CoroutineScope.() -> Unit = {
    try {
        val repository = viewModel.repository
        val applied = withContext(repository.dispatcher) { repository.applySelection(selection) }
        if (!applied) {
            viewModel.errorMessage.value = 2132017592
        } else {
            // Waits at most 1000 ms for the selection to be reflected; a timeout is ignored and
            // the UI state is reset anyway.
            withTimeoutOrNull(1000L) { viewModel.awaitSelectionApplied(selection) }
            viewModel.uiState.value = AppSelectionUiState()
            if (closeOnSuccess) {
                viewModel.doneEvents.tryEmit(Unit)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.logger.error("DefaultAppsViewModel", "error_applying_app_selection", e)
        viewModel.errorMessage.value = 2132017590
    } finally {
        // Runs on every path, including cancellation. After success it copies the freshly reset
        // state, so isApplying ends false either way.
        viewModel.uiState.value = viewModel.uiState.value.copy(isApplying = false)
    }
}

internal fun restoreAfterServiceKill(service: VPNCommonService): suspend CoroutineScope.() -> Unit = {
    val wasConnected = service.preferences().booleanFlow("is_last_state_vpn_connected", false).first()
    service.logger().debug(service.logTag, "on_restore_after_service_kill", "isLastVpnStateConnected: $wasConnected")
    if (!wasConnected) {
        service.restoreDisconnected()
    } else {
        service.restoreConnected()
        val protocol = service.preferences().stringFlow({ "" }, "last_connected_protocol").first()
        // a blank stored protocol keeps the current one
        service.protocol = protocol.takeIf { !it.isBlank() } ?: service.protocol
        service.onRestored("onStartCommand_restored_service")
    }
}
