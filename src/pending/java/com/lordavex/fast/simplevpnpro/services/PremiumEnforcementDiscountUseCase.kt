/*
 * Runs a discount flow for users without premium. Once the premium enforcement countdown reaches
 * zero, it records a discount flag in the config store and waits until billing offers show a
 * discounted price. It then schedules a discount push and stays suspended until premium becomes
 * active, when it cancels that push. Each step suspends on a flow, so invoke needs a coroutine
 * that lives as long as the watching should.
 */
package com.lordavex.fast.simplevpnpro.services

import android.content.Context
import com.lordavex.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.pushes.PushData
import com.lordavex.fast.simplevpnpro.services.pushes.PushManager
import com.lordavex.premium_status.PremiumStatusRepository
import app.config.ConfigStore
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class PremiumEnforcementDiscountUseCase(
    private val context: Context,
    private val settingsRepo: ConfigStore,
    private val premiumEnforcement: PremiumEnforcement,
    private val premiumRepo: PremiumStatusRepository,
    private val pushManager: PushManager,
    private val purchaseManager: PurchaseManager,
    private val appConfigRepository: AppConfigRepository
) {

    companion object {
        private const val ENFORCE_DISCOUNT_TAG = "premium_enforcement_discount"
        private const val PUSH_TAG = "prem_enf_disc_push"
    }

    /**
     * If premium is already active, the push is cancelled and nothing else runs. Otherwise the
     * steps run strictly in order, so the push is scheduled only after billing exposes a discount.
     */
    suspend operator fun invoke() {
        if (premiumRepo.isPremiumActive().first()) {
            pushManager.cancelPush(PUSH_TAG)
            return
        }

        awaitRemainTimeExpire()
        setDiscountAvailable()
        awaitDiscountAvailableInBilling()
        pushManager.schedulePush(getPushData(context))

        cancelPushIfPremiumObtainTask()
    }

    private suspend fun awaitDiscountAvailableInBilling() {
        purchaseManager.getAllOffers()
            .filter { it.isSuccess }
            .map { it.asSuccess().data }
            .filter { it.any { it.priceWithDiscountMicros != null } }
            .first()
    }

    /**
     * Maps the remaining time to an expired flag; only the first two emitted values are
     * considered.
     */
    private suspend fun awaitRemainTimeExpire() {
        premiumEnforcement.getRemainTimeIfStarted()
            .map { it <= 0L }
            .take(2)
            .filter { it }
            .first()
    }

    /**
     * Suspends until premium turns true, so a scheduled push is withdrawn once the user buys.
     */
    private suspend fun cancelPushIfPremiumObtainTask() {
        premiumRepo.isPremiumActive().filter { it }.first()
        pushManager.cancelPush(PUSH_TAG)
    }

    private suspend fun getPushData(context: Context): PushData {
        return PushData(
            PUSH_TAG,
            context.getString(R.string.discount_push_title),
            context.getString(R.string.discount_push_msg),
            secondsToMillis(60),
            R.id.nav_get_premium_v3
        )
    }

    /**
     * Writes the tag under the key that marks the discount as available.
     */
    private fun setDiscountAvailable() {
        settingsRepo.set("enforce_discount_tag", ENFORCE_DISCOUNT_TAG)
    }
}
