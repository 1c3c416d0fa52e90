/*
 * Checks two premium rules on the app's real classes, backed by an in-memory Room database: which
 * device premium states count as an active subscription, and when the VPN-blocking use case asks
 * for a block. The settings repository, PremiumStatusRepository and PremiumSaverImp all share one
 * SettingRepositoryImp, so a status the saver writes reaches the use case through the status
 * repository's flows. After each test the scope and database are torn down, and the default locale
 * is set back because the blocking test switches it to Russia.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.hasActiveSubscriptions
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaverImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.premium_status.PremiumStatusRepository
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium and expiry rules the purchase jobs rest on, on the app's own settings. */
@RunWith(RobolectricTestRunner::class)
class PremiumRulesTest {

    /**
     * SupervisorJob keeps one failed child from cancelling the other coroutines the repositories
     * start; cancelling the scope in close stops them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * allowMainThreadQueries turns off Room's main-thread check, so DAO calls made from the test's
     * thread don't throw.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * This is the one settings store that both premiumStatus and saver read and write.
     */
    private val settings = SettingRepositoryImp(db.settingDao(), scope)
    private val log = RecordingLogService()
    private val premiumStatus = PremiumStatusRepository(settings, scope, Dispatchers.IO, Dispatchers.Default)
    private val saver = PremiumSaverImp(settings, Dispatchers.IO, log)

    @After
    fun close() {
        // Locale.setDefault is global to the JVM, so the Russian locale set in the blocking test
        // would otherwise leak into later tests.
        Locale.setDefault(Locale.US)
        // The scope is cancelled before the database closes, so no collector is still querying a
        // closed database.
        scope.cancel()
        db.close()
    }

    /**
     * Only the type and expiry vary between cases; the other fields are fixed values.
     */
    private fun state(type: String, expire: Date?) =
        DevicePremiumStateResponse(type, "month", false, false, false, expire, "", "", 0L)

    @Test
    fun onlyAPremiumOrTrialStateThatHasNotExpiredCountsAsSubscribed() {
        // One minute either side of now, so each expiry stays clearly in the future or the past
        // even if the test runs slowly.
        val later = Date(System.currentTimeMillis() + 60_000)
        val earlier = Date(System.currentTimeMillis() - 60_000)
        assertTrue(state("premium", later).hasActiveSubscriptions())
        assertTrue(state("premium_trial", later).hasActiveSubscriptions())
        assertFalse(state("premium", earlier).hasActiveSubscriptions())
        assertFalse(state("premium", null).hasActiveSubscriptions())
        assertFalse(state("none", later).hasActiveSubscriptions())
        // The check is an extension on a nullable receiver, so a missing response counts as not
        // subscribed.
        assertFalse((null as DevicePremiumStateResponse?).hasActiveSubscriptions())
    }

    @Test
    fun vpnIsBlockedOnlyForAnExpiredFormerSubscriberInRussia() = runBlocking {
        // The block applies only in Russia, so the locale is switched before the use case is built
        // and run.
        Locale.setDefault(Locale("ru", "RU"))
        val config = object : AppConfigRepository {
            override fun getAppConfig() = MutableStateFlow(AppConfig.createDefaultConfig())
        }
        val blockVpn = BlockVpnIfSubscriptionExpiredUseCase(premiumStatus, config, Dispatchers.IO, log)

        // On fresh settings the user has never been premium, so there is no block; withTimeout
        // makes a flow that never emits fail instead of hang.
        assertFalse(withTimeout(10_000) { blockVpn().first() })
        saver.updatePremiumStatus(true)
        // Waits until the status repository sees the saved premium, so the next check can't read
        // the old value.
        withTimeout(10_000) { premiumStatus.isPremiumActive.first { it } }
        assertFalse(withTimeout(10_000) { blockVpn().first() })
        saver.updatePremiumStatus(false)
        // Premium turned off makes the user a former subscriber, and first { it } waits for the
        // block to become true.
        assertTrue(withTimeout(10_000) { blockVpn().first { it } })
    }
}
