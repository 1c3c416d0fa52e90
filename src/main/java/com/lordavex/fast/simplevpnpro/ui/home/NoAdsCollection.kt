/*
 * Suspends while it collects hideNoAdsBtn, toggling the given no-ads button on each emission.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.widget.TextView

internal suspend fun HomeFragment.collectNoAdsVisibility(btnNoAds: TextView) =
    viewModel.hideNoAdsBtn.collect(NoAdsVisibilityCollector(btnNoAds))
