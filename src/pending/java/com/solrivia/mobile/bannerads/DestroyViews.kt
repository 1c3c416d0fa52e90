package com.solrivia.mobile.bannerads

import com.solrivia.mobile.ads.AdView

/**
 * Destroys views in list order, and any Throwable, including cancellation, is swallowed.
 */
private suspend fun destroyViews(sceneViews: List<AdView>) {
    sceneViews.forEach {
        try {
            it.destroy()
        } catch (_: Throwable) {
            // Teardown must not throw - one failing view cannot stop the other destroys.
        }
    }
}
