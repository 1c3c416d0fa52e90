/*
 * Logs a debug line, builds the premium state request flow for the given user token and forwards
 * its values into the collector. DevicePremiumStateTrigger calls this for each trigger value.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.util.Log
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import tk.FlowCollector
import tk.emitAll

suspend fun BillingQuasavia.emitPremiumState(
    collector: FlowCollector<Resourcer<DevicePremiumStateResponse>>,
    userToken: String
) {
    Log.d(tag, "devicePremiumStateFlow trigger")
    val flow = createPremiumStateRequestFlow(userToken)
    collector.emitAll(flow)
}
