/*
 * Shows or hides the connection status layout from an optional duration in milliseconds.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import android.widget.TextView
import com.lordavex.common.millisToHoursMinutesSeconds
import com.lordavex.fast.simplevpnpro.R
import kotlinx.coroutines.flow.FlowCollector

class ConnectDurationCollector(
    private val connectionStatusLayout: View,
    private val activeTimeTextView: TextView,
    private val fragment: RecomendedAppsFragment
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // A null duration means there is nothing to show, so the layout is removed from layout
        // with GONE.
        if (value == null) {
            connectionStatusLayout.visibility = View.GONE
        } else {
            connectionStatusLayout.visibility = View.VISIBLE
            // The milliseconds are formatted and inserted into the recomm_app_active_time string;
            // requireContext throws if the fragment is detached.
            activeTimeTextView.text = fragment.requireContext().getString(
                R.string.recomm_app_active_time,
                value.millisToHoursMinutesSeconds()
            )
        }
    }
}
