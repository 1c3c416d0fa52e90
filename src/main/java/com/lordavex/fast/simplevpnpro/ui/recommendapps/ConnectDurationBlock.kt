/*
 * Collects the view model's connection duration flow into a ConnectDurationCollector that updates
 * the status layout and time label.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import android.widget.TextView

class ConnectDurationBlock(
    private val fragment: RecomendedAppsFragment,
    private val connectionStatusLayout: View,
    private val activeTimeTextView: TextView
) {
    suspend fun collect() {
        // A fresh collector is built on each call, holding no state between emissions.
        fragment.viewModel.connectDuration.collect(
            ConnectDurationCollector(connectionStatusLayout, activeTimeTextView, fragment)
        )
    }
}
