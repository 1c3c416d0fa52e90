/*
 * Requests a Firebase Installations auth token when constructed and pushes the outcome into
 * tokenSubject, which callers observe through token. On failure the literal "no_token" is pushed.
 */
package com.lordavex.fast.simplevpnpro.services

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import gh.b
import gh.f

class FirebaseInstallationService {
    private val tokenSubject = b<String>()
    val token: f<String> = tokenSubject

    init {
        // Passing true forces a token refresh instead of returning a cached token.
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task -> onInstallationTaskComplete(task) }
    }

    private fun onInstallationTaskComplete(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful) {
            Log.d("Installations", "Installation auth token received")
            // If the task succeeds but the result is null, nothing is pushed.
            if (task.result != null) tokenSubject.onNext(task.result!!.token)
        } else {
            Log.e("Installations", "Unable to get Installation auth token")
            tokenSubject.onNext("no_token")
        }
    }
}
