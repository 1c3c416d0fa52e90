// Stand-in for the Quasavia payment SDK (ru.quasavia.sdk), served by no registry.
package ru.quasavia.sdk.configuration

import ru.quasavia.sdk.api.models.PaymentDataPayer

class PaymentData(
    val amount: String,
    val currency: String,
    val invoiceId: String,
    val description: String,
    val accountId: String,
    val email: String?,
    val payer: PaymentDataPayer?,
    val jsonData: String,
)
