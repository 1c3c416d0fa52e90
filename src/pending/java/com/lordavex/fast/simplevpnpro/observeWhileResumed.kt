/*
 * Runs four independent child coroutines that collect payment errors, authentication state,
 * app-lock dialog events and filtered rate-app requests into the activity.
 */
package com.lordavex.fast.simplevpnpro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

// Collects the activity's UI flows only while it is resumed.
suspend fun LifecycleOwner.observeWhileResumed(activity: MainActivity) {
    // repeatOnLifecycle suspends until the owner is destroyed, cancels all four children when the
    // owner leaves RESUMED, and restarts them on each resume.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launch { activity.paymentsService.paymentError.collect(PaymentErrorCollector(activity)) }
        launch { activity.authenticator.authStateFlow.collect(LoggedHeaderCollector(activity)) }
        launch { collectAppLockDialog(activity) }
        launch {
            // Rate-app requests reach RateAppCollector only after passing the filter.
            RateAppFilterFlow(activity.viewModel.showRateApp, activity).collect(RateAppCollector(activity))
        }
    }
}
