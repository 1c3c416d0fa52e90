/*
 * Opens the send screen with the rig's navigate and drives it through its views. It first tries a
 * three-character message and reads the rejection from the view model's text value rather than
 * from the screen. It then sends a valid message with an address. The backend fake's received log
 * is read only after the thank-you dialog shows, so the dialog marks the point where the send has
 * been handled.
 */
package com.lordavex.fast.simplevpnpro.ui.send

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.testsupport.savePicture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job 29, the feedback-send screen (nav_send): a message under four characters sends nothing; a
 * message with its address reaches the backend's feedback, and the screen clears both fields and
 * shows its thank-you dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SendFeedbackTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun aMessageSentReachesTheBackendAndIsAcknowledged() {
        rig.awaitScreen(R.id.nav_home)
        rig.navigate(R.id.nav_send)
        val send = rig.screen as SendFragment
        val view = send.requireView()
        val message = view.findViewById<EditText>(R.id.editTextTextMultiLine2)
        val email = view.findViewById<EditText>(R.id.editTextTextEmailAddress)

        message.setText("abc")
        view.findViewById<View>(R.id.button2).performClick()
        // At three characters, abc falls one short; the assertion runs right after the click with
        // no wait, so the rejection must be set synchronously.
        assertEquals("Please describe the problem", send.sendViewModel.text.value)

        message.setText("The connection drops every hour")
        email.setText("user@example.com")
        // The picture is taken with both fields filled, before the click that clears them.
        rig.activity.savePicture("send")
        view.findViewById<View>(R.id.button2).performClick()

        val dialog = rig.await("the thank-you dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // single() would also fail if the rejected three-character attempt had reached the
        // backend, so this line covers that case as well.
        val feedback = rig.backend.state().received("feedback").single().asJsonObject
        assertEquals("The connection drops every hour", feedback["text"].asString)
        assertEquals("user@example.com", feedback["email"].asString)
        assertEquals(rig.app.getString(R.string.dialog_send_success_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(message.text.isEmpty() && email.text.isEmpty())
        // The dialog is dismissed before the test ends.
        dialog.dismiss()
    }
}
