package com.solrivia.mobile

/**
 * Clears the win, loss and expiry actions on this result.
 */
internal fun BidResult.Success.clearActions() {
    // Afterwards, none of the three actions can be reached through this result.
    notifyWinAction = null
    notifyLossAction = null
    onExpired = null
}
