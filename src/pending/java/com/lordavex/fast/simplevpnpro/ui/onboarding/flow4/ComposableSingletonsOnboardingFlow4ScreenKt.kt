package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordavex.fast.simplevpnpro.R

/**
 * Each lambda here is created once when the object loads and is then shared by every use.
 */
object ComposableSingletonsOnboardingFlow4ScreenKt {
    // Content of the "next" button: centered label with an arrow icon at the end.
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Capped at two lines with an ellipsis, so a long label or a large adaptive font size
            // is cut off rather than wrapping further.
            Text(
                text = "\u0414\u0430\u043b\u0435\u0435",
                style = TextStyle(
                    fontSize = getAdaptive(18.sp),
                    fontWeight = FontWeight.SemiBold,
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // Aligned to the box's end, apart from the centered label. The null contentDescription
            // leaves the icon unannounced by accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_paywall_astro_next),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(start = getAdaptiveW(8.dp))
                    .size(getAdaptiveH(16.dp)),
            )
        }
    }

    /**
     * The Modifier argument is ignored. The screen gets a remembered empty lambda, so the same
     * instance is passed on every recomposition.
     */
    @JvmField
    val lambda2: @Composable (Modifier) -> Unit = { _: Modifier ->
        OnboardingFlow4Screen(
            remember { {} },
        )
    }
}
