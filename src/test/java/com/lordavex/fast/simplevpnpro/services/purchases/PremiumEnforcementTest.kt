package com.lordavex.fast.simplevpnpro.services.purchases

import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingGoogle
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaverImp
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14: the premium enforcement countdown and the special offer, on the app's settings and config. */
@RunWith(RobolectricTestRunner::class)
class PremiumEnforcementTest {

    // The config asks for a 10-minute enforcement delay and a 10-hour special offer.
    private val env = PurchasesTestEnv(mapOf(ConfigKeys.PAYWALLS_CONFIG.key to
        """{"premiumEnforcementDelayMinutes":10,"specialOfferDurationHours":10,"showSpecialOfferBanner":true}"""))

    @After
    fun close() = env.close()

    private fun <T> await(block: suspend () -> T) = awaitOnMainLooper { withTimeout(10_000) { block() } }

    @Test
    fun enforcementCountsDownFromItsFirstStartUntilPremiumIsBought() {
        val enforcement = PremiumEnforcement(env.paywallsConfig, env.settings, env.premiumStatus, env.scope, Dispatchers.IO, Dispatchers.Default, env.log)
        val now = System.currentTimeMillis()
        assertNull(await { enforcement.endTimeReached() })

        await { enforcement.startFeatureIfNotStarted(now) }
        await { env.settings.getLong("premium_enforcement_start_time", 0).first { it == now } }
        // Only the first start counts; the delay is never shorter than 30 minutes.
        await { enforcement.startFeatureIfNotStarted(now - 2.hours.inWholeMilliseconds) }
        assertEquals(false, await { enforcement.endTimeReached() })
        assertTrue(await { enforcement.remainTimeIfStarted.first { it != null } }!! in 29.minutes.inWholeMilliseconds..30.minutes.inWholeMilliseconds)

        await { enforcement.startFeature(now - 31.minutes.inWholeMilliseconds) }
        await { enforcement.remainTimeIfStarted.first { it == 0L } }
        assertEquals(true, await { enforcement.endTimeReached() })

        // A bought subscription ends the countdown.
        await { PremiumSaverImp(env.settings, Dispatchers.IO, env.log).updatePremiumStatus(true) }
        assertNull(await { enforcement.remainTimeIfStarted.first { it == null } })
    }

    @Test
    fun theSpecialOfferRunsFromItsFirstStartForItsLongestDuration() {
        val google = BillingGoogle(env.app, Dispatchers.IO, Dispatchers.Default, Dispatchers.Main, env.scope, env.log, FirebaseAnalytics.getInstance(env.app))
        val specialOffer = SpecialOfferManager(env.settings, env.paywallsConfig, env.purchaseManager(google), env.log, Dispatchers.Default,
            Dispatchers.Main, PaywallMetricsCollector(env.log, env.userFlowSaver, env.scope, Dispatchers.Default), env.userFlowSaver, env.premiumStatus)

        await { specialOffer.startSpecialOffer(12.hours.inWholeMilliseconds) }
        val started = await { env.settings.getLong("special_offer_start_time", 0).first { it > 0 } }
        await { specialOffer.startSpecialOffer(15.hours.inWholeMilliseconds) }

        // A second start keeps the first start time; the longest of the durations counts.
        assertEquals(started, await { env.settings.getLong("special_offer_start_time", 0).first() })
        val remain = await { specialOffer.offerRemainTime.first { it != null && it > 12.hours } }!!
        assertTrue(remain <= 15.hours)
    }
}
