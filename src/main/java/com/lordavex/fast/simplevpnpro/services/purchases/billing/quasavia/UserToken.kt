/*
 * Maps an authenticator user to its token string, the form that the billing functions here take as
 * a user token.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator

internal object UserToken : (Authenticator.User) -> String {

    override fun invoke(user: Authenticator.User): String = user.token
}
