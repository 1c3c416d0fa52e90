/*
 * Renders a full-screen Compose paywall. From top to bottom it shows the app name, a premium
 * label, a gradient card of benefit rows, a fixed-height slot and then subscription terms and
 * legal links. The slot shows a loader, a no-offer message or the purchase buttons. The screen
 * reads two State objects owned by the caller, so it recomposes when either the offer resource or
 * the in-progress flag changes. Every text size and spacing passes through getAdaptive,
 * getAdaptiveH or getAdaptiveW, which give the 412 by 816 design reference to shared scaling
 * helpers. No click is handled here: each button and link forwards to a callback the caller
 * supplies.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.createMockOffer
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.termsTextStyle
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.fast.simplevpnpro.ui.theme.Green
import com.lordavex.fast.simplevpnpro.ui.theme.White
import com.lordavex.fast.simplevpnpro.ui.theme.Yellow
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary

import java.util.Locale

/**
 * Reference size in dp, used both as the preview's widthDp and heightDp and, through the aliases
 * below, as the basis for every scaled size on this screen.
 */
private const val rootContainerWidth: Int = 412
private const val rootContainerHeight: Int = 816
/**
 * Changing the root constants moves the preview size and the scaling basis together, so the
 * preview keeps showing the layout at its reference scale.
 */
private const val designWidth: Int = rootContainerWidth
private const val designHeight: Int = rootContainerHeight

/**
 * Offer used only by the preview. Its two text fields appear verbatim in PurchaseSection, and
 * subscriptionOffer is what the subscribe button would pass on.
 */
private fun createMockData() = PaywallFlow4V1OfferData(
    trialPeriodText = "3 дня",
    priceText = "RUB 199/неделя",
    subscriptionOffer = createMockOffer()
)

/**
 * Precondition: when the resource is neither loading nor error, it must be a success, because
 * asSuccess is then called unconditionally. onSubscribeClick receives the offer object typed as
 * Any, and tryForFree is invoked with no arguments.
 */
@Composable
fun PaywallFlow4V1Screen(
    dataState: State<Resourcer<PaywallFlow4V1OfferData>>,
    isOnProgress: State<Boolean>,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onSubscribeClick: (Any) -> Unit,
    tryForFree: () -> Unit
) {
    // The scroll state is hoisted here so the outer Box and SubscriptionTerms share one scroll
    // position.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorPrimary)
            .verticalScroll(scrollState),
        contentAlignment = Alignment.TopStart
    ) {
        // Children stack in declared order and are centred horizontally, so the order of the calls
        // below is the visual order on screen.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The name is uppercased with the device's default locale. maxLines 1 with ellipsis
            // truncates a long name instead of wrapping it.
            Text(
                text = stringResource(R.string.app_name_short).uppercase(Locale.getDefault()),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = White,
                    fontSize = getAdaptive(56.sp),
                    fontWeight = FontWeight.Bold
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = stringResource(R.string.premium).uppercase(Locale.getDefault()),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Yellow,
                    fontSize = getAdaptive(46.sp),
                    fontWeight = FontWeight.Bold
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The 106 bottom padding leaves the largest gap on the screen, between the benefits
            // card and the purchase slot. Both paddings are scaled by height.
            Description(Modifier.padding(top = getAdaptiveH(24.dp), bottom = getAdaptiveH(106.dp)))
            // The slot has a fixed scaled height of 219, so switching between loader, error and
            // purchase content does not move the terms below it.
            Box(
                modifier = Modifier.height(getAdaptiveH(219.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Branch order matters. Loading or in-progress is checked first, then error, and
                // only then asSuccess. For example, a successful resource with isOnProgress true
                // still shows the loader, so the buttons are not displayed while that flag is set.
                if (dataState.value.isLoading || isOnProgress.value) {
                    // The loader fills half of the slot's width and height.
                    LoadingScreen(Modifier.fillMaxSize(0.5f))
                } else if (dataState.value.isError) {
                    NoOffer()
                } else {
                    PurchaseSection(
                        modifier = Modifier,
                        offerData = dataState.value.asSuccess().data,
                        onSubscribeClick = onSubscribeClick,
                        onTryForFreeClick = tryForFree
                    )
                }
            }
            // Gets the same scrollState as the outer Box and a scaled 10sp font.
            SubscriptionTerms(
                modifier = Modifier.padding(bottom = getAdaptiveH(6.dp)),
                scrollState = scrollState,
                fontSize = getAdaptive(10.sp)
            )
            // Horizontal padding of 27 matches PurchaseSection's inset, so the links line up with
            // the buttons.
            Terms(
                modifier = Modifier
                    .padding(bottom = getAdaptiveH(10.dp))
                    .padding(horizontal = getAdaptiveW(27.dp)),
                style = termsTextStyle.copy(fontSize = getAdaptive(10.sp)),
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick
            )
        }
    }
}

/**
 * Clip comes before background, so the 25% alpha yellow-to-green gradient follows the rounded
 * corners. The outer horizontal padding insets the card itself, and the final vertical padding
 * lies inside it. The row texts are hard-coded literals, so they do not change with the locale.
 */
@Composable
private fun Description(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = getAdaptiveW(24.dp))
            .fillMaxWidth()
            .clip(RoundedCornerShape(getAdaptiveH(16.dp)))
            .background(brush = Brush.horizontalGradient(listOf(Yellow.copy(alpha = 0.25f), Green.copy(alpha = 0.25f))))
            .padding(vertical = getAdaptiveH(9.dp))
    ) {
        DescriptionRow("Принимаем российские карты")
        DescriptionRow("Отмена подписки в любое время")
        DescriptionRow("Гарантия возврата средств")
        DescriptionRow("Поддержка 24/7")
        DescriptionRow("Замена серверов при блокировке РКН")
    }
}

/**
 * Shows one benefit as a star icon followed by text. The icon has a null contentDescription, so
 * accessibility services treat it as decorative.
 */
@Composable
private fun DescriptionRow(text: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = getAdaptiveW(16.dp), vertical = getAdaptiveH(4.dp))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon's size is scaled by height while its end gap is scaled by width. Its 6 vertical
        // padding matches the text's, so both share the same row height.
        Image(
            painter = painterResource(R.drawable.ic_star_1),
            contentDescription = null,
            modifier = Modifier
                .padding(end = getAdaptiveW(16.dp))
                .padding(vertical = getAdaptiveH(6.dp))
                .size(getAdaptiveH(24.dp))
        )
        // Allows two lines before ellipsis. The letter spacing is negative: the scaled 0.24sp is
        // subtracted.
        Text(
            modifier = Modifier.padding(vertical = getAdaptiveH(6.dp)),
            text = text,
            style = TextStyle(
                color = White,
                fontSize = getAdaptive(18.sp),
                fontWeight = FontWeight.SemiBold,
                letterSpacing = -getAdaptive(0.24.sp)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
private fun PurchaseSection(
    modifier: Modifier = Modifier,
    offerData: PaywallFlow4V1OfferData,
    onSubscribeClick: (Any) -> Unit,
    onTryForFreeClick: () -> Unit
) {
    // Horizontal padding of 27 scaled by width sets the width of both buttons, since they use
    // fillMaxWidth inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = getAdaptiveW(27.dp))
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Inserts trialPeriodText into the s_free_trial_then format string; for the mock data,
        // that is the three-day text.
        val freeTrialText = stringResource(R.string.s_free_trial_then, offerData.trialPeriodText)
        val smallSize = getAdaptive(20.sp)
        val bigSize = getAdaptive(24.sp)
        // Two styled spans separated by a newline: the trial text at scaled 20 normal weight, then
        // the price at scaled 24 semibold. maxLines 3 leaves room for the first span to wrap once.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(color = White, fontSize = smallSize, fontWeight = FontWeight.Normal)
                ) {
                    append(freeTrialText)
                }
                append("\n")
                withStyle(
                    SpanStyle(color = Yellow, fontSize = bigSize, fontWeight = FontWeight.SemiBold)
                ) {
                    append(offerData.priceText)
                }
            },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        // Passes the offer's subscriptionOffer to the callback and starts nothing itself. Its
        // height of 64 and top gap of 24 are both scaled by height.
        Button(
            modifier = Modifier
                .padding(top = getAdaptiveH(24.dp))
                .height(getAdaptiveH(64.dp))
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = Yellow,
                contentColor = colorPrimary
            ),
            onClick = {
                onSubscribeClick(offerData.subscriptionOffer)
            },
            content = {
                Text(
                    text = stringResource(R.string.subscribe),
                    style = TextStyle(
                        color = colorPrimary,
                        fontSize = getAdaptive(24.sp),
                        fontWeight = FontWeight.ExtraBold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        )
        // Styled the same as the subscribe button, but its click carries no offer data, only
        // onTryForFreeClick.
        Button(
            modifier = Modifier
                .padding(top = getAdaptiveH(16.dp))
                .height(getAdaptiveH(64.dp))
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = Yellow,
                contentColor = colorPrimary
            ),
            onClick = {
                onTryForFreeClick()
            },
            content = {
                Text(
                    text = stringResource(R.string.try_for_free),
                    style = TextStyle(
                        color = colorPrimary,
                        fontSize = getAdaptive(24.sp),
                        fontWeight = FontWeight.ExtraBold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        )
    }
}

/**
 * Wraps preview content in AppTheme and a centred Box. The outer modifier goes to the Box, and
 * content receives a fresh Modifier.
 */
@Composable
private fun ToPreview(
    modifier: Modifier = Modifier,
    content: @Composable (modifier: Modifier) -> Unit
) {
    AppTheme {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            content(Modifier)
        }
    }
}

/**
 * The ru locale makes string resources resolve for that locale. The remembered states give a
 * success resource and a false progress flag, so the purchase buttons appear.
 */
@Preview(showBackground = true, locale = "ru", widthDp = rootContainerWidth, heightDp = rootContainerHeight)
@Composable
private fun FullScreenPreviewRu() = ToPreview(modifier = Modifier
    .height(rootContainerHeight.dp)
    .background(colorPrimary)
) { _ ->
    PaywallFlow4V1Screen(
        dataState = remember { mutableStateOf(Resourcer.Success(createMockData())) },
        isOnProgress = remember { mutableStateOf<Boolean>(false) },
        onTermsClick = {  },
        onPrivacyClick = {  },
        onSubscribeClick = {  },
        tryForFree = {  }
    )
}

// Scales sizes from the design reference dimensions to the current screen.
@Composable
private fun getAdaptive(size: TextUnit): TextUnit = size.adapt(designHeight, designWidth)

/**
 * Scales by design height only. It is used for vertical spacing, and also for the corner radius,
 * the icon size and the button heights.
 */
@Composable
private fun getAdaptiveH(size: Dp): Dp = getAdaptiveHeightByAllScreenDp(size, designHeight)

/**
 * Scales by design width only, and on this screen it is used only for horizontal padding.
 */
@Composable
private fun getAdaptiveW(size: Dp): Dp = getAdaptiveWidthDp(size, designWidth)
