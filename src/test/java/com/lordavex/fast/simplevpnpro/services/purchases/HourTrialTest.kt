package com.lordavex.fast.simplevpnpro.services.purchases

import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 13: the hour trial is activated at the backend once; asking again gives the same start. */
@RunWith(RobolectricTestRunner::class)
class HourTrialTest {

    private val env = PurchasesTestEnv()

    @After
    fun close() = env.close()

    @Test
    fun theHourTrialStartsOnceAndKeepsItsStartTime() {
        val user = env.signUp(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val manager = env.purchaseManager(env.billingQuasavia())

        val first = awaitOnMainLooper { manager.requestTrialStartTime(user.token) }.getAsSuccess()
        val second = awaitOnMainLooper { manager.requestTrialStartTime(user.token) }.getAsSuccess()

        assertEquals(env.device().get("hour_trial_activated_at").asLong, first)
        assertEquals(first, second)
    }
}
