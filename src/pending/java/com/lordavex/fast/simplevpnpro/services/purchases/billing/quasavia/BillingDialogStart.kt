/*
 * Opens the Quasavia SDK payment screen on the given activity with the given configuration.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.configuration.PaymentConfiguration

internal fun billingDialogStart(
    configuration: PaymentConfiguration,
    activity: Activity,
) {
    // The cast throws ClassCastException if the activity is not an AppCompatActivity.
    QuasaviaSDK.instance.start(configuration, activity as AppCompatActivity, 136)
}
