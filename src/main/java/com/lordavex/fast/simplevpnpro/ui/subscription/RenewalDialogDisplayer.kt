package com.lordavex.fast.simplevpnpro.ui.subscription

import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.showOkCancelDialog
import kotlinx.coroutines.flow.first

/**
 * Показывает диалог подтверждения включения продления подписки.
 */
internal object RenewalDialogDisplayer {
    /**
     * Отображает диалог продления и, при подтверждении, включает продление.
     *
     * Текст диалога зависит от того, активна ли ещё премиум-подписка.
     */
    suspend fun displayRenewalDialog(
        model: SubscriptionViewModel,
        fragment: Fragment,
    ) {
        // Only the current value is read. first() suspends until the flow emits once.
        val hasActivePremiumSubscription = model.hasActivePremiumSubscription.first()
        val enableRenewalInfoRes = if (hasActivePremiumSubscription) {
            R.string.auto_renewal_enable_msg_not_expired
        } else {
            R.string.auto_renewal_enable_msg_expired
        }

        // Renewal is requested only when the user confirms with OK. No action is passed for
        // cancel.
        fragment.showOkCancelDialog(
            msgResId = enableRenewalInfoRes,
            onOk = { enableRenewalOnConfirm(model) },
        )
    }

    /** Отправляет запрос на включение продления подписки. */
    private fun enableRenewalOnConfirm(model: SubscriptionViewModel) {
        model.submitEnableRenewal()
    }
}
