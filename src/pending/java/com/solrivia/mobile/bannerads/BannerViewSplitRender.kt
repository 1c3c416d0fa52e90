/*
 * Shows a split-bid banner by first routing display tracking for the request, then rendering the
 * descriptor's ad size and load result.
 */
package com.solrivia.mobile.bannerads

private suspend fun showSplitBanner(
    controller: BannerSplitBidController,
    requestId: String,
    view: BannerView,
    descriptor: BannerSplitBidController.ShowDescriptor
) {
    controller.routeDisplayTracking(requestId)
    view.show(
        adSize = descriptor.adSize,
        loadResult =  descriptor.result.loadResult
    )
}
