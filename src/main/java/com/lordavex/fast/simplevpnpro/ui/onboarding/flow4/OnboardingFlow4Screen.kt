/*
 * Draws a static onboarding screen: a title made from the short app name in upper case, a
 * subheading over a full-width picture, a gradient card with five benefit rows and a button that
 * calls the caller's continue callback. The screen holds no state of its own. Every size and font
 * size goes through the private adaptiveH, adaptiveW and adaptive extensions, which pass the value
 * to shared helpers along with the 412 by 892 design frame constants.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.green
import com.lordavex.fast.simplevpnpro.ui.theme.white
import com.lordavex.fast.simplevpnpro.ui.theme.yellow

import java.util.Locale

/**
 * Design frame used by the adaptive extensions at the end of the file, so the dp and sp numbers in
 * this file are measured against a 412 by 892 layout.
 */
private const val designWidth = 412
private const val designHeight = 892

/**
 * Height used by the preview; it equals the preview's heightDp.
 */
private const val rootContainerWidth = 412
private const val rootContainerHeight = 892

@Composable
fun OnboardingFlow4Screen(
    onContinueClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title, subheading and picture share one Box rather than a Column, so they can
        // overlap. The Box takes the height of its tallest child, and the subheading is pinned to
        // the bottom of that area.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {

            Text(
                modifier = Modifier
                    .padding(top = 60.dp.adaptiveH)
                    .padding(horizontal = 27.dp.adaptiveW)
                    .align(Alignment.TopCenter),
                text = stringResource(R.string.app_name_short).uppercase(Locale.getDefault()),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = white,
                    fontSize = 56.sp.adaptive,
                    fontWeight = FontWeight.Bold
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Text(
                modifier = Modifier
                    .padding(horizontal = 27.dp.adaptiveW)
                    .align(Alignment.BottomCenter),
                text = "Премиум-доступ это:",
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = white,
                    fontSize = 28.sp.adaptive,
                    fontWeight = FontWeight.Bold
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // FillWidth scales the picture to the full width and keeps its aspect ratio, so the
            // picture's height, and so the Box's height, changes with screen width.
            Image(
                modifier = Modifier
                    .padding(top = 25.dp.adaptiveH)
                    .fillMaxWidth(),
                painter = painterResource(R.drawable.onboarding_flow_4_pic),
                contentScale = ContentScale.FillWidth,
                contentDescription = null
            )

        }

        Description(
            modifier = Modifier
                .padding(bottom = 13.dp.adaptiveH, top = 12.dp.adaptiveH)
                .padding(horizontal = 27.dp.adaptiveW)
        )

        ContinueButton(
            modifier = Modifier
                .padding(horizontal = 27.dp.adaptiveW),
            onClick = onContinueClick
        )
    }
}

/**
 * Wraps preview content in AppTheme and a centred Box. The content gets a fresh Modifier, so the
 * caller's modifier sizes and colours only the outer Box.
 */
@Composable
private fun ToPreview(
    modifier: Modifier = Modifier,
    content: @Composable (modifier: Modifier) -> Unit
) {
    AppTheme {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            content(Modifier)
        }
    }
}

/**
 * The preview size and Russian locale match the design frame constants and the hardcoded Russian
 * text.
 */
@Preview(showBackground = true, widthDp = 412, heightDp = 892, locale = "ru")
@Composable
private fun FullScreenPreviewRu() {
    ToPreview(
        modifier = Modifier
            .height(rootContainerHeight.dp)
            .background(colorPrimary)
    ) {
        OnboardingFlow4Screen(
            onContinueClick = {}
        )
    }
}

/**
 * The order of modifiers matters here. Clip comes before background, so the gradient gets the
 * rounded corners. The vertical padding comes after background, so it insets the rows inside the
 * tinted card rather than outside it.
 */
@Composable
private fun Description(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp.adaptiveH))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        yellow.copy(alpha = 0.25f),
                        green.copy(alpha = 0.25f)
                    )
                )
            )
            .padding(vertical = 9.dp.adaptiveH),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DescriptionRow(
            descriptionText = "Быстрое и стабильное соединение"
        )
        DescriptionRow(
            descriptionText = "Безлимитный доступ к Интернету"
        )
        DescriptionRow(
            descriptionText = "YouTube и Instagram без ограничений"
        )
        DescriptionRow(
            descriptionText = "Доступ к любому контенту"
        )
        DescriptionRow(
            descriptionText = "Звонки в WhatsApp и Telegram"
        )
    }
}

/**
 * Each row has a fixed check icon and a benefit text. Wrapping is capped at two lines, and longer
 * text is cut off with an ellipsis.
 */
@Composable
private fun DescriptionRow(
    descriptionText: String
) {
    Row (
        modifier = Modifier
            .padding(horizontal = 16.dp.adaptiveW, vertical = 4.dp.adaptiveH)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Image(
            modifier = Modifier
                .padding(end = 18.dp.adaptiveW)
                .padding(vertical = 8.dp.adaptiveH)
                .size(20.dp.adaptiveH),
            painter = painterResource(R.drawable.ic_recomm_ok),
            contentDescription = null
        )

        Text(
            modifier = Modifier
                .padding(vertical = 6.dp.adaptiveH),
            text = descriptionText,
            style = TextStyle(
                color = white,
                fontSize = 18.sp.adaptive,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = -(0.24.sp.adaptive)
            ),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

    }
}

/**
 * The colours are copied from the Material defaults with only the content and container colours
 * changed. Because the label sets no colour, it takes colorPrimary from the button's content
 * colour.
 */
@Composable
private fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier
            .height(64.dp.adaptiveH)
            .fillMaxWidth(),
        onClick = { onClick() },
        colors = ButtonDefaults.buttonColors().copy(
            contentColor = colorPrimary,
            containerColor = yellow
        ),
    ) {
        // Centered label with an arrow icon at the end.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The label is centred over the full width of the button, whatever the icon does. The
            // icon is pinned separately to the end edge.
            Text(
                text = "\u0414\u0430\u043b\u0435\u0435",
                style = TextStyle(
                    fontSize = 18.sp.adaptive,
                    fontWeight = FontWeight.SemiBold,
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            Image(
                painter = painterResource(R.drawable.ic_paywall_astro_next),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(start = 8.dp.adaptiveW)
                    .size(16.dp.adaptiveH),
            )
        }
    }
}

// Scales design-sized values to the current screen size.
private val Dp.adaptiveH: Dp
    @Composable
    get() = this.value.getAdaptiveHeightByAllScreenDp(designHeight)

/**
 * Same as adaptiveH, but measured against the design width. It is used for horizontal padding and
 * gaps.
 */
private val Dp.adaptiveW: Dp
    @Composable
    get() = this.value.getAdaptiveWidthDp(designWidth)

/**
 * Passes both design dimensions to adapt, so font sizes can depend on the height as well as the
 * width.
 */
private val TextUnit.adaptive: TextUnit
    @Composable
    get() = this.adapt(designHeight, designWidth)
