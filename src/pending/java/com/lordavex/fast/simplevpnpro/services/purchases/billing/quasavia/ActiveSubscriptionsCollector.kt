/*
 * Turns a pair of premium-state results, an earlier loading state and the current one, into the
 * subscription list result sent downstream, or into null when there is no current result. A
 * successful response yields the transformed subscriptions when any are active. Otherwise it
 * yields an Error when quasavia reports that the fail reason changed relative to the earlier
 * state, and an empty list in every other case.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.purchases.PaymentFailedException
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.hasActiveSubscriptions

import kotlinx.coroutines.flow.FlowCollector

class ActiveSubscriptionsCollector(
    private val downstream: FlowCollector<Resourcer<List<Any>>?>,
    private val quasavia: BillingQuasavia,
) : FlowCollector<Pair<Resourcer<DevicePremiumStateResponse>?, Resourcer<DevicePremiumStateResponse>?>> {

    override suspend fun emit(value: Pair<Resourcer<DevicePremiumStateResponse>?, Resourcer<DevicePremiumStateResponse>?>) {
        val (loadingState, currDevicePremiumStateRes) = value
        val emitItem: Resourcer<List<Any>>? = when {
            // Branch order matters: active subscriptions are checked first, so a success that has
            // both active subscriptions and a changed fail reason still emits the subscriptions.
            currDevicePremiumStateRes?.isSuccess == true -> {
                val finalData = currDevicePremiumStateRes.asSuccess().data
                val isSubSuccess = finalData.hasActiveSubscriptions()

                when {
                    isSubSuccess -> {
                        currDevicePremiumStateRes.map { ActiveSubscriptionsTransform(it) }
                    }

                    // The earlier state is compared through its data, which is passed as null when
                    // the first pair element is null.
                    quasavia.isFailReasonChanged(
                        finalData,
                        loadingState?.data,
                    ) -> {
                        Resourcer.Error(PaymentFailedException(finalData.fail_reason))
                    }

                    else -> {
                        Resourcer.Success(emptyList())
                    }
                }
            }

            // A missing signed-in user is reported as an empty subscription list rather than as an
            // error.
            currDevicePremiumStateRes?.error is Authenticator.UserIsNullException -> {
                Resourcer.Success(emptyList())
            }

            // Any other non-null, non-success result goes through ActiveSubscriptionsFallback.
            currDevicePremiumStateRes != null -> {
                currDevicePremiumStateRes.map { ActiveSubscriptionsFallback(it) }
            }

            else -> {
                null
            }
        }

        // Null is emitted as well, so downstream must accept a null item.
        downstream.emit(emitItem)
    }
}
