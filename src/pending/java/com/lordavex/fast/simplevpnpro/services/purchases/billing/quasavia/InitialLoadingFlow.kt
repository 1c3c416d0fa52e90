/*
 * Produces, for whatever user token is passed, a device premium state flow built from one loading
 * resource. It matches the shape of the other token-to-flow factories here.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import tk.Flow
import tk.flowOf

internal object InitialLoadingFlow : (String) -> Flow<Resourcer<DevicePremiumStateResponse>> {

    override fun invoke(userToken: String): Flow<Resourcer<DevicePremiumStateResponse>> {
        return flowOf(
            Resourcer.Loading()
        )
    }

}
