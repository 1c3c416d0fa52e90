/*
 * Collects connection quality only while the receiver's view is RESUMED; pausing cancels
 * collection and each resume starts it again.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun Fragment.repeatConnectionQualityWhileResumed(
    homeFragment: HomeFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectConnectionQuality(homeFragment)
    }
}
