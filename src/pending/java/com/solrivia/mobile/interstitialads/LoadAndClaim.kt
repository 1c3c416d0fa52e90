package com.solrivia.mobile.interstitialads

import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.OneShotAnswer

/** Runs [load] and hands its result to [answer]. */
internal suspend fun InterstitialAdBase.loadAndClaim(
  answer: OneShotAnswer<InterstitialLoadResult>,
  loadParams: LoadParams,
) {
  // If load throws, answer is never called.
  answer(load(loadParams))
}
