/*
 * Loads the banner with the given size and parameters, then hands the load result to a one-shot
 * answer.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.OneShotAnswer
import com.solrivia.mobile.ads.AdSize

private suspend fun loadAndAnswer(
    answer: OneShotAnswer<BannerLoadResult>,
    view: BannerView,
    adSize: AdSize,
    loadParams: LoadParams
) {
    answer.invoke(
        view.load(
            adSize,
            loadParams
        )
    )
}
