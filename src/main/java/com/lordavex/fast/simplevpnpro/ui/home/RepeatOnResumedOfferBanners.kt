/*
 * Feeds the view model's specialOfferRemainTime flow into a SpecialOfferTimerCollector holding the
 * offer banners and remaining-time text, only while the fragment's view is resumed.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatOnResumedOfferBanners(
    fragment: Fragment,
    homeFragment: HomeFragment,
    offerBanner: View,
    offerBannerAfter: View,
    tgSubscribeBanner: View,
    remainTime: TextView
) {
    val viewLifecycle = fragment.viewLifecycleOwner
    viewLifecycle.lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.RESUMED
    ) {
        // Collection is cancelled on pause and rerun with a new collector on resume, so values
        // emitted while paused are seen only if the flow replays them.
        homeFragment.viewModel
            .specialOfferRemainTime
            .collect(
                SpecialOfferTimerCollector(
                    offerBanner,
                    offerBannerAfter,
                    tgSubscribeBanner,
                    remainTime
                )

            )
    }
}
