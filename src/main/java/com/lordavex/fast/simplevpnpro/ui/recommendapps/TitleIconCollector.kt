/*
 * Sets each emitted drawable as the title view's left compound drawable and clears the other three
 * sides.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.graphics.drawable.Drawable
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

class TitleIconCollector(
    private val titleView: TextView?
) : FlowCollector<Drawable?> {
    override suspend fun emit(value: Drawable?) {
        // setCompoundDrawables uses the drawable's existing bounds, and a null value removes the
        // left icon.
        titleView?.setCompoundDrawables(value, null, null, null)
    }
}
