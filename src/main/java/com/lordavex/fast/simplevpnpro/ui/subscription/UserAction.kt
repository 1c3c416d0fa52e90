/*
 * Closed set of subscription-screen user actions, each a stateless singleton.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

sealed interface UserAction {
    data object BuyHours : UserAction
    data object CancelRenewal : UserAction
    data object RestoreRenewal : UserAction
    data object Invoices : UserAction
}
