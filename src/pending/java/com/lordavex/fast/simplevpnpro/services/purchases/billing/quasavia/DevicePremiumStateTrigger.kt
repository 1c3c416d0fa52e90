/*
 * Builds a flow of device premium state resources for one fixed user token, driven by the billing
 * object's update trigger. Each trigger value hands off to emitPremiumState, which sends the
 * request's results into the returned flow.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import tk.Flow
import tk.transformLatest

internal class DevicePremiumStateTrigger(
    private val billing: BillingQuasavia
) : (String) -> Flow<Resourcer<DevicePremiumStateResponse>> {
    // Every trigger restarts the premium state request for the given token.
    override fun invoke(token: String): Flow<Resourcer<DevicePremiumStateResponse>> {
        // The lambda runs with the transform's collector as receiver, so emitPremiumState writes
        // straight into this flow. The trigger's own value is ignored; only the token passed to
        // invoke is used.
        return billing.updateDevicePremiumStateTrigger.transformLatest {
            billing.emitPremiumState(
                collector = this,
                userToken = token
            )
        }
    }
}
