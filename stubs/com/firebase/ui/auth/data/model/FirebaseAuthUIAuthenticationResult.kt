// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), whose sign-in needs Firebase
// Authentication, served by no registry.
package com.firebase.ui.auth.data.model

data class FirebaseAuthUIAuthenticationResult(val resultCode: Int)
