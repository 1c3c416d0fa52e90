// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), served by no registry.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseUser internal constructor(val email: String?) : UserInfo {

    val uid: String = UUID.randomUUID().toString()

    val displayName: String? = null

    val photoUrl: Uri? = null

    val phoneNumber: String? = null

    override val providerId: String = "password"

    val providerData: List<UserInfo> get() = listOf(this)

    private val idToken = UUID.randomUUID().toString()

    /**
     * forceRefresh is ignored and the token is a random UUID, not the signed JWT the SDK returns.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(idToken))
}

interface UserInfo {
    val providerId: String
}

class GetTokenResult(val token: String?)

class AuthResult(val user: FirebaseUser?)
