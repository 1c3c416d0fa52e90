// Stand-in for the Quasavia payment SDK (ru.quasavia.sdk), served by no registry.
// It opens no payment form and takes no money: the payment screen it starts returns at once
// with a failed transaction. Only a test's own call can hand the app another result.
package ru.quasavia.sdk.configuration

import android.app.Activity
import android.content.Intent
import ru.quasavia.sdk.ui.PaymentActivity

class QuasaviaSDK private constructor() {

    enum class TransactionStatus { Succeeded, Failed }

    fun start(configuration: PaymentConfiguration, activity: Activity, requestCode: Int) {
        val intent = Intent(activity, PaymentActivity::class.java)
            .putExtra(PaymentActivity.EXTRA_INVOICE_ID, configuration.paymentData.invoiceId)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        private val sdk = QuasaviaSDK()

        @JvmStatic
        fun getInstance(): QuasaviaSDK = sdk
    }
}
