/*
 * Shows a loaded ad. Any result other than Success throws ClassCastException at the cast.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.mobile.ads.AdService
import com.solrivia.mobile.ads.AdSize

private suspend fun showLoadedResult(view: BannerView, adSize: AdSize, result: AdService.Result) {
    view.show(adSize, (result as AdService.Result.Success).loadResult)
}
