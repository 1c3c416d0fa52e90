package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary

/**
 * Kept as top-level values so every use passes the same lambda instance across recompositions.
 */
internal val minusIcon = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_minus),
        contentDescription = "Minus",
        tint = colorPrimary
    )
}

internal val plusIcon = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_plus),
        contentDescription = "Plus",
        tint = colorPrimary
    )
}
/**
 * The RowScope receiver fits a Button content slot; one line with an ellipsis keeps a long label
 * from making the button taller.
 */
internal val buyButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Купить",
        modifier = Modifier,
        style = TextStyle(
            color = Color.White,
            fontSize = 18.sp.getAdaptive(),
            fontWeight = FontWeight.SemiBold
        ),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
