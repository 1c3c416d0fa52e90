/*
 * Reduces a billing premium-state resource and two flags to a Resourcer of ButtonPresence,
 * checking them in order: a login or logout in progress gives Loading, an active Firebase
 * subscription gives Success at once, and otherwise the billing resource is mapped.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse

/** Преобразует billing-ресурс и флаги подписки в конечное состояние [ButtonPresence]. */
internal object ButtonPresenceCombiner {
    /** Вычисляет итоговое состояние кнопок; во время входа/выхода возвращает загрузку. */
    fun combine(
        premiumStatusFromBilling: Resourcer<DevicePremiumStateResponse>,
        hasActiveFirebaseSubscription: Boolean,
        isLoggingInOrOut: Boolean,
    ): Resourcer<ButtonPresence> {
        if (isLoggingInOrOut) return Resourcer.Loading()
        if (hasActiveFirebaseSubscription) {
            val billingData = premiumStatusFromBilling.data
            // Billing counts as active only for a successful resource whose data is non-null and
            // not canceled; a Loading or Error billing state just yields false here.
            val hasActiveBillingSubscription = premiumStatusFromBilling.isSuccess &&
                billingData != null &&
                !billingData.is_canceled
            return Resourcer.Success(
                ButtonPresence(
                    true,
                    false,
                    false,
                    hasActiveBillingSubscription,
                ),
            )
        }

        // Without a Firebase subscription, a canceled response maps to false, true, the restore
        // flag, false.
        return premiumStatusFromBilling.map { response -> response.toButtonPresence() }
    }

    /** Преобразует ответ cloud-billing в presence-состояние кнопок. */
    private fun DevicePremiumStateResponse.toButtonPresence() = ButtonPresence(
        false,
        is_canceled,
        is_restore_available,
        !is_canceled,
    )
}
