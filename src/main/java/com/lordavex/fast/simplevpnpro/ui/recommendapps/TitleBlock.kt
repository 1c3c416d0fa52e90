package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.widget.TextView

class TitleBlock(
    private val fragment: RecomendedAppsFragment,
    private val titleView: TextView?
) {
    /**
     * Both flows write to the same titleView, so a null view makes both updates no-ops.
     */
    suspend fun collect() {
        // The icon flow is collected only after the title flow has completed.
        fragment.viewModel.screenTitle.collect(TitleCollector(titleView))
        fragment.viewModel.screenTitleIcon.collect(TitleIconCollector(titleView))
    }
}
