package com.lordavex.fast.simplevpnpro.ui.theme

import androidx.compose.ui.graphics.Color

// Lower-case names used by other screens; the same colours as in Color.kt.
val white = White
val colorPrimary = ColorPrimary
val colorAccent = ColorAccent
val yellow = Yellow
val green = Green
val orange = Orange
val green_opacity_50 = Color(0x8027AE60)
val white_opacity_25 = White_opacity_25
val white_opacity_65 = White_opacity_65
