/*
 * Runs collectExcellentConnection while the receiver's view lifecycle is RESUMED, cancelling it on
 * pause and restarting it on each resume.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun Fragment.repeatExcellentConnectionWhileResumed(
    homeFragment: HomeFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectExcellentConnection(homeFragment)
    }
}
