/*
 * A cold flow that emits Loading, waits for the authenticator's first non-loading user state, then
 * emits either that state's error or the result of devicePremiumState called with the user's
 * token.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Загрузка премиум-статуса устройства с сервера подписок.
 */
internal fun SubscriptionViewModel.premiumStatusFromBilling(): Flow<Resourcer<DevicePremiumStateResponse>> = flow {
    emit(Resourcer.Loading())
    val userStateRes = authenticator.getUserState().first { !it.isLoading }

    if (userStateRes.isError) {
        val error = userStateRes.asError().error
        emit(Resourcer.Error(error))
        return@flow
    }

    // Exceptions from the web call are emitted as Error, so the flow completes normally.
    try {
        val user = userStateRes.asSuccess().data
        val result = webservice.devicePremiumState(user.token)
        emit(Resourcer.Success(result))
    } catch (e: Throwable) {
        emit(Resourcer.Error(e))
    }
}
