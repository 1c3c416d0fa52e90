/*
 * Shows a count on two badges, the support FAB badge and the internal-chat button badge, and keeps
 * both in step.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class FabBadgeCollector(private val fragment: HomeFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // A zero or negative count hides both badges; their old text is left in place because only
        // visibility changes.
        if (value > 0) {
            fragment.binding.supportFabBadge.visibility = View.VISIBLE
            fragment.binding.openInternalChatBtnBadge.visibility = View.VISIBLE
            fragment.binding.supportFabBadge.text = value.toString()
            fragment.binding.openInternalChatBtnBadge.text = value.toString()
        } else {
            fragment.binding.supportFabBadge.visibility = View.GONE
            fragment.binding.openInternalChatBtnBadge.visibility = View.GONE
        }
    }
}
