/*
 * Feeds specialOfferData from the home view model into a SpecialOfferCollector holding the
 * discount and price texts while the fragment's view is resumed.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatOnResumedSpecialOfferPrice(
    fragment: Fragment,
    homeFragment: HomeFragment,
    discountText: TextView,
    priceDescription: TextView
) {
    // Reading viewLifecycleOwner throws when the fragment has no view.
    val viewLifecycle = fragment.viewLifecycleOwner
    viewLifecycle.lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.RESUMED
    ) {
        homeFragment.viewModel.specialOfferData.collect(
            SpecialOfferCollector(
                discountText = discountText,
                priceDescription = priceDescription
            )
        )
    }
}
