/*
 * Starts the authorization flow of the billing object's authenticator.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import kotlinx.coroutines.CoroutineScope

internal fun BillingQuasavia.authorizeUser(
    scope: CoroutineScope
) {
    authenticator.startAuthorizeFlow()
}
