package com.lordavex.fast.simplevpnpro.ui.popups

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.testsupport.awaitOnMainLooper
import java.util.Locale
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 5, the start pop-up: in Russia the remote onboarding flow only_paywall takes a new user from
 * the policy to the quick-offer paywall, which opens StartPopupDialog over itself; its continue
 * button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class StartPopupTest {

    @After
    fun locale() = Locale.setDefault(Locale.US)

    private fun <T : Any> await(what: String, probe: () -> T?): T = awaitOnMainLooper(what, probe = probe)

    @Test
    fun theOnlyPaywallFlowOpensThePopupOverTheQuickOffer() {
        Locale.setDefault(Locale("ru", "RU"))
        TestMyApplication.publishConfig(mapOf(ConfigKeys.ONBOARDING_CONFIG.key to
            """{"onboardingFlow":"only_paywall","hideOnboardingPaywallCloseButton":false}"""))
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The paywall's spinner would run frame after frame: frames come as the clock moves on.
        ShadowChoreographer.setPaused(true)
        loading.findViewById<Button>(R.id.policy_accept_button).performClick()

        val screens = { loading.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments }
        val popup = await("the start popup") { screens().filterIsInstance<StartPopupDialog>().firstOrNull()?.view?.takeIf { it.isLaidOut } }
        popup.findViewById<android.view.View>(R.id.btnContinue).performClick()
        await("the popup closed") { true.takeIf { screens().none { it is StartPopupDialog } } }
        await("the paywall stays") { screens().lastOrNull { it !is StartPopupDialog }?.takeIf { it.isResumed } as Fragment? }
    }
}
