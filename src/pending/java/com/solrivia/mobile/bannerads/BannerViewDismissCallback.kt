/*
 * Wraps a banner view as a callback that dismisses it.
 */
package com.solrivia.mobile.bannerads

private class BannerViewDismissCallback(
    private val view: BannerView
) : () -> Unit {
    override fun invoke() {
        view.dismiss()
    }
}
