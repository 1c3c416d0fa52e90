package com.lordavex.fast.simplevpnpro.services.purchases

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingGoogle
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaverImp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14: the premium enforcement countdown and the special offer, on the app's settings. */
@RunWith(RobolectricTestRunner::class)
class PremiumEnforcementTest {

    private val env = PurchasesTestEnv()
    private val paywallsConfig = env.paywallsConfig
    private val enforcement = PremiumEnforcement(paywallsConfig, env.settings, env.premiumStatus, env.scope, Dispatchers.IO, Dispatchers.Default, env.log)

    @After
    fun close() = env.close()

    @Test
    fun enforcementCountsDownFromItsFirstStartUntilPremiumIsBought() = runBlocking {
        val now = System.currentTimeMillis()
        assertNull(enforcement.endTimeReached())

        enforcement.startFeatureIfNotStarted(now)
        withTimeout(10_000) { env.settings.getLong("premium_enforcement_start_time", 0).first { it == now } }
        enforcement.startFeatureIfNotStarted(now - 2.hours.inWholeMilliseconds)
        assertEquals(false, enforcement.endTimeReached())
        val remain = withTimeout(10_000) { enforcement.remainTimeIfStarted.first { it != null } }!!
        // The delay is never shorter than 30 minutes.
        assertTrue(remain in 1..30.minutes.inWholeMilliseconds)

        enforcement.startFeature(now - 31.minutes.inWholeMilliseconds)
        withTimeout(10_000) { env.settings.getLong("premium_enforcement_start_time", 0).first { it < now } }
        assertEquals(true, enforcement.endTimeReached())

        PremiumSaverImp(env.settings, Dispatchers.IO, env.log).updatePremiumStatus(true)
        assertNull(withTimeout(10_000) { enforcement.remainTimeIfStarted.first { it == null } })
    }

    @Test
    fun theSpecialOfferRunsFromItsFirstStart() = runBlocking {
        val google = BillingGoogle(env.app, Dispatchers.IO, Dispatchers.Default, Dispatchers.Main, env.scope, env.log, FirebaseAnalytics.getInstance(env.app))
        val specialOffer = SpecialOfferManager(env.settings, paywallsConfig, env.purchaseManager(google), env.log,
            Dispatchers.Default, Dispatchers.Main, PaywallMetricsCollector(), env.userFlowSaver, env.premiumStatus)

        // The config's own offer lasts 10 hours; a longer duration from a paywall wins.
        specialOffer.startSpecialOffer(12.hours.inWholeMilliseconds)
        val started = withTimeout(10_000) { env.settings.getLong("special_offer_start_time", 0).first { it > 0 } }
        specialOffer.startSpecialOffer(15.hours.inWholeMilliseconds)
        withTimeout(10_000) { env.settings.getLong("special_offer_duration_from_paywall", 0).first { it == 15.hours.inWholeMilliseconds } }

        // A second start keeps the first start time.
        assertEquals(started, env.settings.getLong("special_offer_start_time", 0).first())
        val remain: Duration = withTimeout(10_000) { specialOffer.offerRemainTime.first { it != null && it > 12.hours } }!!
        assertTrue(remain <= 15.hours)
        assertFalse(remain.isInfinite())
    }
}
