package com.lordavex.fast.simplevpnpro.ui.paywalls

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.purchases.PurchasesTestEnv
import com.lordavex.fast.simplevpnpro.services.purchases.awaitOnMainLooper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 5: PaywallTypeManager picks the paywall a request opens, from the base paywall source (the
 * remote config's tag among the paywalls of the user's flow and region), and navigates the app's
 * navigation graph to it.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private var env: PurchasesTestEnv? = null

    @After
    fun close() {
        Locale.setDefault(Locale.US)
        env?.close()
    }

    /** The app's navigation graph; its screens are only recorded, not created. */
    private val navController = NavController(ApplicationProvider.getApplicationContext()).apply {
        listOf("fragment", "dialog").forEach { type ->
            navigatorProvider.addNavigator(type, object : Navigator<NavDestination>() {
                override fun createDestination() = NavDestination(type)
                @Deprecated("")
                override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
                @Deprecated("")
                override fun popBackStack() = true
            })
        }
        setGraph(R.navigation.mobile_navigation)
    }

    /** Opens the paywall for a plain request (the home screen's buy button) and returns where it went. */
    private fun requestPaywall(baseTag: String): Int {
        val env = PurchasesTestEnv(mapOf(ConfigKeys.BASE_PAYWALL_TAG.key to baseTag)).also { env = it }
        val builder = NavOptions.Builder().setLaunchSingleTop(true)
        val config = object : AppConfigRepository { override fun getAppConfig() = MutableStateFlow(AppConfig.createDefaultConfig()) }
        val manager = PaywallTypeManager(Dispatchers.Main, Dispatchers.Default, env.scope, PaywallRequestMetricsCollector(env.log),
            builder.build(), builder, BlockVpnIfSubscriptionExpiredUseCase(env.premiumStatus, config, Dispatchers.IO, env.log),
            PremiumEnforcement(env.paywallsConfig, env.settings, env.premiumStatus, env.scope, Dispatchers.IO, Dispatchers.Default, env.log),
            env.userFlowSaver, BasePaywallSource(Dispatchers.Default, env.scope, env.remoteConfig, env.userFlowSaver),
            PostPaywallSource(Dispatchers.Default, env.scope, env.remoteConfig, env.log, builder), env.settings)

        manager.navigateToPaywall(navController, PaywallRequestEvent.OTHER)
        awaitOnMainLooper { withTimeout(10_000) { while (navController.currentDestination?.id == R.id.nav_home) delay(10) } }
        return navController.currentDestination!!.id
    }

    @Test
    fun theRemoteConfigsPaywallOpensAndAnUnknownOneFallsBackToTheFirst() {
        assertEquals(R.id.paywallBroFragment, requestPaywall("bro"))
        navController.popBackStack(R.id.nav_home, false)
        env?.close()
        assertEquals(R.id.paywallV4Fragment, requestPaywall("no_such_paywall"))
    }

    @Test
    fun inRussiaThePremiumScreenOpensWhateverTheConfigNames() {
        Locale.setDefault(Locale("ru", "RU"))
        assertEquals(R.id.nav_get_premium_v3, requestPaywall("bro"))
    }
}
