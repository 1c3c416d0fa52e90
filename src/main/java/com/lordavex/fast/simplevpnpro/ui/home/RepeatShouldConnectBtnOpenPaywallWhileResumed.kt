/*
 * Ties collectShouldConnectBtnOpenPaywall to the receiver's RESUMED view lifecycle, cancelling it
 * below RESUMED and restarting it on each resume.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun Fragment.repeatShouldConnectBtnOpenPaywallWhileResumed(
    homeFragment: HomeFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectShouldConnectBtnOpenPaywall(homeFragment)
    }
}
