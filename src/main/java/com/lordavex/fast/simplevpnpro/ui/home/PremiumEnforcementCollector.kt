/*
 * Drives the premium enforcement footer from a nullable remaining-time value and can scroll the
 * screen to that footer. One collector toggles the container and fills its description, and the
 * scroll collector acts only when it receives true.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class PremiumEnforcementCollector(private val homeFragment: HomeFragment): FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // A null value hides the container and leaves the previous description text unchanged.
        if (value == null) {
            homeFragment.binding.footer.enforcePremiumContainer.visibility = View.GONE
        } else {
            homeFragment.binding.footer.enforcePremiumContainer.visibility =
                View.VISIBLE
            homeFragment.binding.footer.accountDescription.text =
                homeFragment.createFormattedEnforcementText(value)
        }
    }
}

// Scrolls the home screen down to the enforcement footer once it is shown.
internal class PremiumEnforcementScrollCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Posting puts the scroll on the view's message queue, so it runs after layout can
            // take in the newly visible footer.
            fragment.binding.rootContainer.post {
                fragment.binding.rootContainer.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
