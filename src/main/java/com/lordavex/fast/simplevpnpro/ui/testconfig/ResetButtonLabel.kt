/*
 * Shows the reset button's caption as a single Text inside the button's row.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ResetButtonLabel() { Text("Сбросить") }
