package com.solrivia.mobile.interstitialads

/**
 * The creative reported one of its own elements failing to load.
 *
 * Only reported to the ad service; `onError` is not called here.
 */
internal suspend fun InterstitialAdBase.runSceneError(sceneIndex: Int, error: String) {
  // Nothing is caught, so failures from the ad service reach the caller.
  adService.onSceneError(sceneIndex, error)
}
