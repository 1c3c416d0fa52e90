/*
 * Maps a device premium state response to an empty subscription list and ignores the response. It
 * has the same function type as ToSubscriptions, which returns one subscription instead.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Subscription

internal object EmptySubscriptions : (DevicePremiumStateResponse) -> List<Subscription> {

    override fun invoke(response: DevicePremiumStateResponse): List<Subscription> {
        return emptyList()
    }
}
