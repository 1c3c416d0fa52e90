package com.solrivia.mobile.bannerads

import android.view.View

/** Viewability check used by the banner's display tracker. */
private class ContainerViewableCheck : (View) -> Boolean {
    /**
     * Holds no state and passes every view to BannerView.containerViewable.
     */
    override fun invoke(view: View): Boolean =
        BannerView.containerViewable(view)
}
