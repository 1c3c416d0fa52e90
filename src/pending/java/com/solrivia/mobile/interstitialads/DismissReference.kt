/*
 * Gives a no-argument callback that dismisses the ad it holds.
 */
package com.solrivia.mobile.interstitialads

/** Function reference to [InterstitialAdBase.dismiss]. */
internal class DismissReference(private val receiver: InterstitialAdBase) : Function0<Unit> {
  override fun invoke() {
    receiver.dismiss()
  }
}
