/*
 * Picks one of two subscription lists based on the outcome of a device premium state resource, and
 * returns the chosen list paired with that same resource so later steps still see its status. It
 * is a stateless suspend function object.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Subscription

internal object ActiveSubscriptionsSelector : suspend (
    Pair<List<Subscription>, List<Subscription>>,
    Resourcer<DevicePremiumStateResponse>
) -> Pair<List<Subscription>, Resourcer<DevicePremiumStateResponse>> {

    // Takes the second list when the resource succeeded, the first one otherwise.
    override suspend fun invoke(
        subscriptions: Pair<List<Subscription>, List<Subscription>>,
        resource: Resourcer<DevicePremiumStateResponse>
    ): Pair<List<Subscription>, Resourcer<DevicePremiumStateResponse>> {
        // Any resource whose isSuccess is false selects the first list, whatever else it holds.
        // For example, a loading or error resource yields subscriptions.first.
        return when (resource.isSuccess) {
            true -> subscriptions.second to resource
            else -> subscriptions.first to resource
        }
    }
}
