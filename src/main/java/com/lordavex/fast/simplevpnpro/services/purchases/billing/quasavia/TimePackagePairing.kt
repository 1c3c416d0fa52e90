/*
 * Puts a device premium state resource, held as a string resource, together with a list of time
 * package usages into one pair. Both values pass through unchanged, so they can move on as one
 * value. It keeps no state.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageUsage

internal object TimePackagePairing : suspend (
    Resourcer<String>,
    List<TimePackageUsage>
) -> Pair<Resourcer<String>, List<TimePackageUsage>> {

    override suspend fun invoke(
        devicePremiumState: Resourcer<String>,
        timePackageUsages: List<TimePackageUsage>
    ): Pair<Resourcer<String>, List<TimePackageUsage>> = devicePremiumState to timePackageUsages

}
