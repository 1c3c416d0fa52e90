/*
 * Polls a payment gateway for a purchase token's status and handles the home screen's connect
 * button. The polling function first emits an empty DataState, then repeatedly fetches purchase
 * info, emits a success or an empty state, and sleeps between rounds. The click handler returns
 * early while a connection job is unfinished. Otherwise it records a pending state derived from
 * the current one and toggles the connection, asking for notification permission first where the
 * fragment says it is needed.
 */
package unnamed

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun FlowCollector<DataState<PurchaseInfo>>.pollPremiumState(
    billing: BillingClient2,
    token: String
) {
    Log.d("BillingQuasavia", "createPremiumStateRequestFlow")

    emit(DataState(null, null))

    while (ActiveCoroutineCheck.isActive(coroutineContext)) {

        val result = runCatching {
            billing.paymentGateway.fetchPurchaseInfo(token)
        }.onFailure {
            it.message?.let { message ->
                if (StringSearch.hasMatch(message, "HTTP 403", false)) {
                    // A 403 in the failure message replaces the stored token with an empty string
                    // before the next poll.
                    billing.appConfig.setToken("")
                }
            }
            Log.e("BillingQuasavia", it.message ?: "")
        }.getOrNull()

        // Premium results wait 10 × 60 × 60 × 1000 = 36,000,000 ms (ten hours) before the next
        // fetch; anything else, including a failed fetch, retries after 10,000 ms.
        val delay = if (CommonUtils.isPremium(result)) {
            10 * 60 * 60 * 1000L
        } else {
            10_000L
        }

        if (result != null) {
            emit(ResultSuccess(result))
        } else {
            emit(DataState(null, null))
        }

        delay(delay)
    }
}

suspend fun handleConnectClick(fragment: HomeFragment, lifecycleOwner: LifecycleOwner) {
    try {
        val backgroundWork = fragment.homeViewModel().backgroundWork
        backgroundWork.scope.launch(backgroundWork.dispatcher) { backgroundWork.refresh() }

        val job = (fragment.requireActivity() as MainActivity).connectionJob.value
        // A null job counts as idle, so the first click proceeds.
        val idle = job?.isCompleted ?: true
        // A connection attempt is still running
        if (!idle) {
            return
        }

        val status = fragment.homeViewModel().connectionState.first()
        // Ordinal 0 maps to disconnecting, and 1 and 4 map to connecting; any other state leaves
        // the pending state unchanged.
        val target = when (status.ordinal) {
            0 -> ConnectionStatus.disconnecting
            1, 4 -> ConnectionStatus.connecting
            else -> null
        }

        if (!fragment.needsNotificationPermission()) {
            if (target != null) {
                fragment.homeViewModel().pendingState.update(target)
            }
            val viewModel = fragment.homeViewModel()
            viewModel.toggleConnection(fragment.requireActivity() as MainActivity)
            return
        }

        // withResumed suspends until the owner is resumed; if permission is denied it is
        // requested, and this click toggles nothing.
        val granted = lifecycleOwner.withResumed {
            val permitted = ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                "android.permission.POST_NOTIFICATIONS"
            ) == 0
            if (!permitted) {
                fragment.requestNotificationPermission()
            }
            permitted
        }

        if (granted && fragment.needsNotificationPermission()) {
            if (target != null) {
                fragment.homeViewModel().pendingState.update(target)
            }
            val viewModel = fragment.homeViewModel()
            viewModel.toggleConnectionWithNotifications(fragment.requireActivity() as MainActivity)
        }
    } catch (e: IllegalStateException) {
        // requireActivity and requireContext throw IllegalStateException when the fragment is
        // detached, so such failures are logged rather than crashing the caller.
        FirebaseCrashlytics.getInstance().log("event_code_25047")
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
    }
}
