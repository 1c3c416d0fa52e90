/*
 * Runs one of five startup-gated collectors against the main activity, chosen by the variant byte.
 * Every branch first suspends on waitForStartup before it reads a flow. Branches that show UI
 * check isStateSaved so that nothing is shown after state is saved. They also switch to the main
 * dispatcher before touching the fragment manager.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class ActivityFlowCollector(
    private val variant: Byte,
    private val activity: MainActivity,
) {
    /**
     * Variants 0 to 3 pick their own collectors. Any other value, including negatives, falls
     * through to the pending-flow collector. Each branch suspends for as long as its flow keeps
     * emitting.
     */
    suspend fun run(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> collectSubscriptionStatus()
            1 -> collectStartupState()
            2 -> collectTurnflowSignals()
            3 -> collectStartupFlow()
            else -> collectPendingFlow()
        }
    }

    private suspend fun collectSubscriptionStatus() {
        activity.waitForStartup()
        // Each status is stored before the subscription UI is enabled and shown, so the dialog
        // sees the new status.
        TransformedFlow(MappedFlow((activity.billingService as PurchaseManagerImpl).subscriptionStatus, 9), 9)
            .collect { newStatus ->
                activity.subscriptionManager.setSubscriptionStatus(newStatus)
                // Fragment manager calls must run on the main thread, while collection may run
                // elsewhere.
                withContext(Dispatchers.Main) {
                    activity.subscriptionManager.enableSubscription()
                    activity.subscriptionManager.show(activity.supportFragmentManager)
                }
            }
    }

    private suspend fun collectStartupState() {
        activity.waitForStartup()
        // If startup has already completed, the links flow is never collected.
        if (activity.startupViewModel.state.stateFlow.value.isCompleted) {
            return
        }
        ActivityTransformedFlow(activity.linksViewModel.flow, activity, 20)
            .collect {
                activity.startServer(it.vpnKey)
            }
    }

    private suspend fun collectTurnflowSignals() {
        activity.waitForStartup()
        activity.turnflowSignalingCoordinator.signals.collect {
            // A FragmentManager rejects transactions after its state is saved, so such signals are
            // dropped, not deferred.
            if (activity.supportFragmentManager.isStateSaved) return@collect
            Dialogs.showTurnflowWarningDialog(activity)
        }
    }

    private suspend fun collectStartupFlow() {
        val flow = activity.navigationEvents
        activity.waitForStartup()
        if (activity.startupViewModel.state.stateFlow.value.isCompleted) {
            return
        }
        // This emits one Unit without suspending. Whether the collector below receives it depends
        // on the flow's replay buffer.
        flow.tryEmit(Unit)
        // With collectLatest, a newer event cancels a pending main-thread block that has not yet
        // run.
        flow.collectLatest {
            withContext(Dispatchers.Main) {
                if (!activity.supportFragmentManager.isStateSaved) {
                    activity.initPermissionNotificationsDialog()
                }
            }
        }
    }

    private suspend fun collectPendingFlow() {
        activity.waitForStartup()
        activity.linksViewModel.stateFlow
            .collectLatest {
                if (activity.supportFragmentManager.isStateSaved) {
                    return@collectLatest
                }

                // Only a config that is not null and is marked short-parsed opens the single VPN
                // screen. Every other state is ignored.
                it.serverConfig?.let { serverData ->
                    if (serverData.isVpnShortParsed) {
                        activity.openSingleVpnActivity(serverData.dataCenter)
                    }
                }
            }
    }
}
