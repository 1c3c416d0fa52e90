/*
 * Suspends for the life of the view and calls showNotificationPermissionRequest each time it
 * reaches RESUMED.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun HomeFragment.requestNotificationPermissionOnResumed() {
  viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
    showNotificationPermissionRequest()
  }
}
