/*
 * Waits until the fragment is resumed and then either opens the paywall or leaves. The expiry
 * check, the router and the target level are all fetched first. An expired trial navigates to the
 * target with an onboarding flag and the built options. Otherwise a skip event is logged and the
 * back stack is popped. Any failure is logged as start_paywall_skipped_err.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.withResumed

class PaywallStartCoroutine(
    private val viewModel: PaywallViewModel2,
    private val fragment: Fragment
) {

    suspend fun invoke() {
        runCatching {
            val isExpired = viewModel.trialChecker.isExpired()
            val navigator = Navigation.router(fragment)
            val targetLevel = viewModel.levelProvider.level()
            fragment.lifecycle.withResumed {
                if (isExpired) {
                    val bundle = Bundle()
                    bundle.putBoolean("is_start_from_onboarding", true)
                    val config = viewModel.options
                    // The !! throws when there is no current destination, and runCatching turns
                    // that into the error event.
                    config.placement = navigator.currentDestination()!!.id
                    config.showClose = true
                    config.forceNew = false
                    navigator.navigate(targetLevel, bundle, config.build())
                } else {
                    viewModel.analytics.logEvent("start_paywall_skipped")
                    navigator.popBackStack()
                }
            }
        }.onFailure {
            viewModel.analytics.logEvent("start_paywall_skipped_err")
        }
    }
}
