package com.solrivia.mobile.interstitialads

import kotlinx.coroutines.CancellationException

/** The scene's own click: notifies the publisher, then reports the scene click and the ad click. */
internal suspend fun InterstitialAdBase.runSceneClick(sceneIndex: Int, url: String) {
  try {
    onClicked?.invoke()
  } catch (cause: CancellationException) {
    // Cancellation is rethrown untouched so it is not logged as a publisher failure.
    throw cause
  } catch (cause: Throwable) {
    flowLog("publisher-callback-threw", "onClicked: ${cause.message}")
    rethrowToHost(cause)
  }
  adService.onSceneClick(sceneIndex, url)
  adService.onAdClick()
}
