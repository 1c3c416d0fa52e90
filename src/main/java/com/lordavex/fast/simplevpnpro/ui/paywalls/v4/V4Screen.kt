/*
 * Renders a scrollable subscription paywall in Compose. A Box layers a close button and a picture
 * under a column that holds the title, four feature rows, the offers area and the legal text. The
 * offers area depends on two State values: while the offer data is loading or a purchase is
 * running, it shows a loading box; on error it shows NoOffer; otherwise the data pack drives the
 * cards, pay description, trial text and continue button. The screen holds no selection state and
 * only forwards taps through its callbacks. Every size is scaled from a 412 by 840 design frame.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PayDescriptionData
import com.lordavex.fast.simplevpnpro.ui.CustomRadioButton
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.PayDescription
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.createMockOffer
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.isRussianLocale
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow
import com.lordavex.fast.simplevpnpro.ui.subsTextSize
import com.lordavex.fast.simplevpnpro.ui.theme.colorAccent
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.green_opacity_50
import com.lordavex.fast.simplevpnpro.ui.theme.white
import com.lordavex.fast.simplevpnpro.ui.theme.white_opacity_25
import com.lordavex.fast.simplevpnpro.ui.theme.white_opacity_65

/**
 * Reference design height. getAdaptiveH and getAdaptive pass it, so every vertical size in this
 * file is written as a value in an 840-tall frame, the same height most previews below use.
 */
private const val designHeight = 840
/**
 * Reference design width, paired with designHeight. getAdaptiveW and getAdaptive pass it, and it
 * matches the widthDp of every preview here.
 */
private const val designWidth = 412

/**
 * Reads offerDataRes.value and isOnPurchase.value during composition, so a change to either State
 * recomposes the offers area. onOfferClick receives the SubscriptionOffer of a card that is not
 * yet selected. onContinueClick takes no argument, so the caller must track which offer is
 * selected. The screen shows a new selection only when a new pack arrives.
 */
@Composable
fun BroPaywallScreen(
    offerDataRes: State<Resourcer<V4OfferPack>>,
    isOnPurchase: State<Boolean>,
    onContinueClick: () -> Unit,
    onOfferClick: (SubscriptionOffer) -> Unit,
    onTermsClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Created once and shared: the outer Box scrolls with it, and SubscriptionTerms receives the
    // same instance.
    val scrollState = rememberScrollState()

    // Computed once and used as the height of both PayDescription and the Spacer that replaces it.
    // Content below therefore sits at the same place whether or not the pack has a pay
    // description.
    val verticalSpacing43 = getAdaptiveH(43)

    // Box stacks its children from the top-left, so the close button, the picture and the column
    // overlap. Their top paddings (16, 64 and 124 design units) set where each layer starts, and
    // verticalScroll moves all three together.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorPrimary)
            .verticalScroll(scrollState)
    ) {
        // Кнопка закрыть
        Image(
            painter = painterResource(R.drawable.ic_close_1),
            contentDescription = "",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .padding(
                    top = getAdaptiveH(16),
                    start = getAdaptiveW(16),
                )
                .size(getAdaptiveW(32))
                .clickable {
                    // The zIndex(1f) in this chain draws the close icon above the picture and the
                    // column. Those are later siblings in the Box and would otherwise cover it.
                    onCloseClick()
                }
                .zIndex(1f)
        )
        // Картинка
        Image(
            painter = painterResource(R.drawable.pic_paywall_v4),
            contentDescription = "",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .padding(top = getAdaptiveH(64))
                .fillMaxWidth(),
        )
        // Заголовок
        Column(
            modifier = Modifier
                .padding(top = getAdaptiveH(124))
                .align(Alignment.TopCenter)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title text comes from the app_name resource. It may wrap to two lines; anything
            // longer is ellipsized.
            val appName = stringResource(R.string.app_name)
            Text(
                text = appName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getAdaptiveW(16))
                    .padding(bottom = getAdaptiveH(16)),
                style = TextStyle(
                    color = white,
                    fontSize = getAdaptive(36.sp),
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Shared by the first three feature rows: 24 units tall with an 8-unit gap below. The
            // fourth row builds its own modifier with a 64-unit gap to open space before the
            // offers area.
            val modifierAdRow = Modifier
                .fillMaxWidth()
                .padding(bottom = getAdaptiveH(8))
                .height(getAdaptiveH(24))
            AdRow(
                modifierAdRow,
                stringResource(R.string.global_gaming_access)
            )
            AdRow(
                modifierAdRow,
                stringResource(R.string.m_faster_connection)
            )
            AdRow(
                modifierAdRow,
                stringResource(R.string.worldwide_location)
            )
            AdRow(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = getAdaptiveH(64))
                    .height(getAdaptiveH(24)),
                stringResource(R.string.link_up_to_10_devices)
            )
            // Chooses the offers-area content. Example: isLoading false and isOnPurchase true fall
            // to the else branch, so the cards are replaced by the loading box for the whole
            // purchase.
            if (!offerDataRes.value.isLoading && !isOnPurchase.value) {
                // Error state: NoOffer gets the same 27-unit side padding and 364-unit height as
                // the loading box, so the area keeps its size across states.
                if (offerDataRes.value.isError) {
                    NoOffer(
                        modifier = Modifier
                            .padding(horizontal = getAdaptiveW(27))
                            .height(getAdaptiveH(364))
                    )
                } else {
                    // Reached only when the resource is neither loading nor in error; the success
                    // data is the pack that every block below reads.
                    val dataPack = offerDataRes.value.asSuccess().data
                    // Карточки
                    Offers(
                        modifier = Modifier,
                        dataPack,
                        onOfferClick = onOfferClick,
                    )
                    // 8-unit gap between the last offer card and the pay-description slot.
                    Spacer(modifier = Modifier.height(getAdaptiveH(8)))
                    // Pay description
                    if (dataPack.payDescriptionData == null) {
                        Spacer(modifier = Modifier.height(verticalSpacing43))
                    } else {
                        // Passes one adapted dp and one adapted sp as raw floats, plus the accent
                        // and white colors and a white icon drawable. Its height is fixed to
                        // verticalSpacing43.
                        PayDescription(
                            modifier = Modifier
                                .padding(horizontal = getAdaptiveW(30))
                                .height(verticalSpacing43),
                            getAdaptiveW(1).value,
                            getAdaptive(1.sp).value,
                            dataPack.payDescriptionData,
                            colorAccent,
                            white,
                            R.drawable.ic_p_pay_desc_l_white,
                        )
                    }
                    // Trial mini description
                    TrialMiniDescription(
                        modifier = Modifier
                            .padding(top = getAdaptiveH(6)),
                        dataPack.trialMiniDescription
                    )
                    // Диная кнопка продолжить
                    ContinueBtn(
                        modifier = Modifier
                            .padding(top = getAdaptiveH(16)),
                        dataPack.continueBtnText,
                        onContinueClick
                    )
                }
            } else {
                // Loading box
                Box(
                    modifier = Modifier
                        .padding(horizontal = getAdaptiveW(27))
                        .height(getAdaptiveH(364)),
                    contentAlignment = Alignment.Center
                ) {
                    // Fills half of the 364-unit box and is centered by the box's
                    // contentAlignment.
                    LoadingScreen(
                        modifier = Modifier.fillMaxSize(0.5f)
                    )
                }
            }
            // Billing hint
            Text(
                text = "Recurring billing. Cancel anytime on Google Play Store.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getAdaptiveW(36))
                    .padding(vertical = getAdaptiveH(16)),
                style = TextStyle(
                    color = white_opacity_65,
                    fontSize = getAdaptive(14.sp),
                    fontWeight = FontWeight.Normal,
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Subs description
            SubscriptionTerms(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = getAdaptiveW(16)),
                scrollState = scrollState,
                fontSize = getAdaptive(subsTextSize)
            )
            // Terms
            Terms(
                modifier = Modifier
                    .padding(horizontal = getAdaptiveW(16))
                    .padding(bottom = getAdaptiveH(24))
                    .height(if (isRussianLocale()) getAdaptiveH(28) else getAdaptiveH(14))
                    .fillMaxWidth(),
                style = TextStyle(
                    fontSize = getAdaptive(12.sp),
                    fontWeight = FontWeight.Medium,
                ),
                onPrivacyClick = onTermsClick,
                onTermsClick = onTermsClick,
            )
        }
    }
}

/**
 * One offer card. A tap reaches onOfferClick only when offer.isSelected is false, so tapping the
 * already selected Yearly card does nothing. The card never changes its own selection; background
 * and radio button follow isSelected, green_opacity_50 when selected and white_opacity_25
 * otherwise.
 */
@Composable
private fun OfferBtn(
    modifier: Modifier = Modifier,
    offer: V4Offer,
    onOfferClick: (SubscriptionOffer) -> Unit,
) {
    // The caller's modifier comes first, then height 56 and fillMaxSize. fillMaxSize therefore
    // fills the width but stays within the fixed height in effect.
    Box(
        modifier = modifier
            .height(getAdaptiveH(56))
            .fillMaxSize()
            .background(Color.Transparent)
            .clickable(
                onClick = {
                    if (!offer.isSelected) onOfferClick(offer.subscriptionOffer)
                },
            ),
        contentAlignment = Alignment.TopEnd,
    ) {
        // clip comes before background so the fill gets the 16.dp rounded corners. padding comes
        // after background, so the colored area keeps its full size while the content is inset by
        // 16 units.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    shape = RoundedCornerShape(16.dp)
                )
                .background(
                    if (offer.isSelected) green_opacity_50 else white_opacity_25
                )
                .padding(horizontal = getAdaptiveW(16)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives this column all width left after the price and radio button, which
            // pushes those two to the end of the row.
            Column(
                Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = offer.name,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getAdaptive(16.sp),
                        fontWeight = FontWeight.Normal,
                        letterSpacing = getAdaptive((-0.24).sp)
                    ),
                    textAlign = TextAlign.Start,
                )
                // Second line under the name, drawn only when priceWithTrialAndPeriod is non-null.
                offer.priceWithTrialAndPeriod?.let { priceWithTrialAndPeriod ->
                    Text(
                        text = priceWithTrialAndPeriod,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = getAdaptive(16.sp),
                            fontWeight = FontWeight.Normal,
                            letterSpacing = getAdaptive((-0.24).sp)
                        ),
                        textAlign = TextAlign.Start,
                    )
                }
            }
            // Price placed before the radio button and skipped when null. In the mocks only
            // Monthly sets this; Weekly and Yearly fill the trial line instead.
            offer.priceWithPeriod?.let { priceWithPeriod ->
                Text(
                    modifier = Modifier
                        .padding(end = getAdaptiveW(8))
                        .zIndex(2f),
                    text = priceWithPeriod,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getAdaptive(16.sp),
                        fontWeight = FontWeight.Normal,
                        letterSpacing = getAdaptive((-0.24).sp)
                    ),
                    textAlign = TextAlign.End,
                )
            }
            // Radio button mirrors offer.isSelected. Its size and stroke use the adaptive height
            // scale, not width.
            CustomRadioButton(
                isSelected = offer.isSelected,
                strokeWidth = getAdaptiveH(1),
                size = getAdaptiveH(26)
            )
        }
    }
}

/**
 * Lays the cards out top to bottom in offersData order, inset 27 units from both sides.
 */
@Composable
private fun Offers(
    modifier: Modifier = Modifier,
    pack: V4OfferPack,
    onOfferClick: (SubscriptionOffer) -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = getAdaptiveW(27)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Spacers go only between cards. With three offers lastIndex is 2, so gaps follow indices
        // 0 and 1: two 16-unit gaps. An empty list gives lastIndex -1, the loop never runs and the
        // column is empty.
        val lastOfferIndex = pack.offersData.lastIndex
        pack.offersData.forEachIndexed { index, v4Offer ->
            OfferBtn(offer = v4Offer, onOfferClick = onOfferClick)
            if (index != lastOfferIndex) {
                Spacer(modifier = Modifier.height(getAdaptiveH(16)))
            }
        }
    }
}

/**
 * Full-width continue button 64 units tall. The padding comes after height, so the button surface
 * is inset 27 units on each side while the height stays 64. The label keeps to one line and is
 * ellipsized if longer.
 */
@Composable
private fun ContinueBtn(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // copy on the default button colors overrides only the container color; all other color roles
    // keep their defaults.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(getAdaptiveH(64))
            .padding(horizontal = getAdaptiveW(27)),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors().copy(containerColor = colorAccent),
    ) {
        Text(
            modifier = Modifier,
            text = text,
            style = TextStyle(
                fontSize = getAdaptive(16.sp),
                fontWeight = FontWeight.SemiBold,
                color = Color.White,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * One feature line: text at the start and a check icon at the end, held apart by SpaceBetween.
 * fillMaxSize fills only what the caller's modifier allows, which is a fixed 24-unit height here,
 * inset 68 units on each side.
 */
@Composable
private fun AdRow(modifier: Modifier = Modifier, text: String) {
    Row(
        modifier = modifier.fillMaxSize()
            .padding(
                horizontal = getAdaptiveW(68)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = white,
                fontSize = getAdaptive(16.sp),
                fontWeight = FontWeight.SemiBold,
                letterSpacing = getAdaptive((-0.24).sp)
            ),
        )
        Image(
            painter = painterResource(R.drawable.ic_paywall_ok),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            alignment = Alignment.Center
        )
    }
}

@Composable
private fun TrialMiniDescription(modifier: Modifier, description: V4TrialMiniDescription) {
    // Both strings share one span style and are joined by a newline, so each starts its own line.
    // Example: "First 7 days free," and "then the plan auto-renews yearly." give exactly two
    // lines. If the first string wraps, the 2-line limit cuts the text and adds an ellipsis.
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = white, fontSize = getAdaptive(14.sp), fontWeight = FontWeight.Normal)) {
            append(description.firstString)
            append("\n")
            append(description.secondString)
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
private fun getAdaptiveH(sizeIn: Int): Dp {
    return getAdaptiveHeightByAllScreenDp(sizeIn.toFloat(), designHeight)
}

/**
 * Horizontal counterpart: passes the design value with designWidth.
 */
@Composable
private fun getAdaptiveW(sizeIn: Int): Dp {
    return getAdaptiveWidthDp(sizeIn.toFloat(), designWidth)
}

/**
 * Text sizes go through adapt with both design dimensions, so one call covers font sizes and
 * letter spacing.
 */
@Composable
private fun getAdaptive(spIn: TextUnit): TextUnit {
    return adapt(spIn, designHeight, designWidth)
}

// --- Mocks for preview ---

@Composable
private fun createMockData(): V4Offer {
    // Sample selected Yearly card with only the trial price line set, shared by both OfferBtn
    // previews.
    return V4Offer(
        subscriptionOffer = createMockOffer(),
        name = "Yearly",
        priceWithPeriod = null,
        priceWithTrialAndPeriod = "7 Days Free, then $79.99/Year",
        isSelected = true,
    )
}

@Composable
private fun createMockDataPack(): V4OfferPack {
    // Unselected Weekly card that fills only the trial line.
    val offer1 = V4Offer(
        subscriptionOffer = createMockOffer(),
        name = "Weekly",
        priceWithPeriod = null,
        priceWithTrialAndPeriod = "3 Days Free, then $9.99/Week",
        isSelected = false
    )
    // Unselected Monthly card that fills only priceWithPeriod, so the previews show the
    // end-aligned price too.
    val offer2 = V4Offer(
        subscriptionOffer = createMockOffer(),
        name = "Monthly",
        priceWithPeriod = "$12.99/Month",
        priceWithTrialAndPeriod = null,
        isSelected = false
    )
    // The only selected card in the sample pack, drawn with the green background.
    val offer3 = V4Offer(
        subscriptionOffer = createMockOffer(),
        name = "Yearly",
        priceWithPeriod = null,
        priceWithTrialAndPeriod = "7 Days Free, then $79.99/Year",
        isSelected = true
    )
    val offers = listOf(offer1, offer2, offer3)
    // A non-null description makes the screen preview take the PayDescription branch instead of
    // the Spacer.
    val payDescriptionData = PayDescriptionData(
        trialDuration = "3 Days",
        trialPrice = "$00.10",
        fullPriceStartDate = "01 January 2025",
        fullPrice = "$00.10"
    )

    // continueBtnText comes from stringResource, which works only in composition; that is why this
    // builder is @Composable.
    return V4OfferPack(
        offersData = offers,
        payDescriptionData = payDescriptionData,
        continueBtnText = stringResource(R.string.start_trial2),
        trialMiniDescription = V4TrialMiniDescription(
            firstString = "First 7 days free,",
            secondString = "then the plan auto-renews yearly."
        )
    )
}

// --- Previews ---
@Preview(locale = "en", showBackground = true, widthDp = 412, heightDp = 840)
@Composable
private fun OfferBtnPreview() {
    // Centers a single card on the primary background in an 840-tall frame.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorPrimary)
            .height(840.dp),
        contentAlignment = Alignment.Center
    ) {
        val offer = createMockData()
        OfferBtn(
            modifier = Modifier
                .padding(horizontal = getAdaptiveW(27)),
            offer = offer,
            onOfferClick = {}
        )
    }
}

@Preview(locale = "en", showBackground = true, widthDp = 412, heightDp = 840)
@Composable
private fun OfferBtnPreview2() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorPrimary)
            .height(840.dp),
        contentAlignment = Alignment.Center
    ) {
        val offer = createMockData()
        // Shows the unselected look via copy(isSelected = false). The caller's height(62) comes
        // earlier in the chain than OfferBtn's height(56), so the outer constraint sets the card
        // to 62 units.
        OfferBtn(
            modifier = Modifier
                .padding(horizontal = getAdaptiveW(24))
                .height(getAdaptiveH(62)),
            offer = offer.copy(isSelected = false),
            onOfferClick = {}
        )
    }
}

@Preview(locale = "en", showBackground = true, widthDp = 412, heightDp = 840)
@Composable
private fun OffersPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorPrimary)
            .height(840.dp),
        contentAlignment = Alignment.Center
    ) {
        // Renders the three sample cards with the 16-unit gaps between them.
        val dataPack = createMockDataPack()
        Offers(
            modifier = Modifier,
            pack = dataPack,
            onOfferClick = {}
        )
    }
}

/**
 * The frame is 640 tall, shorter than the 840-tall Box, so only the upper part of the screen fits
 * in this preview.
 */
@Preview(locale = "en", showBackground = true, widthDp = 412, heightDp = 640)
@Composable
private fun ScreenPreviewEnglish() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        val dataPackPh = createMockDataPack()
        // rememberAutoUpdatingFlow supplies the State that the screen reads, built from the sample
        // pack and 3000L. The purchase flag stays false, so the loading branch is never taken
        // because of a purchase.
        BroPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(dataPackPh, 3000L),
            isOnPurchase = remember { mutableStateOf(false) },
            onContinueClick = {},
            onOfferClick = {},
            onTermsClick = {},
            onCloseClick = {}
        )
    }
}

/**
 * Same as the English screen preview but with the ru locale, so string resources resolve to their
 * Russian versions where they exist.
 */
@Preview(locale = "ru", showBackground = true, widthDp = 412, heightDp = 840)
@Composable
private fun BroPaywallScreenPreviewRu() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        val dataPackPh = createMockDataPack()
        BroPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(dataPackPh, 3000L),
            isOnPurchase = remember { mutableStateOf(false) },
            onContinueClick = {},
            onOfferClick = {},
            onTermsClick = {},
            onCloseClick = {}
        )
    }
}

/**
 * Full 840-tall English preview, matching the design frame exactly.
 */
@Preview(locale = "en", showBackground = true, widthDp = 412, heightDp = 840)
@Composable
private fun BroPaywallScreenPreviewEnglish() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        val dataPack = createMockDataPack()
        BroPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(dataPack, 3000L),
            isOnPurchase = remember { mutableStateOf(false) },
            onContinueClick = {},
            onOfferClick = {},
            onTermsClick = {},
            onCloseClick = {}
        )
    }
}
