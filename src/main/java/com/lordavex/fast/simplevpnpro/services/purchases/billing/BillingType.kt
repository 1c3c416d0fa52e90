/*
 * Names the two backends a BillingService reports through its type.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing

enum class BillingType {
    GOOGLE, CLOUD_PAYMENT
}
