/*
 * Passes the view model's subscribe-banner URL values to a collector given the banner view and
 * this fragment.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun HomeFragment.observeTgSubscribeBanner(view: View) {
    // Collection runs only while resumed and starts over on each resume.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.tgSubscribeBannerUrl.collect(TelegramBannerCollector(view, this@observeTgSubscribeBanner))
    }
}
