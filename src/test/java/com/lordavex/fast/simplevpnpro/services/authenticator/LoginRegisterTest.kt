package com.lordavex.fast.simplevpnpro.services.authenticator

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 16: the drawer's login button opens the app's own login screen (no Google Play services on
 * this device); a registration there signs the user in, the Authenticator registers the device at
 * the backend and the drawer's header shows the user; after logging out, the login screen gets the
 * same device back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class LoginRegisterTest : MainScreenTest() {

    private val rig = MainScreenRig()
    private val email = "${java.util.UUID.randomUUID()}@example.org"
    private val header get() = rig.activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)

    @After
    fun close() = rig.close()

    private fun fill(vararg fields: Pair<Int, String>, button: Int) {
        rig.await("the form") { rig.activity.findViewById<View>(button) }
        fields.forEach { (id, text) -> rig.activity.findViewById<EditText>(id).setText(text) }
        rig.activity.findViewById<View>(button).performClick()
        // The success dialog's OK (its only button) returns to the screen the login was opened from.
        rig.await("the success dialog") {
            ShadowDialog.getShownDialogs().filter { it.isShowing }
                .firstNotNullOfOrNull { it.findViewById<View>(android.R.id.button2)?.takeIf { ok -> ok.visibility == View.VISIBLE } }
        }.performClick()
    }

    /** The e-mail the drawer's header shows, null while it shows the login button. */
    private fun loggedInEmail() = header.takeIf { it.findViewById<View>(R.id.logged_header).visibility == View.VISIBLE }
        ?.findViewById<TextView>(R.id.logged_header_email)?.text?.toString()

    /** The drawer's login: this device has no Play services, and the user closes the Play services dialog that says so. */
    private fun openLogin() {
        header.findViewById<View>(R.id.login).performClick()
        rig.await("the Play services dialog") {
            (rig.activity.supportFragmentManager.findFragmentByTag("GooglePlayServicesErrorDialog") as DialogFragment?)?.dialog
        }.cancel()
        rig.awaitScreen(R.id.nav_login)
    }

    @Test
    fun aRegisteredUserIsShownAndLogsInAgainToTheSameDevice() {
        openLogin()
        rig.activity.findViewById<View>(R.id.to_register).performClick()
        fill(R.id.email to email, R.id.password to "secret", R.id.password2 to "secret", button = R.id.login_button)

        rig.awaitTrue("the user in the header") { loggedInEmail() == email }
        val devices = rig.await("the device at the backend") { rig.backend.state().`object`("subscription_devices").takeIf { it.size() > 0 } }
        header.findViewById<View>(R.id.logged_header_logout).performClick()
        rig.awaitTrue("logged out") { loggedInEmail() == null }

        openLogin()
        fill(R.id.email to email, R.id.password to "secret", button = R.id.login_button)
        rig.awaitTrue("the user in the header") { loggedInEmail() == email }
        assertEquals(devices, rig.backend.state().`object`("subscription_devices"))
    }
}
