/*
 * Three opaque colours and two translucent yellows, whose alpha bytes 0x26 and 0x59 are 38 and 89
 * of 255.
 */
package com.lordavex.fast.simplevpnpro.ui.theme

import androidx.compose.ui.graphics.Color

// Colours of the test-config screen.
val Gray_50 = Color(0xFF808080)
val Gray_85 = Color(0xFFD9D9D9)
val Red = Color(0xFFE53935)
val Yellow_opacity_15 = Color(0x26FFC107)
val Yellow_opacity_35 = Color(0x59FFC107)
