/*
 * Reports whether a resource is a different instance from the current one, compared by reference,
 * and has finished loading.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage

internal fun isNotCurrentAndLoaded(
    current: Resourcer<List<ActiveTimePackage>>,
    resourcer: Resourcer<List<ActiveTimePackage>>,
): Boolean {
    return resourcer !== current && !resourcer.isLoading
}
