/*
 * Drives MainActivity through MainScreenRig with the Robolectric shadows set so the notification
 * permission reads as denied, with a rationale due. The test taps connect on the home screen and
 * then plays the system's part by hand: it grants the permission in the shadow and passes the
 * result back to the activity. It finishes by waiting for the connected state, and the rig's close
 * runs after each test.
 */
package com.lordavex.fast.simplevpnpro.ui.notificationrequest

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 3: a connect without the notification permission, once the user has refused it before, opens
 * NotificationRequestDialog; its OK asks the system for the permission, and the grant connects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class NotificationRequestTest : MainScreenTest() {

    private val rig = MainScreenRig()
    private val permission = Manifest.permission.POST_NOTIFICATIONS

    @After
    fun close() = rig.close()

    @Test
    fun theDialogsOkAsksForThePermissionAndTheGrantConnects() {
        rig.openPremiumWindow()
        rig.awaitScreen(R.id.nav_home)
        // A denied permission plus a due rationale is the case this test needs, so both shadows
        // are set before the connect button is clicked.
        shadowOf(rig.app).denyPermissions(permission)
        shadowOf(rig.app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        (rig.screen as HomeFragment).connectButton.performClick()

        rig.await("the dialog") { rig.shown<NotificationRequestDialog>()?.view?.findViewById<View>(R.id.btnOk) }.performClick()
        // Robolectric records the request instead of showing a prompt; await polls until
        // lastRequestedPermission is set, and the request must hold only POST_NOTIFICATIONS.
        val request = rig.await("the system prompt") { shadowOf(rig.activity).lastRequestedPermission }
        assertEquals(listOf(permission), request.requestedPermissions.toList())

        shadowOf(rig.app).grantPermissions(permission)
        // No result arrives on its own under Robolectric, so the grant goes into the shadow first
        // and then the result is delivered with the request's own code and permission array.
        rig.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        rig.awaitState(ConnectionState.connected)
    }
}
