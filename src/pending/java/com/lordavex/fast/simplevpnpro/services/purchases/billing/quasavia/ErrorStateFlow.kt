/*
 * Turns a throwable into a device premium state flow built from one error resource carrying that
 * throwable. A failure can then stand wherever such a flow is expected.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import tk.Flow
import tk.flowOf

internal object ErrorStateFlow : (Throwable, String) -> Flow<Resourcer<DevicePremiumStateResponse>> {
    override fun invoke(throwable: Throwable, uid: String): Flow<Resourcer<DevicePremiumStateResponse>> {
        return flowOf(
            Resourcer.Error(throwable)
        )
    }
}
