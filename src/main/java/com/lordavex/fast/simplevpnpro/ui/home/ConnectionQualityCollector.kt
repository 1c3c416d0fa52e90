/*
 * Hides the connection-quality banner when the quality is null or EXCELLENT. For any other quality
 * it shows the banner with the bad-connection view.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality
import kotlinx.coroutines.flow.FlowCollector

class ConnectionQualityCollector(private val homeFragment: HomeFragment) : FlowCollector<ConnectionQuality?> {

    override suspend fun emit(value: ConnectionQuality?) {
        when (value) {
            null,
            ConnectionQuality.EXCELLENT -> {
                homeFragment.binding.connectionQuality.root.visibility = View.GONE
            }

            else -> {
                homeFragment.binding.connectionQuality.root.visibility = View.VISIBLE
                // The issue view is hidden in the other branch, so only the bad-connection view is
                // shown inside the banner.
                homeFragment.binding.connectionQuality.hasIssue.visibility = View.GONE
                homeFragment.binding.connectionQuality.badConnection.visibility = View.VISIBLE
            }
        }
    }
}
