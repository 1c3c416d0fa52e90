/*
 * Shows an alert dialog saying payment is not available now. Its message is the fail reason from a
 * pay-start response, and its single button closes it.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartResponse

/**
 * Returns the dialog after it has already been shown.
 */
internal fun showPaymentErrorDialog(activity: Activity, payStart: PayStartResponse): AlertDialog =
    AlertDialog.Builder(activity)
        .setTitle(R.string.payment_not_available_now)
        .setMessage(payStart.fail_reason)
        .setNegativeButton(R.string.ok, ::onDismissClicked)
        .show()

/**
 * Matches the DialogInterface.OnClickListener signature, so it can be passed by reference as the
 * negative button handler.
 */
@Suppress("UnusedParameter")
private fun onDismissClicked(di: DialogInterface, i: Int) = di.dismiss()
