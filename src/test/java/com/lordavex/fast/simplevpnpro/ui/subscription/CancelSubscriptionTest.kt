/*
 * Each test waits for home, then has the rig sign up and settle a paid podpiska_month invoice for
 * that account. The cancel button is found by its string resource through tapCompose rather than
 * by a view id. The reasons dialog is awaited until its Dialog is showing before its binding is
 * used. Success is judged only by the backend fake receiving exactly one subscription_cancel.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import android.view.View
import android.widget.RadioGroup
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 11: a signed-in user with a paid subscription opens the drawer's subscription screen
 * (SubscriptionFragment); its cancel button asks for a reason (CancelSubscriptionReasonDialog), and
 * the chosen reason's OK cancels the renewal at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class CancelSubscriptionTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun theChosenReasonsOkCancelsTheRenewal() {
        rig.awaitScreen(R.id.nav_home)
        // settledInvoice gets the account returned by signUp, so the paid subscription belongs to
        // the user now signed in.
        rig.settledInvoice(rig.signUp(), 1, "podpiska_month", 499.0)
        val item = rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_subscription)
        assertTrue(item.isVisible)
        // The drawer is not opened; its item is handed straight to the activity's selection
        // handler.
        rig.activity.onNavigationItemSelected(item)
        rig.awaitScreen(R.id.nav_subscription)

        rig.tapCompose(rig.screen.requireView(), rig.app.getString(R.string.auto_renewal_cancel))
        // Waiting for the Dialog to be showing, not just for the fragment, means binding.root is
        // in place before the radio buttons are clicked.
        val reasons = rig.await("the reasons") { rig.shown<CancelSubscriptionReasonDialog>()?.takeIf { it.dialog?.isShowing == true } }.binding.root
        // The third radio child, index 2, is chosen here, while the second test picks index 0, so
        // two different reasons are exercised.
        reasons.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(2).performClick()
        reasons.findViewById<View>(R.id.okButton).performClick()
        rig.await("the cancel at the backend") { rig.backend.state().received("subscription_cancel").singleOrNull() }
    }

    @Test
    fun aRotationWhileTheReasonsShowClosesThemAndTheButtonAsksAgain() {
        rig.awaitScreen(R.id.nav_home)
        rig.settledInvoice(rig.signUp(), 1, "podpiska_month", 499.0)
        rig.navigate(R.id.nav_subscription)
        rig.tapCompose(rig.screen.requireView(), rig.app.getString(R.string.auto_renewal_cancel))
        rig.await("the reasons") { rig.shown<CancelSubscriptionReasonDialog>()?.takeIf { it.dialog?.isShowing == true } }

        // recreate replaces the activity with a new instance while the reasons dialog is open,
        // which is the rotation case this test covers.
        rig.controller.recreate()
        // shown returns null once no reasons dialog remains, so this wait fails if the dialog
        // comes back after recreation.
        rig.awaitTrue("the recreated reasons closed") { rig.shown<CancelSubscriptionReasonDialog>() == null }
        rig.tapCompose(rig.screen.requireView(), rig.app.getString(R.string.auto_renewal_cancel))
        val reasons = rig.await("the reasons again") { rig.shown<CancelSubscriptionReasonDialog>()?.takeIf { it.dialog?.isShowing == true } }.binding.root
        reasons.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0).performClick()
        reasons.findViewById<View>(R.id.okButton).performClick()
        // singleOrNull stays null while none or more than one cancel has arrived, so a duplicate
        // cancel would keep this await from finishing.
        rig.await("the cancel at the backend") { rig.backend.state().received("subscription_cancel").singleOrNull() }
    }
}
