/*
 * Exposes switchScene as an Int callback forwarding the scene index to its ad.
 */
package com.solrivia.mobile.interstitialads

/** Function reference to [InterstitialAdBase.switchScene]. */
internal class SwitchSceneReference(private val receiver: InterstitialAdBase) : Function1<Int, Unit> {
  override fun invoke(sceneIndex: Int) {
    receiver.switchScene(sceneIndex)
  }
}
