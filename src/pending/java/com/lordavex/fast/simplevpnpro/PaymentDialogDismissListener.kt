/*
 * Clears the activity's isDialogShown flag whenever the payment dialog closes, so a later payment
 * failure can show a new one.
 */
package com.lordavex.fast.simplevpnpro

import android.content.DialogInterface

class PaymentDialogDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        activity.isDialogShown = false
    }

}
