/*
 * Copies each emitted list of ad texts into the fragment's three text views t1, t2 and t3.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import kotlinx.coroutines.flow.FlowCollector

class AdTextsCollector(
    private val fragment: RecomendedAppsFragment
) : FlowCollector<List<String>> {
    /**
     * Index i of the list goes to view t(i+1); a list shorter than three throws, and extra items
     * are ignored.
     */
    override suspend fun emit(value: List<String>) {
        fragment.binding.t1.text = value[0]
        fragment.binding.t2.text = value[1]
        fragment.binding.t3.text = value[2]
    }
}
