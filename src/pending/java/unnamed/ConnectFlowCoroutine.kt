/*
 * Decides what happens when connecting and then shows the page ad. Variant 0 runs the connect
 * flow: it may open the paywall and stop, or it may go on to the ad calls, but only from the
 * interstitial screen. Any other variant runs the ad calls directly.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Variant 0 starts the connect flow and, on the interstitial screen, the page ad flow;
 * any other variant runs the page ad flow directly.
 */
class ConnectFlowCoroutine(
    val variant: Byte,
    val activity: MainActivity,
) {
    suspend fun run() {
        when (variant.toInt()) {
            0 -> runConnectFlow()
            else -> runAdFlow()
        }
    }

    private suspend fun runConnectFlow() {
        // The paywall opens only when connecting by link is on and the VPN state reads false. It
        // is launched on the router's own scope and context, so this method returns without
        // waiting for it.
        if (activity.getLinksViewModel().connectByLinkUseCase.first()) {
            if (!activity.getLinksViewModel().vpnStateFlow.first()) {
                val viewModel = activity.getLinksViewModel()
                val navHost = activity.navController
                val router = viewModel.paywallRouter
                router.scope.launch(router.launchContext) {
                    router.openPaywall(PaywallSource.ON_CONNECT, null, navHost, null)
                }
                return
            }
        }

        val navController = activity.navController
        val isInterstitialScreen = navController.currentDestination?.id == R.id.interstitialFragment
        if (!isInterstitialScreen) return
        // The flow continues only when the current link state value is null.
        val isPendingNullOrValid = activity.getLinksViewModel().linkState.stateFlow.value == null

        if (!isPendingNullOrValid) return

        // Sets pendingShow to true for about 50 ms and then back to false, before the ad flow
        // starts.
        activity.getAdsService().pendingShow.value = true
        delay(50L)
        activity.getAdsService().pendingShow.value = false

        val mainDispatcher = activity.mainDispatcher
        // join() suspends until runAdFlow finishes on the main dispatcher, so run() does not
        // return before the ad calls end.
        activity.lifecycleScope.launch(mainDispatcher) {
            runAdFlow()
        }.join()
    }

    private suspend fun runAdFlow() {
        // Both calls use the PAGE trigger, in this order: first showAd, then showAdWithDelay with
        // the activity.
        activity.getAdsService().showAd(AdTrigger.PAGE)
        activity.getAdsService().showAdWithDelay(AdTrigger.PAGE, activity)
    }
}
