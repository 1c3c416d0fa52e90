package com.lordavex.fast.simplevpnpro

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.repositories.settings.Setting
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.testsupport.awaitOnMainLooper
import com.lordavex.testsupport.savePicture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start as Android runs it: MyApplication is created with its graph, the launcher LoadingActivity
 * routes a new user through the policy, the onboarding and the start paywalls, a returning free user
 * through the start paywall of every start, and itself starts MainActivity, which is created from that
 * intent and shows the home screen. The API host is the backend stand-in. Each screen shown is saved
 * as a picture under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartFlowTest : MainScreenTest() {

    private val app: MyApplication = ApplicationProvider.getApplicationContext()

    /** Runs the main looper and its clock until [probe] gives a value. */
    private fun <T : Any> await(what: String, probe: () -> T?): T = awaitOnMainLooper(what, seconds = 20, probe = probe)

    /** The launcher's start of LoadingActivity (the user has allowed notifications). */
    private fun launch(): LoadingActivity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoadingActivity::class.java)
        return Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
    }

    /** The screen of LoadingActivity's navigation, once it is [id]. */
    private fun shown(loading: LoadingActivity, id: Int): Fragment = await("screen ${app.resources.getResourceEntryName(id)}") {
        val host = loading.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        host.childFragmentManager.primaryNavigationFragment?.takeIf { host.findNavController().currentDestination?.id == id && it.view != null }
    }

    /** The start paywall (a Compose screen): its picture, then a tap on its close icon, the one clickable image. */
    private fun closeStartPaywall(loading: LoadingActivity, picture: String) {
        val paywall = shown(loading, R.id.paywallQuickOfferFragment)
        val root = (paywall.requireView() as ViewGroup).getChildAt(0) as RootForTest
        val close = await("the close icon") {
            root.semanticsOwner.getAllSemanticsNodes(true).firstOrNull {
                it.config.getOrNull(SemanticsProperties.Role) == Role.Image && SemanticsActions.OnClick in it.config &&
                    SemanticsProperties.Disabled !in it.config
            }
        }
        loading.savePicture(picture)
        close.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The activity LoadingActivity starts, created from its intent as Android does: the home screen. */
    private fun home(loading: LoadingActivity, picture: String): MainScreenRig {
        val started = await("LoadingActivity to start the next activity") { shadowOf(loading).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(loading.isFinishing)
        return MainScreenRig(intent = started).also {
            it.awaitScreen(R.id.nav_home)
            it.activity.savePicture(picture)
        }
    }

    @Test
    fun aNewUserGoesThroughThePolicyAndTheOnboardingToTheHomeScreen() {
        val loading = launch()
        val nav = loading.findNavController(R.id.nav_host_fragment)
        await("the policy") { loading.findViewById<View>(R.id.policy_accept_button) }
        assertEquals(R.id.nav_privacy, nav.currentDestination?.id)
        loading.savePicture("privacy")

        loading.findViewById<View>(R.id.policy_accept_button).performClick()
        await("the onboarding") { nav.currentDestination?.id?.takeIf { it == R.id.surveyFragment } }
        // The survey's three pages: an answer on each, then Next.
        for (page in 0..2) {
            val answer = await("survey page $page") {
                FragmentManager.findFragment<Fragment>(loading.findViewById(R.id.viewPager)).childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<View>(R.id.lb1)
            }
            answer.performClick()
            if (page == 0) loading.savePicture("onboarding")
            loading.findViewById<View>(R.id.btnNext).performClick()
        }
        // After the onboarding the start paywall, and on its close the post paywall (a one-time offer).
        closeStartPaywall(loading, "start-paywall")
        val offer = shown(loading, R.id.paywallOneTimeFragment)
        loading.savePicture("post-paywall")
        offer.requireView().findViewById<View>(R.id.closeBtn).performClick()

        home(loading, "home").close()
    }

    @Test
    fun aReturningUserGoesFromTheStartPaywallToTheHomeScreen() {
        // What an earlier run stored: the policy accepted and the onboarding shown.
        runBlocking {
            app.db.settingDao().saveAll(listOf(Setting("policy_accepted", "true"), Setting("onboarding_shown", "true")))
        }
        val loading = launch()
        // A free user meets the start paywall on every start (PaywallRequestEvent.ON_EVERY_APP_START).
        closeStartPaywall(loading, "returning-start-paywall")
        home(loading, "returning-home").close()
    }
}
