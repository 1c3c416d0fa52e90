package com.lordavex.fast.simplevpnpro.services.purchases

import com.google.gson.JsonParser
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 8: the time-package paywall (PaywallTimePackFirstFragment) sells the backend's time packages
 * the remote config allows on it; a package paid through the payment SDK's screen becomes premium
 * time (VipTimePackageSpentManager) once the backend lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class, qualifiers = "ru-rRU")
class BuyTimePackageTest : MainScreenTest() {

    private val packages = listOf(Triple("hour", 3_600_000L, 50), Triple("ten_hours", 36_000_000L, 300),
        Triple("week", 604_800_000L, 1990), Triple("day", 86_400_000L, 490))
    private val rig = MainScreenRig(mapOf(ConfigKeys.ALLOWED_TIME_PACKAGE_OFFERS.key to
        packages.joinToString(",", "[", "]") { """{"tag":"time_pack_first","productId":"time_package_${it.first}"}""" }))

    /** The paywall's spinner is endless: frames come only as the rig's await moves the clock on. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() = rig.close()

    @Test
    fun aPaidPackageBecomesPremiumTime() {
        // Three fixed packages (the week is the cheapest an hour) and the day, bought by the hour.
        rig.backend.state().put("time_package_plans", JsonParser.parseString(packages.joinToString(",", "[", "]") { (name, millis, price) ->
            """{"product_id":"time_package_$name","grades":[],"duration_millis":$millis,"base_zero_price":$price,"is_fixed":${name != "day"}}"""
        }))
        rig.signUp()
        rig.awaitTrue("the user's time packages") { "POST /supscription/open/device/premium/active-time-packages" in rig.backend.state().requests() }
        rig.navigate(R.id.paywallTimePackFirstFragment)

        rig.tapCompose(rig.await("the paywall") { rig.shown<PaywallTimePackFirstFragment>()?.view }, "Купить")
        rig.returnFromPaymentScreen(paid = true)

        val remain = rig.activity.settingRepository.getLong("v_c_remain_time", 0L)
        rig.awaitTrue("a week of premium time") { rig.call { remain.first() } > 600_000_000L }
        assertEquals("time_package_week", rig.device().getAsJsonArray("invoices").single().asJsonObject.get("product_id").asString)
    }
}
