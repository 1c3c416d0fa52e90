package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Menyaksikan hitung mundur reject hanya ketika lifecycle berada di status RESUMED.
 */
internal class RepeatOnResumedCountdown(
    private val viewFragment: Fragment,
    private val fragment: PaywallOneTimeFragment,
) {


    suspend fun run() {
        // Pausing cancels the countdown; each return to RESUMED restarts it from 30, even after it
        // finished.
        viewFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            RejectCountdown(fragment).run()
        }
    }
}
