/*
 * Runs the fragment's observeHomeState each time the view lifecycle reaches RESUMED and cancels it
 * below that state.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectHomeStateWhenResumed(
    fragment: Fragment,
    homeFragment: HomeFragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        homeFragment.observeHomeState()
    }
}
