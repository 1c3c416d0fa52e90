// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), whose sign-in needs Firebase
// Authentication, served by no registry. Its sign-in screen signs nobody in: it returns cancelled.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {

    class IdpConfig private constructor(val providerId: String) {

        class EmailBuilder {
            fun build() = IdpConfig("password")
        }

        class GoogleBuilder {
            fun build() = IdpConfig("google.com")
        }
    }

    inner class SignInIntentBuilder {
        private var providers: List<IdpConfig> = emptyList()

        fun setAvailableProviders(idpConfigs: List<IdpConfig>) = apply { providers = idpConfigs }

        /**
         * These three setters ignore their argument here; FirebaseUI applies them to its sign-in
         * screen.
         */
        fun setTheme(theme: Int) = this

        fun setLogo(logo: Int) = this

        fun setLockOrientation(lockOrientation: Boolean) = this

        fun build(): Intent = Intent()
            .putExtra(KickoffActivity.EXTRA_PROVIDERS, providers.map { it.providerId }.toTypedArray())
    }

    fun createSignInIntentBuilder() = SignInIntentBuilder()

    /**
     * Signs out of Firebase Auth only; FirebaseUI also signs out of identity providers.
     */
    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }

    companion object {
        private val authUI = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = authUI
    }
}
