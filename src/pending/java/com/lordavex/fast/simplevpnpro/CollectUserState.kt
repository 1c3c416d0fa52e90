/*
 * On each logged-out state from the authenticator, plays a button sound and then asks for login.
 */
package com.lordavex.fast.simplevpnpro

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

suspend fun collectUserState(activity: MainActivity) {
    activity.authenticator.userState
        .filter { it is AuterPlayService.State.LoggedOut }
        .collect {
            activity.soundPool.buttonSound {
                activity.lifecycleScope.launch {
                    // The state is checked again because the user may have logged in after the
                    // emission.
                    if (!activity.authenticator.isLoggedIn()) {
                        activity.authenticator.requestLogin()
                    }
                }
            }
        }
}
