/*
 * Shows an alert for payment failures emitted by a flow, one dialog at a time. The activity's
 * isDialogShown flag is shared state: it is set here before the dialog opens and cleared by
 * PaymentDialogDismissListener when it closes.
 */
package com.lordavex.fast.simplevpnpro

import android.app.AlertDialog
import com.lordavex.fast.simplevpnpro.services.purchases.PaymentFailedException
import kotlinx.coroutines.flow.FlowCollector

class PaymentErrorCollector(private val activity: MainActivity) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        // Throwables of other types are ignored, and a failure that arrives while a dialog is open
        // is dropped rather than queued.
        if (value is PaymentFailedException && !activity.isDialogShown) {
            activity.isDialogShown = true
            AlertDialog.Builder(activity)
                .setTitle(R.string.payment_failed)
                .setMessage(value.message)
                .setOnDismissListener(PaymentDialogDismissListener(activity))
                .setNegativeButton(R.string.ok, PaymentDialogOkListener)
                .show()
        }
    }

}
