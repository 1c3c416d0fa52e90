/*
 * Puts each emitted string into the title view; a null view ignores every emission.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(
    private val titleView: TextView?
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        titleView?.text = value
    }
}
