package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import kotlinx.coroutines.delay

internal class RejectCountdown(private val fragment: PaywallOneTimeFragment) {

    suspend fun run() {
        (30 downTo 0).forEach {
            with(fragment) {
                binding.timerLayout.remainTime.text = it.toString()
                // Shows 30 down to 0, one second each, so about 31 seconds before navigating.
                delay(1000)
            }
        }

        fragment.navigateToRejectDialogOrClose()
    }
}
