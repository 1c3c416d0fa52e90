package com.lordavex.fast.simplevpnpro

import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import androidx.core.view.drawToBitmap
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The start as Android runs it: MyApplication is created with its graph, the launcher routes
 * through the policy, and MainActivity shows the home screen. Each screen shown is saved as a
 * picture under target/screens (the folder README names).
 *
 * Waits in src/pending until the start compiles (see README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartFlowTest {

    private val screens = File("target/screens").apply { mkdirs() }

    private fun save(name: String, activity: android.app.Activity) {
        val bitmap = activity.window.decorView.drawToBitmap()
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitStored(key: String, value: String) {
        val settings = ApplicationProvider.getApplicationContext<MyApplication>().db.settingDao()
        val deadline = System.currentTimeMillis() + 5_000
        while (runBlocking(Dispatchers.IO) { settings.loadByKeyNow(key)?.value } != value) {
            check(System.currentTimeMillis() < deadline) { "$key was not stored" }
            Thread.sleep(10)
            idle()
        }
    }

    @Test
    fun launcherRoutesThroughThePolicyToTheHomeScreen() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        idle()
        val loadingNav = loading.findNavController(R.id.nav_host_fragment)
        // Policy not yet accepted: the privacy page comes first.
        assertEquals(R.id.nav_privacy, loadingNav.currentDestination?.id)
        save("privacy", loading)

        loading.findViewById<Button>(R.id.policy_accept_button).performClick()
        idle()
        // Accepted, and onboarding not yet shown: the user flow's onboarding comes next.
        assert(loadingNav.currentDestination?.id in com.lordavex.fast.simplevpnpro.ui.onboardingDestinationIDs)
        save("onboarding", loading)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(R.id.nav_home, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        save("home", main)
    }

    @Test
    fun acceptedPolicyIsNotAskedAgain() {
        val first = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        idle()
        first.findViewById<Button>(R.id.policy_accept_button).performClick()
        idle()
        // The setting is written in its own IO launch; the next start reads what is stored.
        awaitStored("policy_accepted", "true")

        val again = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        idle()
        val destination = again.findNavController(R.id.nav_host_fragment).currentDestination?.id
        assert(destination != R.id.nav_privacy) { "the stored acceptance is read back" }
        ApplicationProvider.getApplicationContext<MyApplication>()
    }
}
