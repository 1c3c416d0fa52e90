/*
 * Turns a device premium state response into a one-element subscription list through the
 * response's own toSubscription conversion. It shares its function type with EmptySubscriptions.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Subscription

internal object ToSubscriptions : (DevicePremiumStateResponse) -> List<Subscription> {

    override fun invoke(response: DevicePremiumStateResponse): List<Subscription> {
        return listOf(response.toSubscription())
    }
}
