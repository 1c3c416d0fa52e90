/*
 * Shows a cancelable one-button dialog offering a one-hour premium trial. Showing it marks the
 * banner as shown in the view model. Any dismissal starts premium enforcement if it has not
 * started yet, then replays a connect click.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R

internal fun HomeFragment.showPremEnforceStartedBannerDialog() {
  // Без активности баннер не показываем.
  val activity = this.activity as MainActivity? ?: return

  val dialogView = layoutInflater.inflate(R.layout.dialog_ok, null)
  val messageTV = dialogView.findViewById<TextView>(R.id.messageTV)
  messageTV.text = "Открываем Вам Премиум на 1 час. Протестируйте бесплатно!"

  val builder = AlertDialog.Builder(activity, R.style.CustomDialog)
    .setView(dialogView)
    .setCancelable(true)
  val dialog = builder.create()

  dialogView.findViewById<Button>(R.id.btnOk).setOnClickListener {
    dialog.dismiss()
  }

  // The banner is marked on show rather than on creation, so it only counts as shown once it is
  // really visible.
  dialog.setOnShowListener {
    viewModel.markPremiumEnforcementStartBannerAsShown()
  }

  // Because setCancelable(true) is set, this also runs on a back press or an outside tap, not just
  // on OK.
  dialog.setOnDismissListener {
    viewModel.startPremiumEnforcementIfNotStarted()
    connectButtonListener.onClick(connectButton)
  }

  dialog.show()
}
