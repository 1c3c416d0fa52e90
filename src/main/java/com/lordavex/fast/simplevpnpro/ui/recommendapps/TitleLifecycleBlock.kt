/*
 * Runs TitleBlock while the fragment's view is at least RESUMED, restarting it on every resume.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class TitleLifecycleBlock(
    private val owner: Fragment,
    private val fragment: RecomendedAppsFragment,
    private val titleView: TextView?
) {
    suspend fun collect() {
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // TitleBlock reads the title flow first and the icon flow only after the title flow
            // completes.
            TitleBlock(fragment, titleView).collect()
        }
    }
}
