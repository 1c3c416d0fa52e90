// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), whose sign-in needs Firebase
// Authentication, served by no registry. This sign-in screen signs nobody in: it returns cancelled.
package com.firebase.ui.auth

import android.app.Activity
import android.os.Bundle

class KickoffActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_PROVIDERS = "providers"
    }
}
