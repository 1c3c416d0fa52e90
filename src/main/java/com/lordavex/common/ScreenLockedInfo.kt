package com.lordavex.common

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

/**
 * Tells whether the screen is locked now: the keyguard is shown or the screen is off.
 */
class ScreenLockedInfo(private val context: Context) {

    fun isScreenCurrentlyLocked(): Boolean {
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return keyguard?.isKeyguardLocked == true || power?.isInteractive == false
    }
}
