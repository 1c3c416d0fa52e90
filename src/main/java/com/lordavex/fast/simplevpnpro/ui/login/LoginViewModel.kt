/*
 * A thin suspending layer that both login screens call; it forwards the activity, email and
 * password to the authenticator's custom sign-in or sign-up, and any exception reaches the calling
 * fragment unchanged.
 */
package com.lordavex.fast.simplevpnpro.ui.login

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import javax.inject.Inject

@ActivityScope
class LoginViewModel @Inject constructor(private val authenticator: Authenticator): ViewModel() {
    suspend fun login(activity: Activity, email: String, pass: String) {
        authenticator.signInCustom(activity, email, pass)
    }

    suspend fun register(activity: Activity, email: String, pass: String) {
        authenticator.signUpCustom(activity, email, pass)
    }
}
