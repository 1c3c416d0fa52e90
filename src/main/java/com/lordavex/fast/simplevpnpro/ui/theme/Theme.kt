/*
 * AppTheme wraps its content in MaterialTheme with a single dark scheme. ColorPrimary fills
 * primary, background and surface, ColorAccent is secondary, and White is drawn on all three.
 */
package com.lordavex.fast.simplevpnpro.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not named here keep the values that darkColorScheme gives by default.
 */
private val AppColorScheme = darkColorScheme(
    primary = ColorPrimary,
    secondary = ColorAccent,
    background = ColorPrimary,
    surface = ColorPrimary,
    onPrimary = White,
    onBackground = White,
    onSurface = White,
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = AppColorScheme, content = content)
}
