/*
 * Draws a full-screen, vertically scrolling paywall on a dark background, with dimensions and text
 * sizes scaled from a 412 by 840 dp design through the adaptiveH, adaptiveW and adaptive
 * extensions. CupPaywallScreen reads two State objects during composition, so it recomposes when
 * the offer resource or the purchase flag changes. It shows a spinner, a NoOffer block, or the
 * offer description with a Continue button, and routes clicks out through the callbacks it was
 * given. FeatureComparisonTable builds a two-column Premium/Basic grid whose rows line up because
 * both columns share one row height and one gap. The preview composables feed mock data at several
 * screen sizes and locales.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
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

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.createMockOffer
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.subsTextSize
import com.lordavex.fast.simplevpnpro.ui.isRussianLocale
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.theme.colorAccent
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.white
import com.lordavex.fast.simplevpnpro.ui.theme.white_opacity_65

/**
 * Design-screen height in dp that scaled sizes are measured against; it equals the heightDp used
 * by most previews below, so those previews show the layout at design scale.
 */
private const val designHeight = 840

/**
 * Design-screen width in dp; the first preview's widthDp of 412 matches it.
 */
private const val designWidth = 412

// Dimensions below are given for the design screen and scaled to the real one
private val Dp.adaptiveH: Dp
    @Composable get() = getAdaptiveHeightByAllScreenDp(this, designHeight)

private val Dp.adaptiveW: Dp
    /**
     * Width dimensions go through the width helper with designWidth, so horizontal and vertical
     * sizes can scale by different amounts on a non-design screen.
     */
    @Composable get() = getAdaptiveWidthDp(this, designWidth)

private val TextUnit.adaptive: TextUnit
    /**
     * Text sizes are passed both design dimensions, unlike the Dp extensions, which each use one
     * axis.
     */
    @Composable get() = adapt(this, designHeight, designWidth)

/**
 * Reading offerDataRes.value and isOnPurchase.value inside the body makes the screen recompose
 * whenever either State changes. The close button and the content column are siblings in one Box,
 * and the column is anchored to the bottom.
 */
@Suppress("CompositionLocalAllowlist")
@Composable
fun CupPaywallScreen(
    offerDataRes: State<Resourcer<CupOfferPack>>,
    isOnPurchase: State<Boolean>,
    onBuyClick: (SubscriptionOffer) -> Unit,
    onTermsClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The same scroll state drives the Box's verticalScroll and is also handed to
    // SubscriptionTerms, so both work with one scroll position.
    val scrollState = rememberScrollState()
    // The Box fills the screen and scrolls as a whole, so on short screens the bottom-anchored
    // content can be scrolled into view.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorPrimary)
            .verticalScroll(scrollState),
        contentAlignment = Alignment.TopStart
    ) {
        // zIndex(1f) draws the close icon above the later Column, so the icon keeps receiving taps
        // where the two overlap. Because padding comes before size and clickable, only the 32 dp
        // icon area responds, not its margin.
        Image(
            painter = painterResource(R.drawable.ic_close_1),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    start = 16.dp.adaptiveW,
                    top = 16.dp.adaptiveH
                )
                .size(32.dp.adaptiveW)
                .clickable {
                    onCloseClick()
                }
                .zIndex(1f),
            contentScale = ContentScale.Inside,
        )
        // The Column is aligned to the bottom of the Box, and Arrangement.Bottom packs its
        // children downward, so extra height appears above the cup image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 27.dp.adaptiveW)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Height and width scale on different axes, so the box can change proportions;
            // ContentScale.Fit keeps the picture's own aspect ratio inside it.
            Image(
                painter = painterResource(R.drawable.pic_paywall_cup),
                contentDescription = "",
                modifier = Modifier
                    .padding(bottom = 21.dp.adaptiveH)
                    .height(83.dp.adaptiveH)
                    .width(80.dp.adaptiveW),
                contentScale = ContentScale.Fit,
            )


            // Kotlin's uppercase() does not depend on the device locale, so this heading comes out
            // the same in every locale.
            Text(
                text = "Start like a premium".uppercase(),
                modifier = Modifier.padding(bottom = 8.dp.adaptiveH),
                style = TextStyle(
                    color = white,
                    fontSize = 30.sp.adaptive,
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Text(
                text = "Unlock All Features",
                modifier = Modifier
                    .padding(bottom = 16.dp.adaptiveH),
                style = TextStyle(
                    color = white,
                    fontSize = 27.sp.adaptive,
                    fontWeight = FontWeight.Normal,
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )



            // The large 171 dp bottom gap separates the table from the offer area below it.
            FeatureComparisonTable(
                modifier = Modifier.padding(bottom = 171.dp.adaptiveH)
            )

            // The spinner shows whenever the offer is still loading or a purchase is in progress,
            // whatever the resource's result. An error shows NoOffer, and any other finished state
            // is treated as success.
            if (
                !offerDataRes.value.isLoading() && !isOnPurchase.value
            ) {
                // NoOffer gets the same 96 dp height as the spinner box, so switching between
                // these two states does not move the text below.
                if (offerDataRes.value.isError()) {
                    NoOffer(
                        modifier = Modifier.height(96.dp.adaptiveH)
                    )
                } else {
                    // asSuccess() is reached only when the resource is neither loading nor an
                    // error; let just names the data for the two children.
                    offerDataRes.value.asSuccess().data.let { offerData ->
                        Text(
                            text = offerData.offersDescription,
                            modifier = Modifier.padding(bottom = 16.dp.adaptiveW),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp.adaptive,
                                fontWeight = FontWeight.SemiBold
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // The click passes the pack's subscriptionOffer out unchanged, and the
                        // caller decides what buying means.
                        ContinueBtn(
                            onClick = {
                                onBuyClick(offerData.subscriptionOffer)
                            },
                        )
                    }
                }
            } else {
                // Fixed-height placeholder shown while loading or purchasing.
                Box(
                    modifier = Modifier.height(96.dp.adaptiveH),
                    contentAlignment = Alignment.Center,
                ) {
                    // fillMaxSize(0.5f) takes half of the 96 dp box height and half the available
                    // width, giving 48 dp of height at design scale.
                    LoadingScreen(modifier = Modifier.fillMaxSize(0.5f))
                }
            }

            // Fixed footer shown in every state, with vertical padding on both sides.
            Text(
                text = "Subscription will auto-renew. Cancel anytime.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp.adaptiveH),
                style = TextStyle(
                    color = white_opacity_65,
                    fontSize = 14.sp.adaptive,
                    fontWeight = FontWeight.Normal,
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Its text size comes from subsTextSize and is then scaled the same way as the
            // other text on this screen.
            SubscriptionTerms(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                scrollState = scrollState,
                fontSize = subsTextSize.adaptive
            )

            // Russian gets 30 dp of height against 14 dp for other locales, before scaling, which
            // leaves room for taller text. The privacy and terms links both call onTermsClick.
            Terms(
                modifier = Modifier
                    .padding(bottom = 24.dp.adaptiveH)
                    .height(
                        (if (isRussianLocale()) 30.dp else 14.dp).adaptiveH
                    )
                    .fillMaxWidth(),
                style = TextStyle(
                    fontSize = 12.sp.adaptive,
                    fontWeight = FontWeight.Medium
                ),
                onPrivacyClick = onTermsClick,
                onTermsClick = onTermsClick,
            )
        }
    }
}

/**
 * Full-width purchase button. Its height is scaled but the 16 dp corner radius is not.
 */
@Composable
private fun ContinueBtn(
    onClick: () -> Unit,
) {
    // copy() starts from the default button colors and replaces only the container colour, so the
    // other defaults stay in place.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp.adaptiveH),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = colorAccent,
        ),
    ) {
        // The label comes from a string resource, so it follows the app's localisation, unlike the
        // literal texts on this screen.
        Text(text = stringResource(R.string.common_continue))
    }
}

/**
 * Two side-by-side columns: feature labels with icons on the left, and PREMIUM/BASIC tick marks on
 * the right. Rows in the two columns line up only because each column starts with a header cell of
 * rowHeight plus verticalSpace and then gives every row the same height and gap.
 */
@Composable
fun FeatureComparisonTable(
    modifier: Modifier = Modifier,
) {
    // The list order sets the row order in both columns. Only the first entry has isBasic set, so
    // the BASIC column shows one tick and four crosses.
    val features = listOf(
        Feature(
            "Unlimited traffic",
            R.drawable.icon_traffic,
            isPremium = true,
            isBasic = true
        ),
        Feature(
            "High speed",
            R.drawable.icon_speed,
            isPremium = true,
            isBasic = false
        ),
        Feature(
            "No Ads",
            R.drawable.icon_no_ad,
            isPremium = true,
            isBasic = false
        ),
        Feature(
            "Many locations",
            R.drawable.icon_location,
            isPremium = true,
            isBasic = false
        ),
        Feature(
            "Priority user service",
            R.drawable.icon_user,
            isPremium = true,
            isBasic = false
        )
    )

    // verticalSpace and rowHeight are shared by both columns. At design scale the table is 24+8
    // for the header, plus 5×24 for the rows and 4×8 for the gaps, which is 184 dp tall.
    val verticalSpace = 8.dp.adaptiveH
    val rowHeight = 24.dp.adaptiveH

    // SpaceBetween pushes the label column to the left edge and the fixed-width mark column to the
    // right edge.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        // The label column has no header text, so the Spacer takes its place.
        Column {
            // Empty cell above the labels, level with the PREMIUM / BASIC header
            Spacer(
                modifier = Modifier
                    .padding(bottom = verticalSpace)
                    .height(rowHeight)
            )

            // Only the last row drops its bottom padding, which keeps the table's bottom edge
            // flush with its last row.
            features.forEachIndexed { index, feature ->


                Row(
                    modifier = Modifier
                        .padding(bottom = if (index != features.lastIndex) verticalSpace else 0.dp)
                        .height(rowHeight),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both sides of the icon use adaptiveH, so it stays square even when height
                    // and width scale differently.
                    Image(
                        painter = painterResource(feature.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp.adaptiveW)
                            .size(24.dp.adaptiveH)
                    )
                    Text(
                        text = feature.label,
                        style = TextStyle(
                            color = white,
                            fontSize = 16.sp.adaptive,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = -0.24.sp.adaptive
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // The width is fixed at 160 dp before scaling. Labels that do not fit in what remains are
        // cut with an ellipsis on one line.
        Column(
            modifier = Modifier
                .width(160.dp.adaptiveW),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header row uses the same height and gap as a feature row, to stay level with the
            // Spacer in the label column.
            Row(
                modifier = Modifier
                    .padding(bottom = verticalSpace)
                    .height(rowHeight)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {

                Text(
                    text = "PREMIUM",
                    style = TextStyle(
                        color = white,
                        fontSize = 16.sp.adaptive,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = -0.24.sp.adaptive
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = "BASIC",
                    style = TextStyle(
                        color = white,
                        fontSize = 16.sp.adaptive,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = -0.24.sp.adaptive
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }


            // Uses the same padding rule as the label column, so each row matches the label beside
            // it.
            features.forEachIndexed { index, feature ->
                Row(
                    modifier = Modifier
                        .padding(bottom = if (index != features.lastIndex) verticalSpace else 0.dp)
                        .fillMaxWidth()
                        .height(rowHeight),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {

                    // isPremium picks a tick or a cross. The white tint replaces the drawable's
                    // own colours.
                    Icon(
                        painter = painterResource(
                            if (feature.isPremium)
                                R.drawable.ic_paywall_ok2
                            else
                                R.drawable.ic_paywall_no
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 24.dp.adaptiveW)
                            .size(24.dp.adaptiveH),
                        tint = Color.White
                    )

                    // Padding of 24 dp at the start and 10 dp at the end places the two marks
                    // roughly under the PREMIUM and BASIC headers.
                    Icon(
                        painter = painterResource(
                            if (feature.isBasic)
                                R.drawable.ic_paywall_ok2
                            else
                                R.drawable.ic_paywall_no
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 10.dp.adaptiveW)
                            .size(24.dp.adaptiveH),
                        tint = Color.White
                    )
                }
            }

        }


    }
}


/**
 * Design-size preview, 412×840 dp; rememberAutoUpdatingFlow is given the mock pack and a 3000 ms
 * update delay.
 */
@Preview(
    heightDp = 840,
    widthDp = 412,
    showBackground = true,
    locale = "en",
)
@Composable
private fun CupPaywallScreenPreviewEnglish() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(designHeight.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        CupPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                successData = createMockDataPack(),
                updateDelay = 3000L
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = {},
            onTermsClick = {},
            onCloseClick = {}
        )
    }
}


/**
 * Same as above with the width cut to 312 dp, to check labels and headers when the width scale is
 * smaller.
 */
@Preview(
    heightDp = 840,
    widthDp = 312,
    showBackground = true,
    locale = "en",
)
@Composable
private fun CupPaywallScreenPreviewEnglish2() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(designHeight.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        CupPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                successData = createMockDataPack(),
                updateDelay = 3000L
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = {},
            onTermsClick = {},
            onCloseClick = {}
        )
    }
}

/**
 * Russian-locale preview at design size, for checking the taller Terms row.
 */
@Preview(
    heightDp = 840,
    widthDp = 412,
    showBackground = true,
    locale = "ru",
)
@Composable
private fun CupPaywallScreenPreviewRu() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(designHeight.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        CupPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                successData = createMockDataPack(),
                updateDelay = 3000L
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = {},
            onTermsClick = {},
            onCloseClick = {}
        )
    }
}

/**
 * The preview window is 640 dp tall, but the wrapping Box still asks for designHeight, so the
 * screen is laid out at 840 dp inside a shorter window.
 */
@Preview(
    heightDp = 640,
    widthDp = 412,
    showBackground = true,
    locale = "en",
)
@Composable
private fun ScreenPreviewEnglish() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(designHeight.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        CupPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                successData = createMockDataPack(),
                updateDelay = 3000L
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = {},
            onTermsClick = {},
            onCloseClick = {}
        )
    }
}


/**
 * Builds a CupOfferPack for the previews from createMockOffer and a fixed description string,
 * which fills the one-line description slot above the button.
 */
@Composable
private fun createMockDataPack(): CupOfferPack {
    return CupOfferPack(createMockOffer(), "$14.99/Week after FREE 3-day Trial.")
}
