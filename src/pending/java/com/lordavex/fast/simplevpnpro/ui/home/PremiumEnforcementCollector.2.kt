package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class PremiumEnforcementCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Only true scrolls. Posting defers the scroll until queued layout runs, so the bottom
            // includes the newly shown view.
            fragment.binding.rootContainer.post {
                fragment.binding.rootContainer.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
