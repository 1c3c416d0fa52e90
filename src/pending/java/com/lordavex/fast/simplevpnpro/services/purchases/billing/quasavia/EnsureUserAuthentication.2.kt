package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first

/**
 * Waits for the first settled user state and returns the user if it was loaded successfully.
 */
internal suspend fun BillingQuasavia.ensureUserAuthentication(): Authenticator.User? {
    // Suspends until a non-loading state arrives. first() throws if the flow completes without
    // one.
    val userState: Resourcer<Authenticator.User> = authenticator.userState
        .filterNot { userState -> userState.isLoading() }
        .first()
    // Any settled state other than success, such as an error, yields null.
    return userState.takeIf { state -> state.isSuccess() }
        ?.asSuccess()
        ?.data
}
