package com.lordavex.fast.simplevpnpro.ui.paywalls.shield

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.lordavex.fast.simplevpnpro.R

/**
 * Button label for a RowScope slot. Always one line, ellipsized when too long. The 18sp size goes
 * through the adaptive extension rather than being used directly.
 */
val shieldStartFreeTrialText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.start_free_trial),
        modifier = Modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = Color.White,
            fontSize = 18.sp.adaptive,
            fontWeight = FontWeight.SemiBold,
        ),
    )
}
