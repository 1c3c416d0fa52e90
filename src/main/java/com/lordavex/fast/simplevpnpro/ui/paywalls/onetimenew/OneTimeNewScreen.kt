/*
 * Renders a one-time discount paywall as one vertically scrolling stack: a close icon, a
 * full-frame banner, an optional discount badge and a centred column with the title, countdown,
 * buy button, billing note and terms. The column reads three observed states on each
 * recomposition. offerDataRes decides whether the title is visible and whether the button slot
 * shows a spinner, an error placeholder or the buy button. remainTime drives the countdown, and
 * isOnPurchase keeps the spinner up while a purchase runs. Every size goes through helpers that
 * scale mockup values (840 by 412) to the real screen, and the Russian locale swaps the banner,
 * title, spacing and badge.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.getAsClockText
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.isRussianLocale
import com.lordavex.fast.simplevpnpro.ui.createMockOffer
import com.lordavex.fast.simplevpnpro.ui.subsTextSize
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow
import com.lordavex.fast.simplevpnpro.ui.theme.Black
import com.lordavex.fast.simplevpnpro.ui.theme.ColorAccent
import com.lordavex.fast.simplevpnpro.ui.theme.Orange2
import com.lordavex.fast.simplevpnpro.ui.theme.White
import com.lordavex.fast.simplevpnpro.ui.theme.White_opacity_65
import com.lordavex.fast.simplevpnpro.ui.theme.Yellow
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Size of the design mockup that all adaptive sizes are scaled from
private const val designHeight = 840
private const val designWidth = 412

/**
 * Scales a text size from the mockup, passing both design dimensions so the helper can weigh
 * height and width.
 */
@Composable
private fun getAdaptive(size: TextUnit) = adapt(size, designHeight, designWidth)

/**
 * Scales a vertical mockup distance against designHeight; vertical paddings and heights on this
 * screen go through it.
 */
@Composable
private fun getAdaptiveH(size: Dp) = getAdaptiveHeightByAllScreenDp(size, designHeight)

/**
 * Scales a horizontal mockup distance against designWidth; side paddings and the close icon size
 * go through it.
 */
@Composable
private fun getAdaptiveW(size: Dp) = getAdaptiveWidthDp(size, designWidth)

/**
 * Stateless paywall: it only reads the State holders and reports taps through the callbacks, so
 * purchase, timer and closing are handled by the caller. Reading .value inside composition
 * subscribes this function, so it recomposes whenever the offer, timer or purchase flag changes.
 */
@Composable
fun OneTimeNewPaywallScreen(
    offerDataRes: State<Resourcer<OneTimeNewOfferPack>>,
    remainTime: State<Duration?>,
    isOnPurchase: State<Boolean>,
    onBuyClick: (SubscriptionOffer) -> Unit,
    onTermsClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Created here so the outer Box and SubscriptionTerms get the same scroll state.
    val scrollState = rememberScrollState()

    // Children of this Box are layered, not stacked, so each overlay sets its own top padding in
    // design units to land on the banner. The whole layer scrolls when its content is taller than
    // the viewport.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0C1C23))
            .verticalScroll(scrollState),
        contentAlignment = Alignment.TopStart
    ) {
        // zIndex(1f) draws the close icon above the banner and the column, which come later in the
        // Box and would otherwise be painted over it. The padding comes before size and clickable,
        // so the tap area is only the 32 design-dp icon and not its margin.
        Image(
            painter = painterResource(R.drawable.ic_close_1),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    top = getAdaptiveH(16.dp),
                    start = getAdaptiveW(16.dp)
                )
                .size(getAdaptiveW(32.dp))
                .clickable { onCloseClick() }
                .zIndex(1f),
            contentScale = ContentScale.Inside
        )
        // The banner is sized to the whole scaled design frame, so the overlays' design offsets
        // (343 for the badge, 64 for the column) line up with its artwork. The Russian locale uses
        // a different drawable.
        Image(
            painter = painterResource(
                if (isRussianLocale()) R.drawable.pic_paywall_sales50new else R.drawable.pic_paywall_sales80new
            ),
            contentDescription = "",
            modifier = Modifier
                .height(getAdaptiveH(designHeight.dp))
                .width(getAdaptiveW(designWidth.dp)),
            contentScale = ContentScale.FillWidth
        )

        // The badge needs offer data, so it stays out of composition until the resource reports
        // success, and it is shown only in the Russian layout.
        if (isRussianLocale() && offerDataRes.value.isSuccess) {
            DiscountBlock(
                modifier = Modifier
                    .padding(
                        top = getAdaptiveH(343.dp)
                    )
                    .fillMaxWidth(),
                pack = offerDataRes.value.asSuccess().data
            )
        }

        // The column is centred horizontally and starts 64 design dp down. Its children follow one
        // another, so the timer's bottom padding decides where the button slot begins.
        Column(
            modifier = Modifier
                .padding(top = getAdaptiveH(64.dp))
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // Alpha 0 hides the title but keeps its space, so the countdown and button stay put
            // when loading ends and the title appears.
            val titleAlpha = if (offerDataRes.value.isSuccess) 1f else 0f
            val discountPercent =
                if (offerDataRes.value.isSuccess) offerDataRes.value.asSuccess().data.discountPercent else 0
            // Serves as the base size in the Text style below. Each span sets its own fontSize,
            // and those span sizes are what the title actually uses.
            val titleFontSize =
                if (isRussianLocale()) getAdaptive(48.sp) else getAdaptive(54.sp)
            // Russian title is two spans of different sizes (48 and 32) split by a newline, which
            // is why the Text below allows two lines. The English title is one span.
            val title = if (isRussianLocale()) {
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = White,
                            fontSize = getAdaptive(48.sp),
                            fontWeight = FontWeight.Bold,
                            letterSpacing = getAdaptive((-0.38).sp),
                        )
                    ) {
                        append("ОГРАНИЧЕННОЕ")
                    }
                    append("\n")
                    withStyle(
                        style = SpanStyle(
                            color = White,
                            fontSize = getAdaptive(32.sp),
                            fontWeight = FontWeight.Bold,
                            letterSpacing = getAdaptive((-0.38).sp),
                        )
                    ) {
                        append("ПРЕДЛОЖЕНИЕ")
                    }
                }
            } else {
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = White,
                            fontSize = getAdaptive(54.sp),
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = getAdaptive((-0.38).sp),
                        )
                    ) {
                        append("Limited offer")
                    }
                }
            }

            // letterSpacing here negates the scaled value, while the spans scale a negative value;
            // both give the same tightening.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getAdaptiveW(16.dp))
                    .alpha(titleAlpha),
                textAlign = TextAlign.Center,
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = White,
                    fontSize = titleFontSize,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = -getAdaptive(0.38.sp),
                )
            )
            // Copied to a local so the null check smart-casts it for getAsClockText below.
            val remainTimeValue = remainTime.value
            // When the duration is null the whole row is left out, including its large bottom
            // padding, so the button slot moves up.
            if (remainTimeValue != null) {
                // INFINITE and ZERO hide the clock text but keep its row and padding, so the
                // layout does not change when the timer runs out.
                val timeAlpha =
                    if (remainTimeValue == Duration.INFINITE || remainTimeValue == Duration.ZERO) 0f else 1f
                // The bottom padding (462 design dp for Russian, 510 otherwise) is the gap that
                // carries the button below the banner artwork. The Russian value is smaller
                // because that layout puts the discount badge in this area.
                Text(
                    text = remainTimeValue.getAsClockText(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = getAdaptiveH(
                                if (isRussianLocale()) 462.dp else 510.dp
                            )
                        )
                        .alpha(timeAlpha),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = White,
                        fontSize = getAdaptive(30.sp),
                        fontWeight = FontWeight.Bold,
                        letterSpacing = -getAdaptive(0.38.sp),
                    )

                )
            }

            // A purchase in progress takes priority over loaded data. The spinner replaces the
            // button in a slot of the same 27-dp side padding and 64-dp height, so the button
            // cannot be tapped again mid-purchase and nothing below shifts.
            if (offerDataRes.value.isLoading || isOnPurchase.value) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = getAdaptiveW(27.dp))
                        .height(getAdaptiveH(64.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingScreen(Modifier.fillMaxSize(0.5f))
                }
            } else {
                // On error the placeholder fills the same 27-dp by 64-dp slot as the button.
                if (offerDataRes.value.isError) {
                    NoOffer(
                        modifier = Modifier
                            .padding(horizontal = getAdaptiveW(27.dp))
                            .height(getAdaptiveH(64.dp))
                    )
                } else {
                    // Reached when the offer is neither loading nor in error. The loaded pack
                    // gives the button text, and its subscriptionOffer is passed back through
                    // onBuyClick.
                    val data = offerDataRes.value.asSuccess().data
                    ContinueBtn(
                        offersDescription = data.offersDescription,
                        onClick = { onBuyClick(data.subscriptionOffer) }
                    )
                }
            }

            // The billing note allows two lines with an ellipsis, so long translations cannot push
            // the terms further down unbounded.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getAdaptiveW(36.dp))
                    .padding(vertical = getAdaptiveH(16.dp)),
                text = stringResource(R.string.recurring_billing_cancel_anytime_on_google_play_store),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = White_opacity_65,
                    fontSize = getAdaptive(14.sp),
                    fontWeight = FontWeight.Normal,
                )
            )
            SubscriptionTerms(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = getAdaptiveW(16.dp)),
                scrollState = scrollState,
                fontSize = getAdaptive(subsTextSize)
            )

            // The fixed height is 30 design dp for Russian and 14 for others, which suggests the
            // Russian terms text takes two lines. The 24-dp bottom padding is the last space on
            // the scrollable page. Terms and privacy taps both go to onTermsClick.
            Terms(
                modifier = Modifier
                    .padding(horizontal = getAdaptiveW(16.dp))
                    .padding(bottom = getAdaptiveH(24.dp))
                    .height(
                        if (isRussianLocale()) getAdaptiveH(30.dp)
                        else getAdaptiveH(14.dp),
                    )
                    .fillMaxWidth(),
                style = TextStyle(
                    fontSize = getAdaptive(12.sp),
                    fontWeight = FontWeight.Medium,
                ),
                onTermsClick = onTermsClick,
                onPrivacyClick = onTermsClick
            )
        }

    }
}

/**
 * Two-line button with a fixed label over the offer description. Its side padding and 64-dp height
 * match the spinner and error slots, so switching between them keeps the layout steady.
 */
@Composable
private fun ContinueBtn(
    offersDescription: String,
    onClick: () -> Unit
) {
    // copy() keeps the default button colours and only changes the container colour to the accent.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getAdaptiveW(27.dp))
            .height(getAdaptiveH(64.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = ColorAccent
        ),
        content = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // uppercase(Locale.ROOT) gives the same uppercasing on every device, so locale
                // rules such as the Turkish dotted i do not change the label.
                Text(
                    text = stringResource(R.string.get_now).uppercase(Locale.ROOT),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getAdaptive(18.sp),
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = getAdaptive(24.sp)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Limited to one line with an ellipsis, because the button height is fixed and a
                // second line would be clipped.
                Text(
                    text = offersDescription,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getAdaptive(16.sp),
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = -getAdaptive(0.24.sp)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    )
}

/**
 * Russian-only badge stacked top to bottom: the outlined discount percent (for example 95 gives
 * "95%"), the outlined label, the full price struck through, then the discounted price. The caller
 * places it with the modifier.
 */
@Composable
private fun DiscountBlock(modifier: Modifier, pack: OneTimeNewOfferPack) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Both headline lines go through OutlinedText, so they get the gradient glow outline under
        // a dark fill.
        OutlinedText(
            "${pack.discountPercent}%",
            TextStyle(
                color = Black,
                fontSize = getAdaptive(64.sp),
                fontWeight = FontWeight.Bold,
                letterSpacing = getAdaptive((-0.38).sp)
            )
        )
        OutlinedText(
            "СКИДКА",
            TextStyle(
                color = Black,
                fontSize = getAdaptive(40.sp),
                fontWeight = FontWeight.Bold,
                letterSpacing = getAdaptive((-0.38).sp)

            )
        )
        // The full price is struck through with TextDecoration.LineThrough so it reads as the old
        // price next to the discounted one below.
        Text(
            modifier = Modifier
                .padding(top = getAdaptiveH(10.dp)),
            text = pack.fullPriceText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Yellow,
                fontSize = getAdaptive(30.sp),
                fontWeight = FontWeight.SemiBold,
                letterSpacing = getAdaptive((-0.38).sp),

                textDecoration = TextDecoration.LineThrough
            )

        )
        Text(
            modifier = Modifier
                .padding(top = getAdaptiveH(4.dp)),
            text = pack.discountPriceText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Yellow,
                fontSize = getAdaptive(30.sp),
                fontWeight = FontWeight.SemiBold,
                letterSpacing = getAdaptive((-0.38).sp),
            )

        )
    }
}

/**
 * Two copies of the same text are centred in one Box: the first draws only a stroked outline, the
 * second draws the filled glyphs on top. Because both use the same style apart from colour and
 * draw style, the glyphs line up exactly. The stroke is 4 px wide and centred on the glyph edge,
 * so about 2 px shows outside the fill.
 */
@Composable
fun OutlinedText(
    text: String,
    textStyle: TextStyle
) {
    // linearGradient without start and end points spans the whole text box, so the outline moves
    // from yellow to orange across the word.
    val brush = Brush.linearGradient(
        colors = listOf(Yellow, Orange2)
    )
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // Glowing gradient outline drawn under the filled text
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle.copy(
                brush = brush,
                shadow = Shadow(
                    color = Color(0xFFB5482D),
                    offset = Offset(0f, 0f),
                    blurRadius = 8f
                ),
                drawStyle = Stroke(
                    width = 4f,
                    join = StrokeJoin.Round
                )
            )
        )
        // The fill is composed second so it paints over the inner half of the stroke and leaves
        // only the outer rim visible.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle.copy(
                color = Color(0xFF2E232E)
            )
        )
    }
}

/**
 * Same layering as OutlinedText with the roles reversed: a thin dark stroke underneath and an
 * orange fill with a 24-px glow on top. Sizes here are fixed sp values, not scaled like the rest
 * of the screen.
 */
@Composable
fun SaleTextPerfect() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // Обводка через drawStyle=Stroke
        Text(
            text = "СКИДКА",
            style = TextStyle(
                color = Color(0xFF2E232E),
                fontSize = 64.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.38).sp,
                drawStyle = Stroke(
                    width = 2f,
                    join = StrokeJoin.Round
                )
            )
        )
        // The shadow has no offset, so the blur spreads evenly around the glyphs as a glow, not a
        // drop shadow.
        Text(
            text = "СКИДКА",
            style = TextStyle(
                color = Color(0xFFFF8A00),
                fontSize = 64.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.38).sp,
                shadow = Shadow(
                    color = Color(0xFFFF6A00),
                    offset = Offset.Zero,
                    blurRadius = 24f
                )
            )
        )
    }
}

/**
 * English preview data: a mock offer, a 91 percent discount, an English description and two price
 * strings, passed by position.
 */
@Composable
private fun createMockDataPack() = OneTimeNewOfferPack(
    createMockOffer(),
    91,
    "Only \$3.00 per first month",
    "199 RUB",
    "10 RUB",
)

/**
 * Russian preview data with a 95 percent discount and a Russian description, so the badge and
 * button text can be checked in that layout.
 */
@Composable
private fun createMockDataPackRu() = OneTimeNewOfferPack(
    createMockOffer(),
    95,
    "Первая неделя 10 RUB, далее—199 RUB",
    "10 RUB",
    "199 RUB",
)


/**
 * Russian layout at the full design size. The mock offer and a timer fed with 12, 11 and 10
 * seconds at a 1000-ms update delay let the loading-to-loaded switch and ticking clock be seen in
 * interactive preview.
 */
@Preview(
    heightDp = 840,
    widthDp = 412,
    locale = "ru",
    showBackground = true
)
/**
 * The remember { { } } callbacks keep the same lambda instances across recompositions, so they do
 * not make the screen recompose on their own.
 */
@Composable
private fun OneTimeNewPaywallScreenPreviewRu() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        OneTimeNewPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                createMockDataPackRu(),
                3_000L
            ),
            remainTime = rememberAutoUpdatingFlow(
                12.toDuration(DurationUnit.SECONDS),
                arrayOf(11.toDuration(DurationUnit.SECONDS), 10.toDuration(DurationUnit.SECONDS)),
                updateDelay = 1000L
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = remember { { } },
            onTermsClick = remember { { } },
            onCloseClick = remember { { } },
        )
    }
}

/**
 * A 640-dp preview holding an 840-dp Box, which shows how the Russian layout behaves when the
 * screen is shorter than the design and must scroll.
 */
@Preview(
    heightDp = 640,
    widthDp = 412,
    locale = "ru",
    showBackground = true
)
@Composable
private fun OneTimeNewPaywallScreenPreviewRu2() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        OneTimeNewPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                createMockDataPackRu(),
                3_000L
            ),
            remainTime = rememberAutoUpdatingFlow(
                12.toDuration(DurationUnit.SECONDS),
                arrayOf(11.toDuration(DurationUnit.SECONDS), 10.toDuration(DurationUnit.SECONDS)),
                updateDelay = 1000L
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = remember { { } },
            onTermsClick = remember { { } },
            onCloseClick = remember { { } },
        )
    }
}

/**
 * English layout at the full design size, using the English mock pack so the single-line title and
 * 510-dp timer gap are shown.
 */
@Preview(
    heightDp = 840,
    widthDp = 412,
    locale = "en",
    showBackground = true
)
@Composable
private fun OneTimeNewPaywallScreenPreviewEnglish() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        OneTimeNewPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                createMockDataPack(),
                3_000L
            ),
            remainTime = rememberAutoUpdatingFlow(
                12.toDuration(DurationUnit.SECONDS),
                arrayOf(11.toDuration(DurationUnit.SECONDS), 10.toDuration(DurationUnit.SECONDS)),
                updateDelay = 1000L
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = remember { { } },
            onTermsClick = remember { { } },
            onCloseClick = remember { { } },
        )
    }
}

/**
 * English layout on a 640-dp screen, the short-screen counterpart of the preview above, for
 * checking scrolling and clipping in English.
 */
@Preview(
    heightDp = 640,
    widthDp = 412,
    locale = "en",
    showBackground = true
)
@Composable
private fun ScreenPreviewEnglish() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        OneTimeNewPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                createMockDataPack(),
                3_000L
            ),
            remainTime = rememberAutoUpdatingFlow(
                12.toDuration(DurationUnit.SECONDS),
                arrayOf(11.toDuration(DurationUnit.SECONDS), 10.toDuration(DurationUnit.SECONDS)),
                updateDelay = 1000L
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = remember { { } },
            onTermsClick = remember { { } },
            onCloseClick = remember { { } },
        )
    }
}
