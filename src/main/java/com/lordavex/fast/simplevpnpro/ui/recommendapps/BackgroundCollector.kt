/*
 * Sets each emitted Int as a drawable resource ID for the app bar view's background.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class BackgroundCollector(
    private val customAppBar: View
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        customAppBar.setBackgroundResource(value)
    }
}
