/*
 * On Android 13 and later, if no rationale is due, shows NotificationRequestDialog. Otherwise,
 * including on every older version, it falls back to showDialogIfPossibleOpenSystemSettings.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.Manifest
import android.os.Build
import com.lordavex.fast.simplevpnpro.ui.notificationrequest.NotificationRequestDialog

internal fun HomeFragment.showNotificationPermissionRequest() {
  if (
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
    !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
  ) {
    NotificationRequestDialog.newInstance(false)
      .show(parentFragmentManager, null)
  } else {
    showDialogIfPossibleOpenSystemSettings()
  }
}
