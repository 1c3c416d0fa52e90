/*
 * Forwards a scene button click to the service, and does nothing when there is no service.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.mobile.ads.AdService

private suspend fun sceneElementClick(service: AdService?, sceneIndex: Int, button: Int) {
    service?.onSceneElementClick(sceneIndex, button)
}
