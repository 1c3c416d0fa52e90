/*
 * Applies the two description strings of a post-timeout offer to their text views, one view per
 * string.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialOfferAfterTimeoutCollector(
    private val descriptionTextFirst: TextView,
    private val descriptionTextSecond: TextView
) : FlowCollector<HomeViewModel.SpecialOfferAfterTimeoutData> {

    override suspend fun emit(data: HomeViewModel.SpecialOfferAfterTimeoutData) {
        // An empty string hides its view instead of showing blank text; the second view follows
        // the same rule on its own, so either view can show alone.
        if (data.descriptionTextFirst.isEmpty())
            descriptionTextFirst.visibility = View.GONE
        else {
            descriptionTextFirst.visibility = View.VISIBLE
            descriptionTextFirst.text = data.descriptionTextFirst
        }

        if (data.descriptionTextSecond.isEmpty())
            descriptionTextSecond.visibility = View.GONE
        else {
            descriptionTextSecond.visibility = View.VISIBLE
            descriptionTextSecond.text = data.descriptionTextSecond
        }
    }
}
