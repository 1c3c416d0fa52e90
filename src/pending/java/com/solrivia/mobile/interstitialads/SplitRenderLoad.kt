package com.solrivia.mobile.interstitialads

/**
 * Marks the bid for [requestId] as displayed, then loads the dialog from the
 * descriptor's load result. A failed setDisplayedBid is only logged.
 */
internal suspend fun InterstitialAdBase.loadSplitDialog(
    requestId: String,
    descriptor: InterstitialAdBase.ShowDescriptor
): AdDialog.LoadResult {
    // Marking runs before the dialog load, so the bid counts as displayed even if loading fails.
    val ok = adService.setDisplayedBid(requestId)
    if (!ok) flowLog("bidding-load", "setDisplayedBid evaluate failed")
    return loadDialog(descriptor.result.loadResult)
}
