package com.lordavex.premium_status

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Premium status is read from the stored settings: a subscription's expiry, the time-package
 * remainder and the temporary enforcement window.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumStatusTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val settings = SettingRepositoryImp(db.settingDao(), scope)

    @After
    fun close() {
        scope.cancel()
        db.close()
    }

    private fun repository() = PremiumStatusRepository(settings, scope, Dispatchers.IO, Dispatchers.Default)

    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    @Test
    fun storedUnexpiredSubscriptionMakesPremiumAndIsRemembered() {
        settings.set("premium_expires", System.currentTimeMillis() + 3_600_000L)
        val repo = repository()

        assertEquals(listOf(PremiumType.SUBSCRIPTION), await { repo.premiumProducts.first { it != listOf(PremiumType.NONE) } })
        assertTrue(await { repo.isPremiumActive.first { it } })
        assertTrue(await { repo.hasPurchasedSubscription.first() })
        // Owning a product records that the user has subscribed once.
        assertTrue(await { settings.getBoolean("has_ever_subscribed", false).first { it } })
    }

    @Test
    fun expiredSubscriptionAndNoTimeLeftIsNoPremium() {
        settings.set("premium_expires", System.currentTimeMillis() - 1_000L)
        settings.set("v_c_remain_time", -5_000L)
        // Wait for the writes to land, so the repository reads the stored values.
        await { settings.getLong("v_c_remain_time", 0L).first { it != 0L } }
        val repo = repository()

        assertEquals(listOf(PremiumType.NONE), await { repo.premiumProducts.first() })
        assertFalse(await { repo.isPremiumActive.first() })
        assertFalse(await { repo.hasEverSubscribed.first() })
    }

    @Test
    fun timePackageAndTemporaryWindowCountUntilTheWindowEnds() {
        settings.set("v_c_remain_time", 60_000L)
        settings.set("premium_enforcement_start_time", System.currentTimeMillis())
        settings.set("premium_enforcement_delay_time", 1_500L)
        val repo = repository()

        // Settings are written asynchronously, so wait until both stored values are seen.
        val both = await { repo.premiumProducts.first { it.size == 2 } }
        assertEquals(setOf(PremiumType.TIME_PACKAGE, PremiumType.TEMPORARY), both.toSet())
        // The temporary window closes on its own; the time package stays.
        assertEquals(listOf(PremiumType.TIME_PACKAGE), await { repo.premiumProducts.first { PremiumType.TEMPORARY !in it } })
    }
}
