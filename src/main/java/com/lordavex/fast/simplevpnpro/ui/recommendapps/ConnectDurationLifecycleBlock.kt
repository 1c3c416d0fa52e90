/*
 * Runs ConnectDurationBlock only while the fragment's view is at least RESUMED, starting a new
 * collection on each resume and cancelling it when the view pauses.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ConnectDurationLifecycleBlock(
    private val owner: Fragment,
    private val fragment: RecomendedAppsFragment,
    private val connectionStatusLayout: View,
    private val activeTimeTextView: TextView
) {
    suspend fun collect() {
        // The owner's view lifecycle is used rather than its own lifecycle, so collection stops
        // when the view is destroyed.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ConnectDurationBlock(fragment, connectionStatusLayout, activeTimeTextView).collect()
        }
    }
}
