package com.solrivia.mobile.interstitialads

import com.solrivia.mobile.ads.AdService

/** Loads the dialog for a successful ad service result. */
internal suspend fun InterstitialAdBase.loadDeferredDialog(result: AdService.Result): AdDialog.LoadResult {
  // A non-Success result throws ClassCastException, so callers must pass a success.
  val success = result as AdService.Result.Success
  return loadDialog(success.loadResult)
}
