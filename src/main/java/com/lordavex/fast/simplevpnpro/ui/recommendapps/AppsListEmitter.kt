/*
 * Flow collector that passes each emitted list of RecommAppsModel straight to the fragment's
 * listAdapter through updateItems.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import kotlinx.coroutines.flow.FlowCollector

class AppsListEmitter(
    private val fragment: RecomendedAppsFragment,
) : FlowCollector<List<RecommAppsModel>> {
    override suspend fun emit(value: List<RecommAppsModel>) {
        fragment.listAdapter.updateItems(value)
    }
}
