/*
 * Closes the payment-failure dialog when its button is pressed, whichever button it is.
 */
package com.lordavex.fast.simplevpnpro

import android.content.DialogInterface

object PaymentDialogOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
