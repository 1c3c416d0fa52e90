package com.lordavex.fast.simplevpnpro

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import kotlinx.coroutines.flow.FlowCollector

class LoggedHeaderCollector(private val activity: MainActivity) : FlowCollector<Resourcer<Authenticator.User>> {
    override suspend fun emit(value: Resourcer<Authenticator.User>) {
        // Any result that is not a success hides the header, not just a logged-out user.
        if (value.isSuccess) {
            activity.showLoggedHeader(value.asSuccess().data)
        } else {
            activity.hideLoggedHeader()
        }
    }
}
