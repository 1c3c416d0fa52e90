package com.lordavex.fast.simplevpnpro.services.authenticator

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.fast.simplevpnpro.services.purchases.PurchasesTestEnv
import com.lordavex.fast.simplevpnpro.services.purchases.awaitOnMainLooper
import com.lordavex.fast.simplevpnpro.ui.login.LoginViewModel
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
 * Job 16: the login screens' view model registers and signs in with e-mail and password; the
 * Authenticator then registers the device at the backend and keeps its token.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRegisterTest {

    private val env = PurchasesTestEnv()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val screens = LoginViewModel(env.authenticator)
    private val email = "${java.util.UUID.randomUUID()}@example.org"

    @After
    fun close() = env.close()

    private fun userState(until: (com.lordavex.common.boundresource.Resourcer<Authenticator.User>) -> Boolean) =
        awaitOnMainLooper { withTimeout(15_000) { env.authenticator.getUserState().first(until) } }

    @Test
    fun registeringSignsInAndRegistersTheDeviceAndLoginGetsItBack() {
        awaitOnMainLooper { screens.register(activity, email, "secret") }
        val user = userState { it.isSuccess }.data!!
        assertEquals(email, user.email)
        assertTrue(env.backend.state().`object`("subscription_devices").has(user.token))

        // Signing out drops the user; logging in again gets the same device token back.
        FirebaseAuth.getInstance().signOut()
        userState { it.error is Authenticator.UserIsNullException }
        awaitOnMainLooper { screens.login(activity, email, "secret") }
        assertEquals(user.token, userState { it.isSuccess }.data!!.token)
    }

    @Test
    fun aWrongPasswordLogsNobodyIn() {
        awaitOnMainLooper { screens.register(activity, email, "secret") }
        FirebaseAuth.getInstance().signOut()

        assertTrue(runCatching { awaitOnMainLooper { screens.login(activity, email, "wrong") } }.isFailure)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
