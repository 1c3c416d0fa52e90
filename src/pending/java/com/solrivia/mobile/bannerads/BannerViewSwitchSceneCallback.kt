/*
 * Wraps a banner view as a callback that switches it to a scene index.
 */
package com.solrivia.mobile.bannerads

private class BannerViewSwitchSceneCallback(
    private val view: BannerView
) : (Int) -> Unit {
    override fun invoke(sceneIndex: Int) {
        view.switchScene(sceneIndex)
    }
}
