/*
 * Sets a nullable switch's checked state; on a null switch nothing happens.
 */
package com.lordavex.fast.simplevpnpro

import android.widget.Switch

fun Switch?.setHideNotifySwitch(hide: Boolean) = this?.setChecked(hide)
