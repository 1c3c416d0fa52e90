// Stand-in for Firebase Auth (firebase-auth), served by no registry: the exceptions a failed
// e-mail sign-in reports.
package com.google.firebase.auth

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

/** No account for the e-mail address, or the account is disabled. */
class FirebaseAuthInvalidUserException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

/** The password is wrong or the e-mail address is malformed. */
class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)
