/*
 * Subscribes a Compose emitter to the app's UI state. When invoked in a coroutine scope, the
 * collector reads the state holder's current UI state and builds one ComposeUiEmitter from that
 * scope and every injected dependency. It then collects the state's flow into that emitter, so
 * each emitted value reaches the emitter in order. The call suspends for as long as that
 * collection runs.
 */
package unnamed

import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.lordavex.fast.simplevpnpro.MainActivity

import java.util.Set

class ComposeUiCollector(
    private val switchAdapter: SwitchFunctionAdapter,
    private val dispatchingLambda: DispatchingLambda3,
    private val router: PaywallRouter,
    private val dispatchers: AppDispatchers,
    private val reconnectState: InitState,
    private val connectHolder: ConnectConfigHolder,
    private val stableConfig: ConnectConfigHolder,
    private val uiStateHolder: UiStateHolder,
    private val launcher: PaywallLauncher,
    private val container: ViewGroup,
    private val composeView: ComposeView,
    private val activity: MainActivity,
    private val screens: Set<@JvmSuppressWildcards Any>
) : FlowCollector3<CoroutineScope3> {

    override suspend fun invoke(scope: CoroutineScope3) {
        val state = uiStateHolder.uiState
        // The emitter is built fresh on every invoke, so each scope gets its own emitter bound to
        // that scope.
        val emitter = ComposeUiEmitter(scope, router, switchAdapter, uiStateHolder, connectHolder, screens, activity, reconnectState, dispatchingLambda, composeView, container, stableConfig, launcher, dispatchers)
        state.flow.collect(emitter)
    }
}
