/*
 * Collects the view model's appbar background resource flow into a BackgroundCollector bound to
 * the custom appbar view.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View

class AppbarBlock(
    private val fragment: RecomendedAppsFragment,
    private val customAppBar: View
) {
    suspend operator fun invoke() {
        fragment.viewModel.appbarBackgroundResId.collect(BackgroundCollector(customAppBar))
    }
}
