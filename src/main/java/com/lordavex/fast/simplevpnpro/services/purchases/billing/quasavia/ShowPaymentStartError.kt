/*
 * Shows a short toast on the given activity with a fixed, hardcoded error message.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.app.Activity
import android.widget.Toast

internal fun showPaymentStartError(activity: Activity) {
    Toast.makeText(
        activity,
        "Произошла ошибка, попробуйте позднее",
        Toast.LENGTH_SHORT
    ).show()
}
