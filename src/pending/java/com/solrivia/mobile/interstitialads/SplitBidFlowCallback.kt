package com.solrivia.mobile.interstitialads

/**
 * Function reference to [InterstitialAdBase.startSplitRender] used by the
 * split bid flow.
 */
internal class SplitBidFlowCallback(private val receiver: InterstitialAdBase) :
    (String, InterstitialAdBase.ShowDescriptor) -> Unit {
    /**
     * Forwards the request id and descriptor unchanged to startSplitRender on the receiver.
     */
    override fun invoke(requestId: String, descriptor: InterstitialAdBase.ShowDescriptor) {
        receiver.startSplitRender(requestId, descriptor)
    }
}
