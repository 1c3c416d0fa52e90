/*
 * Restarts the ad text collection each time the fragment's view lifecycle reaches RESUMED and
 * cancels it when the view drops below RESUMED.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class AdTextsLifecycleBlock(
    private val owner: Fragment,
    private val fragment: RecomendedAppsFragment
) {
    suspend fun collect() {
        // This suspends until the view lifecycle is destroyed, so callers should launch it in its
        // own coroutine.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            AdTextsBlock(fragment).collect()
        }
    }
}
