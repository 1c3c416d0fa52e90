/*
 * For one token result, builds the device premium state flow by folding the result through a
 * loading, a success and an error handler. It then emits that whole flow into the collector.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.util.Log

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DevicePremiumStateFlatMap(private val quasavia: BillingQuasavia) {

    suspend operator fun invoke(collector: FlowCollector<Resourcer<DevicePremiumStateResponse>>, tokenRes: Resourcer<String>) {
        Log.d(quasavia.tag, "devicePremiumStateFlow tokenRes - ${tokenRes::class.java.simpleName}")

        val responseFlow = tokenRes.fold(
            DevicePremiumStateFoldLoading,
            DevicePremiumStateFoldSuccess(quasavia),
            DevicePremiumStateFoldError,
        )

        // emitAll returns only after responseFlow completes, so the caller stays suspended until
        // then.
        collector.emitAll(responseFlow)
    }
}
