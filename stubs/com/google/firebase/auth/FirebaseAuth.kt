// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), served by no registry.
// Nobody is signed in until the app itself registers or signs in with e-mail and password;
// accounts live in memory for the life of the process.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private class Account(val password: String, val user: FirebaseUser)

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val accounts = ConcurrentHashMap<String, Account>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (!email.contains("@") || password.length < 6) {
            // Fails with IllegalArgumentException, where the SDK uses
            // FirebaseAuthWeakPasswordException for passwords under six characters and
            // FirebaseAuthInvalidCredentialsException for a malformed address.
            return Tasks.forException(IllegalArgumentException("The email address or password is invalid"))
        }
        val user = FirebaseUser(email)
        if (accounts.putIfAbsent(email.lowercase(), Account(password, user)) != null) {
            // The SDK reports this case as FirebaseAuthUserCollisionException.
            return Tasks.forException(IllegalStateException("The email address is already in use"))
        }
        return signedIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email.lowercase()]
        if (account == null || account.password != password) {
            // The SDK fails here with FirebaseAuthInvalidUserException or
            // FirebaseAuthInvalidCredentialsException, not IllegalArgumentException.
            return Tasks.forException(IllegalArgumentException("The email address or password is wrong"))
        }
        return signedIn(account.user)
    }

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    private fun notifyListeners() {
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val auth = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = auth
    }
}
