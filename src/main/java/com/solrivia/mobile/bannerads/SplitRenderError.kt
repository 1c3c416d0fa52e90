package com.solrivia.mobile.bannerads

/**
 * Unlike onClicked failures, these errors get no flow log and no host rethrow.
 */
private suspend fun onSplitRenderError(callbackError: Throwable) {
    // Split render failures are ignored.
}
