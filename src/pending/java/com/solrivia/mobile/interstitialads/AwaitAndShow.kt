package com.solrivia.mobile.interstitialads

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Waits for [job] and presents the window, or reports the creative as bad when it failed to load.
 *
 * Any failure on the way clears the showing flag before it is rethrown.
 */
internal suspend fun InterstitialAdBase.awaitAndShow(job: Deferred<AdDialog.LoadResult>) {
  try {
    // await rethrows the job's failure or cancellation, which the catch below also handles.
    when (val result = job.await()) {
      AdDialog.LoadSuccess -> adDialog.show(
        AdDialog.ShowProps(),
        AdDialog.ShowEvents(
          { reportClosed() },
          { reportDisplayed() },
          { error -> reportScope.launch { reportBadCreative(error) } },
          { flowLogNow("ad-window-lost") },
        ),
      )
      is AdDialog.LoadFailure -> {
        // No window is shown for a creative that failed to load.
        reportBadCreative(result.error)
      }
    }
  } catch (cause: Throwable) {
    // Release the showing flag so a later show is not refused.
    adShowing = false
    throw cause
  }
}
