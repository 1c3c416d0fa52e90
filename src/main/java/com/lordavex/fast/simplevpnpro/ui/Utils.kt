/*
 * Reusable Compose widgets, adaptive sizing helpers, window-inset listeners and small fragment,
 * navigation and flow utilities shared by the app's screens. The sizing helpers scale a length
 * taken from a design screen by the ratio between the real screen and that design size. The inset
 * helpers attach a listener that turns system-bar insets into view padding. The flow helpers
 * combine or generate state streams. The rememberAutoUpdating functions cycle preview data through
 * states on a timer. Apart from remembered Compose state and the single inset listener each view
 * keeps, nothing is shared between calls.
 */
package com.lordavex.fast.simplevpnpro.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.boundresource.Resulter
import com.lordavex.common.findActivity
import com.lordavex.common.getLocaleCompat
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfig
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.white
import com.lordavex.fast.simplevpnpro.ui.theme.white_opacity_65
import com.lordavex.fast.simplevpnpro.ui.theme.yellow
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Draws a Text whose font size is set by resizeText, which receives this box's constraints and a
 * text measurer. The Text fills the box, so the size it is measured against is the size it is
 * drawn in. It starts at fontSize and shows whatever resizeText later writes into resizedFontSize.
 * minFontSize (3.sp by default) is passed on to resizeText.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun AutoResizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
    minFontSize: TextUnit = 3.sp
) {
    // Holds the size that Text reads below. resizeText receives this state, so any write to it
    // recomposes the Text with the new size.
    val resizedFontSize = remember { mutableStateOf(fontSize) }
    // The measurer is remembered, so each resize run measures with the same instance.
    val textMeasurer = rememberTextMeasurer()
    // BoxWithConstraints exposes the incoming maxWidth and maxHeight, which are both keys of the
    // effect and the box handed to resizeText.
    BoxWithConstraints(modifier) {
        // A change in any key cancels the running effect and starts a new one, so a new text or
        // box size always triggers a fresh resize. fontStyle is passed to resizeText but is not a
        // key.
        LaunchedEffect(
            text, constraints.maxWidth, constraints.maxHeight, fontSize,
            style,
            letterSpacing,
            fontFamily,
            fontWeight,
            lineHeight,
            maxLines,
            minLines,
            minFontSize,
            modifier
        ) {
            // This runs as a coroutine after composition, so the first frame draws at the
            // unresized fontSize before any write from here lands.
            resizeText(
                fontSize = fontSize,
                style = style,
                minFontSize = minFontSize,
                text = text,
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                lineHeight = lineHeight,
                boxScope = this@BoxWithConstraints,
                textMeasurer = textMeasurer,
                maxLines = maxLines,
                resizedFontSize = resizedFontSize
            )
        }
        // fillMaxSize makes the Text take the whole box, so it uses exactly the space the resize
        // was computed for.
        Text(
            text = text,
            modifier = Modifier.fillMaxSize(),
            color = color,
            fontSize = resizedFontSize.value,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}


/**
 * Draws a circular outline of the given size. When selected it adds a filled inner dot and uses
 * activeCircleColor for the ring.
 */
@Composable
fun CustomRadioButton(
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    activeCircleColor: Color = Color.White,
    radioColor: Color = Color.White,
    strokeWidth: Dp = 2.dp,
    size: Dp = 24.dp
) {
    // The dot is 70% of the outer diameter, so the default 24.dp gives 16.8.dp. That leaves 3.6.dp
    // on each side, part of which is the 2.dp stroke.
    val innerCircleSize = size * 0.7f
    // When unselected the ring uses radioColor; with both defaults white, the two states look the
    // same apart from the dot.
    val borderColor = if (isSelected) activeCircleColor else radioColor
    Box(
        modifier = modifier
            .size(size)
            .border(strokeWidth, borderColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        if (isSelected) {
            Box(
                modifier = Modifier
                    .size(innerCircleSize)
                    .background(activeCircleColor, CircleShape)
            )
        }
    }
}

/**
 * A track-and-thumb toggle that holds no checked state of its own. A tap reports the opposite of
 * isChecked, and the thumb moves only when the caller passes the new value back.
 */
@Composable
fun CustomSwitch(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    width: Dp = 50.dp,
    height: Dp = 30.dp,
    thumbSize: Dp = 24.dp,
    thumbPadding: Dp = 2.dp,
    activeTrackColor: Color = Color(0xFF00C853),
    inactiveTrackColor: Color = Color(0xFFB0BEC5),
    thumbColor: Color = Color.White
) {
    // The end offset subtracts the thumb and padding on both sides. With the defaults, 50 - 24 - 2
    // - 2 = 22.dp, so the thumb sits 2.dp from each end at either position, and the change is
    // animated.
    val thumbOffset by animateDpAsState(
        targetValue = if (isChecked) width - thumbSize - thumbPadding - thumbPadding else 0.dp,
        label = "Thumb Offset"
    )
    // RoundedCornerShape(50) means 50 percent corners, so the track ends are fully round at any
    // height.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(50))
            .background(if (isChecked) activeTrackColor else inactiveTrackColor)
            .clickable { onCheckedChange(!isChecked) },
        contentAlignment = Alignment.CenterStart
    ) {
        // Padding comes before offset, so the offset is measured from the padded start and 0.dp
        // leaves the thumb 2.dp in from the left edge.
        Box(
            modifier = Modifier
                .padding(thumbPadding)
                .offset(x = thumbOffset)
                .size(thumbSize)
                .clip(CircleShape)
                .background(thumbColor)
        )
    }
}

/**
 * A full-size layout with a white progress spinner constrained to the centre of its parent.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // One reference is enough, because only the spinner needs constraining.
        val (progress) = createRefs()
        CircularProgressIndicator(
            modifier = Modifier.constrainAs(progress) { centerTo(parent) },
            color = white
        )
    }
}

/**
 * Design-time preview of LoadingScreen inside AppTheme at a 412 by 800 dp size.
 */
@Preview(showBackground = true, widthDp = 412, heightDp = 800, locale = "en")
@Composable
private fun LoadingScreenPreview() {
    val context = LocalContext.current
    AppTheme {
        LoadingScreen()
    }
}

/**
 * Centers the no-offer message and caps it at three lines, cutting off the rest with an ellipsis.
 */
@Composable
fun NoOffer(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.no_offer_text),
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

/**
 * Shows a two-row price summary next to an image. The top row shows the trial label, the
 * free-period badge and the trial price; the bottom row shows the full-price date and amount.
 * weightFactor scales horizontal spacing and fontFactor scales text sizes.
 */
@Composable
fun PayDescription(
    modifier: Modifier = Modifier,
    weightFactor: Float,
    fontFactor: Float,
    data: PayDescriptionData,
    yellowColor: Color = yellow,
    primaryColor: Color = colorPrimary,
    imageRes: Int = R.drawable.ic_p_pay_desc_l,
) {
    // One base style shared by every text here. The badge copies it with its own colour, a smaller
    // size and zero letter spacing.
    val whiteTextStyle = TextStyle(
        color = Color.White,
        fontSize = 16.toAdjSp(fontFactor),
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.24).toAdjSp(fontFactor),
    )
    // The two weights add up to 1, so the image takes about 9.8% of the row width and the text
    // column takes the rest.
    Row(
        modifier = modifier.background(colorPrimary),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.weight(0.0982f),
            painter = painterResource(imageRes),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
        )
        // The two inner rows each carry weight 1f, so they split the column height equally.
        Column(
            modifier = Modifier
                .weight(0.9018f)
                .padding(start = 8.toAdjWidth(weightFactor)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The label takes weight 1f and ellipsizes, so the badge and price keep their natural
            // width and the label gives way first on narrow screens.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.due_today),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    style = whiteTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Box(
                    modifier = Modifier
                        .background(yellowColor, RoundedCornerShape(11.dp))
                        .padding(horizontal = 12.toAdjWidth(weightFactor))
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The badge text is the s_free string formatted with trialDuration, for
                    // example "3".
                    Text(
                        text = stringResource(R.string.s_free, data.trialDuration),
                        style = whiteTextStyle.copy(
                            color = primaryColor,
                            fontSize = 12.toAdjSp(fontFactor),
                            letterSpacing = 0.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Text(
                    text = data.trialPrice,
                    modifier = Modifier.padding(start = 8.toAdjWidth(weightFactor)),
                    style = whiteTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The date label has weight 1f, which pushes the full price to the row's end.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.due_s, data.fullPriceStartDate),
                    modifier = Modifier.weight(1f),
                    style = whiteTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = data.fullPrice,
                    style = whiteTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Scales a design sp size by fontFactor. For example, 16 with 650f / 640f gives 16.25.sp.
 */
private fun Int.toAdjSp(fontFactor: Float): TextUnit {
    return (this.toFloat() * fontFactor).sp
}

/**
 * Same as the Int form, used for fractional sizes such as the -0.24 letter spacing.
 */
private fun Double.toAdjSp(fontFactor: Float): TextUnit {
    return (this * fontFactor).sp
}

/**
 * Preview with sample trial and full prices, scaling factors slightly above 1, and AppTheme.
 */
@Preview(showBackground = true, widthDp = 412, heightDp = 800, locale = "en")
@Composable
private fun PayDescriptionPreview() {
    AppTheme {
        PayDescription(
            weightFactor = 252f / 248f,
            fontFactor = 650f / 640f,
            data = PayDescriptionData(
                trialDuration = "3",
                trialPrice = "\$0.00",
                fullPriceStartDate = "08.02.25",
                fullPrice = "\$49.99",
            ),
        )
    }
}

/**
 * Scales a design dp length. For example, 8 with 252f / 248f gives about 8.13.dp.
 */
private fun Int.toAdjWidth(weightFactor: Float): Dp {
    return (this.toFloat() * weightFactor).dp
}

/**
 * Default style for the Terms links. Only size and weight are set, so colour comes from each Text.
 */
val termsTextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium
)

/**
 * Default text size for SubscriptionTerms.
 */
val subsTextSize : TextUnit = 14.sp

/**
 * A tappable "subscription terms" header with an arrow that flips, above the terms body. While
 * collapsed, the body shows at most maxCollapsedLines lines, or nothing when that is 0. When
 * expanded, it shows every line.
 */
@Composable
fun SubscriptionTerms(
    modifier: Modifier = Modifier,
    scrollState: ScrollState? = null,
    maxCollapsedLines: Int = 0,
    fontSize: TextUnit = subsTextSize,
    @StringRes textRes: Int = R.string.the_subscription_will_automatically_renew
) {
    // rememberSaveable keeps the expanded flag across configuration changes such as rotation.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    val text = stringResource(textRes)
    val scope = rememberCoroutineScope()
    // The arrow turns to -180 degrees when expanded and back to 0 when collapsed, animated between
    // the two.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) -180f else 0f,
        label = "ArrowRotation"
    )
    // animateContentSize animates the height change when the body appears, grows or shrinks.
    Column(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .clickable {
                    isExpanded = !isExpanded
                    // Scrolling happens only on expanding, and only if a scroll state was given.
                    // The target is the maxValue at the moment the coroutine runs.
                    if (isExpanded && scrollState != null) {
                        scope.launch {
                            scrollState.scrollTo(scrollState.maxValue)
                        }
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.subscription_terms),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = white,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Normal
                ),
            )
            Image(
                painter = painterResource(R.drawable.ic_subscription_terms_arrow),
                contentDescription = "",
                modifier = Modifier.rotate(rotation),
                contentScale = ContentScale.Fit
            )
        }
        // With the default maxCollapsedLines of 0 the body is left out entirely until expanded.
        // With 2, it shows two lines ending in an ellipsis.
        if (maxCollapsedLines > 0 || isExpanded) {
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isExpanded) Int.MAX_VALUE else maxCollapsedLines,
                style = TextStyle(
                    color = white_opacity_65,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Normal
                ),
            )
        }
    }
}

@Preview(showBackground = true, widthDp = 412, heightDp = 100, locale = "en")
@Composable
private fun SubscriptionTermsPreview() {
    val context = LocalContext.current
    AppTheme {
        SubscriptionTerms()
    }
}

/**
 * Puts the Terms of Use and Privacy Policy links in two equal halves of a row, one at the start
 * and one at the end. Each link forwards its tap to its own callback.
 */
@Composable
fun Terms(
    modifier: Modifier = Modifier,
    style: TextStyle = termsTextStyle,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    // Russian text gets two lines. minLines matches maxLines, so both links reserve the same
    // height even when one is shorter.
    val maxLines = if (isRussianLocale()) 2 else 1
    val rippleColor = Color.White.copy(alpha = 0.25f)
    // An unbounded ripple of 6.dp radius is shared by both links, each with its own interaction
    // source, so pressing one does not ripple the other.
    val indication = ripple(bounded = false, color = rippleColor, radius = 6.dp)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            val termsInteractionSource = remember { MutableInteractionSource() }
            Text(
                text = stringResource(R.string.terms_of_use),
                modifier = Modifier
                    .clickable(
                        interactionSource = termsInteractionSource,
                        indication = indication,
                        onClick = { onTermsClick() }
                    ),
                color = Color.White,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                minLines = maxLines,
                style = style
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            val privacyInteractionSource = remember { MutableInteractionSource() }
            // align(TopEnd) pushes the privacy link to the right edge of its half while the terms
            // link stays at the top start.
            Text(
                text = stringResource(R.string.privacy_policy),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(
                        interactionSource = privacyInteractionSource,
                        indication = indication,
                        onClick = { onPrivacyClick() }
                    ),
                color = Color.White,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                minLines = maxLines,
                style = style
            )
        }
    }
}

/**
 * True only when the current locale's language code is exactly "ru", whatever the country.
 */
@Composable
fun isRussianLocale(): Boolean = getLocaleCompat(LocalContext.current).language == "ru"

@Preview(showBackground = true, widthDp = 412, heightDp = 100, locale = "en")
@Composable
private fun TermsPreview() {
    val context = LocalContext.current
    AppTheme {
        Terms(
            onTermsClick = { Toast.makeText(context, "Terms", Toast.LENGTH_SHORT).show() },
            onPrivacyClick = { Toast.makeText(context, "Privacy", Toast.LENGTH_SHORT).show() }
        )
    }
}

/**
 * Scales a text size by the smaller of its height and width ratios, so text never grows past what
 * either dimension allows. For example, 16.sp against an 800 by 412 design, on a screen with 760
 * dp usable height and 400 dp width, gives min(15.2, about 15.53) = 15.2.sp.
 */
@Composable
fun TextUnit.adapt(height: Int, width: Int): TextUnit {
    // The sp value is passed in as a plain number and scaled like a dp length, then turned back
    // into sp.
    val heightRatio = value.getAdaptiveHeightDp(height)
    val widthRatio = value.getAdaptiveWidthDp(width)
    return min(heightRatio, widthRatio).value.sp
}

// The forms the screens call: the size first, then the design screen's height or width.
@Composable
@JvmName("adaptSize")
fun adapt(size: TextUnit, designHeight: Int, designWidth: Int): TextUnit = size.adapt(designHeight, designWidth)

/**
 * Scales against the full configuration height, status and navigation bars included, unlike the
 * getAdaptiveHeightDp forms.
 */
@Composable
fun getAdaptiveHeightByAllScreenDp(size: Dp, designHeight: Int): Dp = size.value.getAdaptiveHeightByAllScreenDp(designHeight)

/**
 * Dp form of the width scaling: only the number inside the Dp is used.
 */
@Composable
fun getAdaptiveWidthDp(size: Dp, designWidth: Int): Dp = size.value.getAdaptiveWidthDp(designWidth)

@Composable
@JvmName("getAdaptiveHeightByAllScreenDpOf")
fun getAdaptiveHeightByAllScreenDp(size: Float, designHeight: Int): Dp = size.getAdaptiveHeightByAllScreenDp(designHeight)

@Composable
@JvmName("getAdaptiveWidthDpOf")
fun getAdaptiveWidthDp(size: Float, designWidth: Int): Dp = size.getAdaptiveWidthDp(designWidth)

/**
 * Int forms with their own JvmNames so these top-level functions do not clash on the JVM with the
 * extension forms of the same name.
 */
@Composable
@JvmName("getAdaptiveHeightDpOf")
fun getAdaptiveHeightDp(value: Int, designHeight: Int): Dp = value.getAdaptiveHeightDp(designHeight)

@Composable
@JvmName("getAdaptiveWidthDpOfInt")
fun getAdaptiveWidthDp(value: Int, designWidth: Int): Dp = value.getAdaptiveWidthDp(designWidth)

/**
 * Usable height times the design ratio. For example, 100 against an 800 design on 728 dp of usable
 * height gives 91.dp.
 */
@Composable
fun Int.getAdaptiveHeightDp(rootHeight: Int): Dp {
    return getUsableScreenHeight() * this.ratioOf(rootHeight)
}

/**
 * Width scaling uses the configuration's screenWidthDp with no inset subtracted. For example, 100
 * against 412 on a 400 dp screen gives about 97.09.dp.
 */
@Composable
fun Int.getAdaptiveWidthDp(rootWidth: Int): Dp {
    return LocalConfiguration.current.screenWidthDp.dp * this.ratioOf(rootWidth)
}

@Composable
fun Float.getAdaptiveHeightDp(rootHeight: Dp): Dp {
    return getUsableScreenHeight() * this.ratioOf(rootHeight)
}

/**
 * Multiplies the ratio by the raw screenHeightDp. For example, 100f against 800 on an 800 dp
 * screen gives exactly 100.dp.
 */
@Composable
fun Float.getAdaptiveHeightByAllScreenDp(rootHeight: Int): Dp {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    return (this.ratioOf(rootHeight) * screenHeight).dp
}

@Composable
fun Float.getAdaptiveWidthDp(rootWidth: Dp): Dp {
    return LocalConfiguration.current.screenWidthDp.dp * this.ratioOf(rootWidth)
}

@Composable
fun Int.getAdaptiveHeightDp(rootHeight: Dp): Dp {
    return getUsableScreenHeight() * this.ratioOf(rootHeight)
}

@Composable
fun Float.getAdaptiveHeightDp(rootHeight: Int): Dp {
    return getUsableScreenHeight() * this.ratioOf(rootHeight)
}

@Composable
fun Int.getAdaptiveWidthDp(rootWidth: Dp): Dp {
    return LocalConfiguration.current.screenWidthDp.dp * this.ratioOf(rootWidth)
}

@Composable
fun Float.getAdaptiveWidthDp(rootWidth: Int): Dp {
    return LocalConfiguration.current.screenWidthDp.dp * this.ratioOf(rootWidth)
}

/** Screen height without the system bars. */
@Composable
fun getUsableScreenHeight(): Dp {
    // screenHeightDp comes from the configuration and is read in dp. The insets below are in
    // pixels and are converted with the current density.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val density = LocalDensity.current
    // The systemBars top inset normally holds the status bar and the bottom inset the navigation
    // bar. A side navigation bar adds nothing here.
    val statusBarHeight = with(density) { WindowInsets.systemBars.getTop(density).toDp() }
    val navigationBarHeight = with(density) { WindowInsets.systemBars.getBottom(density).toDp() }
    // For example, 800.dp minus a 48.dp navigation bar and a 24.dp status bar gives 728.dp.
    return screenHeight - (navigationBarHeight + statusBarHeight)
}

/**
 * Float division, so a root of 0 gives Infinity or NaN rather than throwing, and the result flows
 * into any dp built from it.
 */
fun Int.ratioOf(root: Int): Float = this.toFloat() / root

fun Float.ratioOf(root: Int): Float = this / root

/**
 * Divides by the root's dp number. For example, 16 against 640.dp gives 0.025.
 */
fun Int.ratioOf(root: Dp): Float = this / root.value

fun Float.ratioOf(root: Dp): Float = this / root.value

/**
 * Dp divided by Dp is a plain Float, so 8.dp against 640 gives 0.0125.
 */
fun Dp.ratioOf(root: Int): Float = this / root.dp

fun Dp.ratioOf(root: Dp): Float = this / root

/**
 * Sets the view's bottom padding to the navigation-bar inset and keeps its other padding. The
 * padding is replaced, not added to, so repeated inset passes do not stack.
 */
fun ComposeView.applyNavigationBarsInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // setPaddingRelative keeps start and end correct in right-to-left layouts.
        v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, systemBars.bottom)
        // Returning the insets unconsumed lets child views still see them.
        insets
    }
}

/**
 * Called with a View, so the View extension below runs even when the object is a ComposeView.
 */
@JvmName("applyNavigationBarsInsetsOf")
fun applyNavigationBarsInsets(view: View) = view.applyNavigationBarsInsets()

/**
 * Sets top padding to the status-bar inset and keeps the other sides. ViewCompat holds one
 * listener per view, so this replaces any listener set earlier, including the navigation-bar one.
 */
fun ComposeView.applyStatusBarInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        v.setPaddingRelative(v.paddingStart, systemBars.top, v.paddingEnd, v.paddingBottom)
        insets
    }
}

/**
 * Same behaviour as the ComposeView form, for any View.
 */
fun View.applyNavigationBarsInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, systemBars.bottom)
        insets
    }
}

fun View.applyStatusBarInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Unlike the ComposeView form, this sets start, end and bottom padding to zero, and left
        // and right are absolute rather than relative.
        v.setPadding(0, systemBars.top, 0, 0)
        insets
    }
}

/**
 * Builds a TimePackageOffer from positional arguments: productId second, and empty strings, zeros,
 * empty lists and true in the other fields.
 */
fun createMockPlan(productId: String = "1") = TimePackageOffer(
    "",
    productId,
    0L,
    emptyList(),
    0.0,
    true
)

/**
 * Builds a SubscriptionOffer whose only set value is productId, second of its thirteen positional
 * arguments; the rest are empty strings, zeros or empty lists.
 */
fun createMockOffer(productId: String = "1") = SubscriptionOffer(
    "",
    productId,
    "",
    0L,
    0L,
    "",
    "",
    "",
    emptyList(),
    0L,
    "",
    "",
    emptyList(),
)

/**
 * Returns the Activity behind the current composition context, or null if the lookup throws.
 */
@Composable
fun findActivity(): Activity? {
    val context = LocalContext.current
    return runCatching { context.findActivity() }.getOrNull()
}

/**
 * The Fragment classes of all adIgnoreFragments entries, with duplicates removed through the set
 * and the first-seen order kept.
 */
fun getAdIgnoredFragments(): List<Class<out Fragment>> =
    adIgnoreFragments.map { it.clazz.java }.toSet().toList()

/**
 * Compares exact KClass values, so a subclass of a listed fragment does not match.
 */
fun Fragment.isAdIgnoredFragment(): Boolean =
    adIgnoreFragments.any { it.clazz == this::class }

/**
 * True when the id equals the id of any adIgnoreFragments entry. A null id is always false.
 */
fun Int?.isPaywallDestinationId(): Boolean {
    if (this == null) return false
    return adIgnoreFragments.any { it.id == this }
}

/**
 * Shorthand for parsing the flow type and taking its meta.
 */
fun String?.parseUserFlowMeta(logService: LogService? = null): UserFlowMeta =
    parseUserFlowType(logService).meta

/**
 * Top-level form of the extension below, named separately for the JVM.
 */
@JvmName("parseUserFlowTypeOf")
fun parseUserFlowType(name: String?, logService: LogService? = null): UserFlowType =
    name.parseUserFlowType(logService)

/** Falls back to [UserFlowType.UNKNOWN] keeping the original name when no flow matches. */
fun String?.parseUserFlowType(logService: LogService? = null): UserFlowType {
    // A null name gets its own entry, so it can be told apart from an unmatched name.
    if (this == null) return UserFlowType.DEFAULT_CONFIG_NULL
    // Only the input is lowercased, so a flowName with any capital letter never matches. For
    // example, "Onboarding" matches only the flowName "onboarding".
    val name = lowercase()
    val type = UserFlowType.entries.find { it.meta.flowName == name }
    if (type != null) return type
    // The failed lookup is logged only when a logService is given, with the name as it came in.
    logService?.analyticLog("findUserFlow", "user_flow_not_found", "original_name" to this)
    val unknown = UserFlowType.UNKNOWN
    // Writes the unmatched name onto UNKNOWN's meta so later readers can see what was asked for.
    unknown.meta.originalName = this
    return unknown
}

/** Cycles through loading, error and success states every [updateDelay] ms. */
@Composable
fun <T : Any> rememberAutoUpdatingFlow(successData: T, updateDelay: Long = 10000): State<Resourcer<T>> =
    produceState<Resourcer<T>>(Resourcer.Success(successData)) {
        // The loop stops when the producer's scope is cancelled, which happens when the caller
        // leaves composition.
        while (isActive) {
            // Timeline with the default 10000 ms: Success at start, Loading at 10 s, Error at 20
            // s, Success at 30 s, and then the cycle repeats every 30 s.
            delay(updateDelay)
            value = Resourcer.Loading()
            delay(updateDelay)
            value = Resourcer.Error(Exception())
            delay(updateDelay)
            value = Resourcer.Success(successData)
        }
    }

/** Alternates between error and success states every [updateDelay] ms. */
@Composable
fun <T : Any> rememberAutoUpdatingResulterFlow(successData: T, updateDelay: Long = 10000): State<Resulter<T>> =
    produceState<Resulter<T>>(Resulter.Success(successData)) {
        while (isActive) {
            // The loop writes Error before its first delay, so the initial Success is replaced
            // right away. After that, Success comes at 10 s and Error at 20 s.
            value = Resulter.Error(Exception())
            delay(updateDelay)
            value = Resulter.Success(successData)
            delay(updateDelay)
        }
    }

/** Shows each of [others] in turn and then [initial] again, switching every [updateDelay] ms. */
@Composable
fun <T> rememberAutoUpdatingFlow(initial: T, others: Array<T>, updateDelay: Long = 10000): State<T> =
    produceState(initial) {
        while (isActive) {
            // With others = [a, b]: a at 10 s, b at 20 s, initial at 30 s, and so on. An empty
            // array only rewrites initial every delay.
            for (item in others) {
                delay(updateDelay)
                value = item
            }
            delay(updateDelay)
            value = initial
        }
    }

/**
 * Lets the window draw behind the system bars, then pads the given view's bottom by the
 * navigation-bar inset. The top is not padded here.
 */
fun Fragment.setupEdgeToEdge(composeView: View) {
    // requireActivity throws if the fragment is not attached, so this must run while it has an
    // activity.
    WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
    // This replaces any insets listener already set on the view.
    ViewCompat.setOnApplyWindowInsetsListener(composeView) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, systemBars.bottom)
        insets
    }
}

/**
 * Combines this flow with a timed flow that emits `true` and then `false` after 3 seconds,
 * so the result is `true` only while both are `true`.
 */
fun Flow<Boolean?>.shouldHideCloseButtonOnStartPaywallFlow(): Flow<Boolean> {
    // A null config value counts as not hiding.
    val shouldHide = map { it == true }
    // The timer starts when the combined flow is collected, not when this function is called.
    val timedHideFlow = flow {
        emit(true)
        delay(3000L)
        emit(false)
    }
    // combine waits for both flows to emit and then recomputes on each later value. A true config
    // gives true until 3 s pass and false after; a false config gives false at once.
    // distinctUntilChanged drops repeated values.
    return combine(shouldHide, timedHideFlow) { configHides, timerRunning -> configHides && timerRunning }
        .distinctUntilChanged()
}

/** The start-paywall form: reads whether the config hides the onboarding paywall's close button. */
@JvmName("shouldHideCloseButtonOnStartPaywallFlowOf")
fun shouldHideCloseButtonOnStartPaywallFlow(config: Flow<PaywallsConfig>): Flow<Boolean> =
    config.map { it.hideOnboardingPaywallCloseButton }.shouldHideCloseButtonOnStartPaywallFlow()

/**
 * Shows a congratulation alert; pressing OK dismisses it and runs onDismiss, which by default
 * navigates up.
 */
fun Fragment.showPremiumSubscriptionSuccessDialog(
    onDismiss : () -> Unit = { findNavController().navigateUp() }
) {
    // runCatching discards any failure in building or showing the dialog, such as requireContext
    // throwing when the fragment is detached, so the call never throws.
    runCatching {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.congratulation)
        builder.setMessage(R.string.you_have_premium)

        // Only the positive button runs onDismiss. Closing the dialog another way, such as with
        // the back key, does not.
        builder.setPositiveButton(R.string.ok) { dialog, which ->
            dialog.dismiss()
            // Errors from onDismiss are printed and not rethrown, so a failed navigation cannot
            // crash from inside the click handler.
            try {
                onDismiss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        builder.show()
    }
}

/** @return state holding this value, remembered across recompositions */
@Composable
fun <T> T.toState(): State<T> = remember { mutableStateOf(this) }

/**
 * Navigates with the fragment's NavController and removes the current destination from the back
 * stack.
 */
fun Fragment.navigateToPoppingSelf(@IdRes resId: Int, args: Bundle?, builder: NavOptions.Builder) {
    findNavController().navigateToPoppingSelf(resId, args, builder)
}


@JvmName("navigateToPoppingSelfOf")
fun navigateToPoppingSelf(navController: NavController, @IdRes resId: Int, args: Bundle?, builder: NavOptions.Builder) =
    navController.navigateToPoppingSelf(resId, args, builder)

/**
 * Navigates to resId and pops the current destination, inclusive, so Back skips it. If there is no
 * current destination, nothing happens.
 */
fun NavController.navigateToPoppingSelf(@IdRes resId: Int, args: Bundle?, builder: NavOptions.Builder) {
    val destination = currentDestination
    if (destination != null) {
        // setPopUpTo changes the caller's builder itself, so reusing that builder carries this pop
        // rule into later navigations.
        navigate(resId, args, builder.setPopUpTo(destination.id, true).build())
    }
}
