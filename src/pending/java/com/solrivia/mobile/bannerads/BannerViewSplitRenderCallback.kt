/*
 * Wraps a banner view as a callback that forwards the session id and show descriptor to
 * startSplitRender.
 */
package com.solrivia.mobile.bannerads

private class BannerViewSplitRenderCallback(
    private val view: BannerView
) : (String, BannerSplitBidController.ShowDescriptor) -> Unit {
    override fun invoke(sessionId: String, descriptor: BannerSplitBidController.ShowDescriptor) {
        view.startSplitRender(sessionId, descriptor)
    }
}
