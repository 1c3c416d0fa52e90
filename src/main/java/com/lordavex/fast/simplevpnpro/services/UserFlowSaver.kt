/*
 * Keeps the name of the user flow in ConfigStore and attaches it to purchase info. startedFlow
 * falls back to the NOT_YET_REGISTERED name and originalStartedFlow to an empty string. Each
 * builder call reads the latest stored values through first().
 */
package com.lordavex.fast.simplevpnpro.services

import app.config.ConfigStore
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.services.purchases.PurchaseExtraInfo
import com.lordavex.fast.simplevpnpro.ui.UserFlowType
import com.lordavex.fast.simplevpnpro.ui.parseUserFlowType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UserFlowSaver(private val settingRepository: ConfigStore) {
    val startedFlow = settingRepository.getString("user_flow", UserFlowType.NOT_YET_REGISTERED.meta.flowName)
    val startedFlowType = startedFlow.map { it.parseUserFlowType() }
    val originalStartedFlow = settingRepository.getString("original_user_flow", "")

    suspend fun buildPurchaseInfo(paywallViewModel: PaywallViewModel): PurchaseExtraInfo {
        return buildPurchaseInfo(paywallViewModel.paywallTag)
    }

    suspend fun buildPurchaseInfo(paywallTag: String): PurchaseExtraInfo {
        val from = startedFlow.first()
        val original = originalStartedFlow.first()
        return PurchaseExtraInfo(from, original, paywallTag)
    }

    /**
     * The current flow is read before it is overwritten, so original_user_flow keeps the earlier
     * name; calling this twice stores the DEFAULT name as the original.
     */
    suspend fun switchFlowToDefault() {
        val start = startedFlow.first()
        settingRepository.set("original_user_flow", start)
        settingRepository.set("user_flow", UserFlowType.DEFAULT.meta.flowName)
    }

    /**
     * Leaves original_user_flow untouched.
     */
    fun trackFlowStarted(flow: String) {
        settingRepository.set("user_flow", flow)
    }
}
