/*
 * Drives a support-chat push end to end on the running main screen. The push is handed straight to
 * the messaging service, and the posted notification is fetched from the shadow
 * NotificationManager. Its content intent is then replayed into the activity, which must switch to
 * the chat and list the pushed text among its rows.
 */
package com.lordavex.fast.simplevpnpro.services.support.push

import android.app.NotificationManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 30: a support-chat push reaching MyFirebaseMessagingService shows a notification; tapping it
 * opens MainActivity's chat (nav_messages), where the answer shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class SupportPushTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun thePushsNotificationOpensTheChatWithTheAnswer() {
        // Home has to be shown first, so the later switch to nav_messages can only come from the
        // notification's intent.
        rig.awaitScreen(R.id.nav_home)
        val push = bundleOf("deeplink" to "support-chat", "message_id" to "000000041", "title" to "Support", "description" to "Try another location")
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))

        // The notification is looked up by the hash of message_id, so the service must post under
        // that id; any other id makes getNotification return null here.
        val notification = shadowOf(rig.app.getSystemService(NotificationManager::class.java)).getNotification("000000041".hashCode())
        assertEquals("Try another location", shadowOf(notification).contentText)
        // savedIntent is the Intent wrapped in the notification's PendingIntent, and passing it to
        // newIntent acts as the user's tap while the activity is already open.
        rig.controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        rig.awaitScreen(R.id.nav_messages)
        rig.awaitTrue("the answer in the chat") {
            rig.screen.view?.let { chat -> rig.rows(chat.findViewById(R.id.list)).any { it.findViewById<TextView>(R.id.messageContent).text == "Try another location" } } == true
        }
    }
}
