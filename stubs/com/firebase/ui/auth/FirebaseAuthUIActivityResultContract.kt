// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), whose sign-in needs Firebase
// Authentication, served by no registry.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult

class FirebaseAuthUIActivityResultContract :
    ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {

    override fun createIntent(context: Context, input: Intent): Intent =
        Intent(input).setClass(context, KickoffActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?) =
        FirebaseAuthUIAuthenticationResult(resultCode)
}
