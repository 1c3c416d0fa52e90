/*
 * Chooses one flow from the fragment's view model by caseId and collects it with a
 * PaywallFlowCollector for the same fragment, tagged with an index from 0 to 6. The call suspends
 * while that collection runs, then returns. Case 5 does not collect the results flow directly but
 * through CompletionFlow and ActionFlow wrappers.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment

class PaywallOneTimeCollector(
    private val caseId: Byte,
    private val fragment: PaywallOneTimeFragment
) {

    suspend fun collect() {
        when (caseId) {
            (0).toByte() -> {
                fragment.viewModel.state.collect(
                    PaywallFlowCollector(fragment, 0)
                )
                return
            }
            (1).toByte() -> {
                fragment.viewModel.messages.events.collect(
                    PaywallFlowCollector(fragment, 1)
                )
                return
            }
            (2).toByte() -> {
                fragment.viewModel.notices.events.collect(
                    PaywallFlowCollector(fragment, 2)
                )
                return
            }
            (3).toByte() -> {
                fragment.viewModel.uiState.collect(
                    PaywallFlowCollector(fragment, 3)
                )
                return
            }
            (4).toByte() -> {
                fragment.viewModel.changes.collect(
                    PaywallFlowCollector(fragment, 4)
                )
                return
            }
            (5).toByte() -> {
                // The results flow is wrapped in CompletionFlow with 10, then in ActionFlow with
                // 13, before it is collected.
                ActionFlow(CompletionFlow(fragment.viewModel.results, 10), 13).collect(
                    PaywallFlowCollector(fragment, 5)
                )
                return
            }
            else -> {
                // Any caseId outside 0 to 5, negative bytes included, reaches this branch and uses
                // index 6.
                fragment.viewModel.commands.events.collect(
                    PaywallFlowCollector(fragment, 6)
                )
                return
            }
        }
    }
}
