// Stand-in for the Quasavia payment SDK (ru.quasavia.sdk), served by no registry.
package ru.quasavia.sdk.configuration

class PaymentConfiguration(
    val publicId: String,
    val paymentData: PaymentData,
    val options: Any?,
)
