/*
 * Feeds specialOfferAfterTimeoutData from the home view model into a
 * SpecialOfferAfterTimeoutCollector wrapping the two description texts, collecting only while the
 * fragment's view is resumed.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatOnResumedSpecialOfferDescription(
    fragment: Fragment,
    homeFragment: HomeFragment,
    descriptionTextFirst: TextView,
    descriptionTextSecond: TextView
) {
    val viewLifecycle = fragment.viewLifecycleOwner
    // Suspends until the view is destroyed, so callers launch it in a separate coroutine.
    viewLifecycle.lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.RESUMED
    ) {
        homeFragment.viewModel.specialOfferAfterTimeoutData.collect(
            SpecialOfferAfterTimeoutCollector(
                descriptionTextFirst = descriptionTextFirst,
                descriptionTextSecond = descriptionTextSecond
            )
        )
    }
}
