/*
 * Premium check on a device state that can be called on a null reference.
 */
@file:JvmName("DevicePremiumStateResponseKt")

package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import java.util.Date

fun DevicePremiumStateResponse?.hasActiveSubscriptions(): Boolean {
    if (this == null) {
        return false
    }

    // Requires type premium or premium_trial and a non-null expiry after now; otherwise returns
    // false.
    return (this.premium_type == "premium" || this.premium_type == "premium_trial") && ((this.premium_expire?.after(Date())) ?: false)
}
