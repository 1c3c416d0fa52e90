// Stand-in for the Quasavia payment SDK (ru.quasavia.sdk), served by no registry.
// The payment screen of the stand-in: it charges nothing and answers with a failed transaction.
package ru.quasavia.sdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ru.quasavia.sdk.configuration.QuasaviaSDK

class PaymentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED, unpaidResult())
        finish()
    }

    companion object {
        const val EXTRA_INVOICE_ID = "InvoiceId"

        fun unpaidResult(): Intent = Intent()
            .putExtra("TransactionStatus", QuasaviaSDK.TransactionStatus.Failed)
            .putExtra("TransactionReasonCode", 0)
    }
}
