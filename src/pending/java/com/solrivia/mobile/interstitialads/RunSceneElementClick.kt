package com.solrivia.mobile.interstitialads

/**
 * Records a tap on an element of a scene with the ad service.
 *
 * Not forwarded to the publisher's `onClicked`.
 */
internal suspend fun InterstitialAdBase.runSceneElementClick(sceneIndex: Int, elementIndex: Int) {
  // Nothing is caught, so failures from the ad service reach the caller.
  adService.onSceneElementClick(sceneIndex, elementIndex)
}
