/*
 * Fixed colours for Compose, each literal read as alpha then red, green and blue bytes; 0x80FF9800
 * is Orange at alpha 128 of 255, about half.
 */
package com.lordavex.fast.simplevpnpro.ui.theme

import androidx.compose.ui.graphics.Color

val White = Color(0xFFFFFFFF)
val Black = Color(0xFF000000)
val ColorPrimary = Color(0xFF0E1A33)
val ColorAccent = Color(0xFF2F80ED)
val Yellow = Color(0xFFFFC107)
val Green = Color(0xFF27AE60)
val Orange = Color(0xFFFF9800)
val Orange2 = Color(0xFFFF6D00)
/**
 * Alpha 0x40 gives 64 of 255, about 25%, and 0xA6 gives 166 of 255, about 65%; the other bytes
 * match the opaque colour of the same name.
 */
val Orange_opacity_50 = Color(0x80FF9800)
val White_opacity_25 = Color(0x40FFFFFF)
val White_opacity_65 = Color(0xA6FFFFFF)
val Yellow_opacity_25 = Color(0x40FFC107)
