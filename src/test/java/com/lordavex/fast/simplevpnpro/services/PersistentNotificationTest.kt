package com.lordavex.fast.simplevpnpro.services

import android.app.Notification
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VpnAppRig
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 31: while the VPN is off, AlwaysNotifyService keeps a notification up (feature toggle 1);
 * for premium users it carries a Connect action, which VpnControlReceiver turns into a connect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class PersistentNotificationTest {

    private val rig = VpnAppRig(mapOf("feature_toggles" to """[{"id":1,"name":"always_notify","enabled":true,"value":null}]"""))
    private val service = Robolectric.buildService(AlwaysNotifyService::class.java)

    @After
    fun close() {
        service.destroy()
        rig.close()
    }

    /** The service's notification once it has a title ([withAction]: and an action, which follows the premium state). */
    private fun shownNotification(withAction: Boolean = false): Notification {
        service.create().startCommand(0, 1)
        val notification = rig.await("the notification", deliver = false) {
            shadowOf(service.get()).lastForegroundNotification?.takeIf { it.extras.getCharSequence(Notification.EXTRA_TITLE) != null && (!withAction || !it.actions.isNullOrEmpty()) }
        }
        assertEquals(rig.app.getString(R.string.m_secure_your_wifi), notification.extras.getCharSequence(Notification.EXTRA_TITLE))
        return notification
    }

    @Test
    fun theConnectActionConnectsThroughTheReceiver() {
        rig.grantTime()
        val action = shownNotification(withAction = true).actions.single()
        assertEquals(rig.app.getString(R.string.connect), action.title)

        action.actionIntent.send()
        // Other services the app starts (Room's invalidation service) are passed over.
        val start = rig.await("the VPN service start", deliver = false) {
            generateSequence { shadowOf(rig.app).nextStartedService }
                .firstOrNull { it.component?.className == VPNCommonService::class.java.name }
        }
        assertEquals(VPNCommonService.ACTION_CONNECT, start.action)
        assertEquals(ConnectionState.connecting, rig.state())
    }

    @Test
    fun withoutPremiumTheNotificationHasNoConnectAction() {
        assertEquals(0, shownNotification().actions?.size ?: 0)
    }
}
