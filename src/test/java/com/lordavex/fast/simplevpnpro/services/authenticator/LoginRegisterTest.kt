package com.lordavex.fast.simplevpnpro.services.authenticator

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.fast.simplevpnpro.services.purchases.PurchasesTestEnv
import com.lordavex.fast.simplevpnpro.services.purchases.awaitOnMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 16: registering with e-mail and password signs the user in and registers the device at the
 * backend, whose token the Authenticator keeps; signing in again gets the same device back.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRegisterTest {

    private val env = PurchasesTestEnv()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun close() = env.close()

    @Test
    fun registeringSignsInAndRegistersTheDevice() {
        val user = env.signUp(activity)
        assertTrue(env.backend.state().`object`("subscription_devices").has(user.token))

        // Signing out drops the user; signing in again gets the same device token back.
        FirebaseAuth.getInstance().signOut()
        awaitOnMainLooper { withTimeout(15_000) { env.authenticator.getUserState().first { it.error is Authenticator.UserIsNullException } } }
        awaitOnMainLooper { env.authenticator.signInCustom(activity, user.email!!, "secret") }
        assertEquals(user.token, awaitOnMainLooper { withTimeout(15_000) { env.authenticator.getUserState().first { it.isSuccess } }.data!!.token })
    }

    @Test
    fun aWrongPasswordSignsNobodyIn() {
        val user = env.signUp(activity)
        FirebaseAuth.getInstance().signOut()

        assertTrue(runCatching { awaitOnMainLooper { env.authenticator.signInCustom(activity, user.email!!, "wrong") } }.isFailure)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
