// Stand-in for the Quasavia payment SDK (ru.quasavia.sdk), served by no registry.
package ru.quasavia.sdk.api.models

class PaymentDataPayer(val phone: String?)
