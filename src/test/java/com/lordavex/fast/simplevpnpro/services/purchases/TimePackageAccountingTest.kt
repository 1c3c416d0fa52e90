package com.lordavex.fast.simplevpnpro.services.purchases

import android.app.Activity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageSpentManager
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.premium_status.PremiumType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 8's rules: the time packages the backend reports are kept in the app database, the time
 * left of the unexpired ones becomes premium time, and time spent on the device is not lost.
 */
@RunWith(RobolectricTestRunner::class)
class TimePackageAccountingTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val settings = SettingRepositoryImp(db.settingDao(), scope)
    private val premiumStatus = PremiumStatusRepository(settings, scope, Dispatchers.IO, Dispatchers.Default)
    private val manager = VipTimePackageSpentManager(scope, Dispatchers.IO, Dispatchers.Default, settings, NoVpn,
        db.vipTimePackageDao(), RecordingLogService(), premiumStatus)

    @After
    fun close() {
        scope.cancel()
        db.close()
    }

    private fun pkg(id: String, duration: Long, spent: Long) = ActiveTimePackage(id, "time_package_day", 0L, duration, spent)

    private suspend fun remainTime(expected: Long) =
        withTimeout(10_000) { settings.getLong("v_c_remain_time", -1L).first { it == expected } }

    @Test
    fun storedPackagesGiveTheRemainingPremiumTime() = runBlocking {
        manager.persistTimePackages(listOf(pkg("1", 3_600_000, 600_000), pkg("2", 1_000, 1_000)))
        // The used-up package is dropped; the other leaves 50 minutes.
        remainTime(3_000_000)
        assertTrue(withTimeout(10_000) { premiumStatus.premiumProducts.first { PremiumType.TIME_PACKAGE in it } }.isNotEmpty())
        assertEquals(listOf("1"), db.vipTimePackageDao().fetchAll().first().map { it.invoiceId })

        // A report with less time spent than the device counted keeps the device's count.
        manager.persistTimePackages(listOf(pkg("1", 3_600_000, 0)))
        remainTime(3_000_000)

        // A package the backend no longer reports is removed, and with it the premium time.
        manager.persistTimePackages(emptyList())
        remainTime(0)
        assertEquals(listOf(PremiumType.NONE), withTimeout(10_000) { premiumStatus.premiumProducts.first { PremiumType.TIME_PACKAGE !in it } })
    }
}

/** A VPN service that is never connected; only its state is read by the time-package accounting. */
private object NoVpn : VPNServiceInterface {
    override val state = MutableStateFlow(ConnectionState.disconnected)
    override val connectBytes = MutableStateFlow<VPNServiceInterface.ConnectBytes?>(null)
    override val connectDuration = MutableStateFlow(0L)
    override val activeProtocol = MutableStateFlow<ServiceType?>(null)
    override val selectedProtocol = MutableStateFlow<ServiceType?>(null)
    override val connectionQuality = MutableStateFlow<ConnectionQuality?>(null)
    override val remoteIP = MutableStateFlow<String?>(null)
    override suspend fun selectProtocol(type: ServiceType) {}
    override suspend fun tryToConnect(activity: Activity?) {}
    override suspend fun connect(activity: Activity) {}
    override suspend fun disconnect() {}
}
