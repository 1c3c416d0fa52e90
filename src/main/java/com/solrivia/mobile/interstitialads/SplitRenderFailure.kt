package com.solrivia.mobile.interstitialads

// Maps a split render error to a dialog load failure.
internal fun splitRenderFailure(e: Throwable): AdDialog.LoadResult =
    AdDialog.LoadFailure(e.message ?: "render failed")
