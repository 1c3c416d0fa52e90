/*
 * Exposes flowLog as a two-argument callback, passing a possibly null message through unchanged.
 */
package com.solrivia.mobile.interstitialads

/** Function reference to [InterstitialAdBase.flowLog]. */
internal class FlowLogReference(private val receiver: InterstitialAdBase) : Function2<String, String?, Unit> {
  override fun invoke(step: String, message: String?) {
    receiver.flowLog(step, message)
  }
}
