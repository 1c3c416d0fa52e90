/*
 * Runs AppbarBlock on the fragment's view lifecycle, so collection starts at RESUMED and is
 * cancelled whenever the view drops below it.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class AppbarLifecycle(
    private val owner: Fragment,
    private val fragment: RecomendedAppsFragment,
    private val customAppBar: View
) {
    // Collects the appbar background each time the view lifecycle reaches RESUMED
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so the caller must
        // launch this in its own coroutine.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            AppbarBlock(fragment, customAppBar).invoke()
        }
    }
}
