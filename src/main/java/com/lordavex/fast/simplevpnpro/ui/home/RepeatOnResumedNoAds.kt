/*
 * Restarts homeFragment.collectNoAdsVisibility(btnNoAds) on every resume of the fragment's view
 * lifecycle and cancels it on pause.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatOnResumedNoAds(
    fragment: Fragment,
    homeFragment: HomeFragment,
    btnNoAds: TextView
) {
    val viewLifecycle = fragment.viewLifecycleOwner
    // Suspends until the view lifecycle is destroyed, so launch it in its own coroutine.
    viewLifecycle.lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.RESUMED
    ) {
        homeFragment.collectNoAdsVisibility(btnNoAds)
    }
}
