/*
 * Chooses by variant which of the fragment's view model flows to collect, each into a
 * FragmentCollector tagged with its own index. run suspends until that flow completes or the
 * coroutine is cancelled.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PremiumFragmentLambda(
    private val variant: Byte,
    private val fragment: GetPremiumV3Fragment
) {
    suspend fun run() {
        // Any variant above 4, or a negative byte, falls to the else branch. For example, variant
        // 7 collects currentPlanText with tag 5.
        when (variant.toInt()) {
            0 -> {
                fragment.viewModel.events.collect(FragmentCollector(fragment, 0))
            }
            1 -> {
                fragment.viewModel.actionFlow.collect(FragmentCollector(fragment, 1))
            }
            2 -> {
                val premiumSign = fragment.viewModel.isPremiumSignVisitor
                val userCountry = fragment.viewModel.isInUserCountryVisitor
                val transform = PremiumCombiner(3, null, 0)
                val collector = FragmentCollector(fragment, 2)
                // combine emits only after both flows have emitted once, then again on each change
                // of either.
                combine(premiumSign, userCountry, transform).collect(collector)
            }
            3 -> {
                fragment.viewModel.uiState.collect(FragmentCollector(fragment, 3))
            }
            4 -> {
                // Repeated equal derived values are dropped, so collector 4 sees only changes.
                DerivedFlow(fragment.viewModel.uiState, 2).distinctUntilChanged()
                    .collect(FragmentCollector(fragment, 4))
            }
            else -> {
                fragment.viewModel.currentPlanText.collect(FragmentCollector(fragment, 5))
            }
        }
    }
}
