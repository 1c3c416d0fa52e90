package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Suppress("EnumEntryName", "FunctionName", "PrivatePropertyName")
internal object RejectBuySubsDialogLambda1 {
    // Button content: the "reject premium" label
    @Composable
    operator fun invoke(RowScope: RowScope) {
        // The label has its own line break, so maxLines = 2 fits both parts; anything wider than
        // the button is cut with an ellipsis instead of wrapping.
        Text(
            text = "ОТКАЗАТЬСЯ ОТ\nПРЕМИУМА",
            modifier = Modifier,
            style = TextStyle(
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                fontSize = 16.sp.adaptive,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
