package com.lordavex.fast.simplevpnpro.services.authenticator

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.fast.simplevpnpro.services.purchases.PurchasesTestEnv
import com.lordavex.fast.simplevpnpro.services.purchases.awaitOnMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRegisterTest {

    private val env = PurchasesTestEnv()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun close() {
        env.log.errors.forEach { System.err.println("LOGGED: " + it) }
        FirebaseAuth.getInstance().signOut()
        env.close()
    }

    private fun signedInUser() = awaitOnMainLooper {
        withTimeout(15_000) { env.authenticator.getUserState().first { it.isSuccess }.asSuccess().data }
    }

    @Test
    fun registeringSignsInAndRegistersTheDeviceAtTheBackend() {
        awaitOnMainLooper { env.authenticator.signUpCustom(activity, "reg@example.org", "secret-1") }

        val user = signedInUser()
        assertEquals("reg@example.org", user.email)
        assertTrue(user.token.isNotBlank())
        assertTrue(env.backend.state().`object`("subscription_devices").has(user.token))

        // Signing out drops the stored device token; signing in again gets the same device back.
        FirebaseAuth.getInstance().signOut()
        awaitOnMainLooper {
            withTimeout(15_000) { env.authenticator.getUserState().first { it.error is Authenticator.UserIsNullException } }
        }
        awaitOnMainLooper { env.authenticator.signInCustom(activity, "reg@example.org", "secret-1") }
        assertEquals(user.token, signedInUser().token)
    }

    @Test
    fun aWrongPasswordSignsNobodyIn() {
        awaitOnMainLooper { env.authenticator.signUpCustom(activity, "pw@example.org", "secret-2") }
        FirebaseAuth.getInstance().signOut()

        val failure = runCatching {
            awaitOnMainLooper { env.authenticator.signInCustom(activity, "pw@example.org", "wrong-password") }
        }
        assertTrue(failure.isFailure)
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }
}
