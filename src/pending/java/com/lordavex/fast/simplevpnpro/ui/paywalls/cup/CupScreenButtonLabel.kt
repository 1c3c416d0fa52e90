/*
 * Supplies the cup paywall's purchase button content as a RowScope lambda value rather than a
 * function, so it can be passed wherever a button expects row content. It places one top-arranged,
 * horizontally centred column holding a single white semibold line of the get_now string.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.lordavex.fast.simplevpnpro.R

// Content of the purchase button on the cup paywall.
val CupScreenButtonLabel: @Composable RowScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // One line with ellipsis keeps a long translation from wrapping and growing the button.
        Text(
            text = stringResource(id = R.string.get_now),
            modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp.adaptive,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
