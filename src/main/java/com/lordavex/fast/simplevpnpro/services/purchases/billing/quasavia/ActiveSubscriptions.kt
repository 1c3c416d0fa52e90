/*
 * Accepts a new subscriptions resource only when it is another instance by reference (!==) and not
 * loading.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Subscription

internal fun currentSubscriptions(
    current: Resourcer<List<Subscription>>,
    new: Resourcer<List<Subscription>>
): Boolean = new !== current && !new.isLoading()
