/*
 * Shows a back-arrow icon that follows layout direction, with "Undo" as its accessibility
 * description.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun UndoIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Undo")
}
