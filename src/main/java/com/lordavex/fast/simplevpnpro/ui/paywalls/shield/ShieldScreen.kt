/*
 * Draws a scrolling paywall screen and scales every size against a 412 x 840 design frame.
 * ShieldPaywallScreen stacks a close icon, a background picture and a centered column inside one
 * vertically scrolling Box. The column holds a headline, three feature rows, an offer block and
 * the terms. The offer block is picked from the Resourcer state and the purchase flag, and its
 * button hands the loaded SubscriptionOffer to onBuyClick. File-private extension getters at the
 * end do the scaling, and the previews feed a mock offer pack.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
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
import androidx.compose.ui.zIndex

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.createMockOffer
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.isRussianLocale
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow
import com.lordavex.fast.simplevpnpro.ui.subsTextSize
import com.lordavex.fast.simplevpnpro.ui.theme.colorAccent
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.white

/**
 * Reads offerDataRes and isOnPurchase through .value during composition, so a change to either
 * state redraws the offer block. Closing and terms taps go straight to the caller's lambdas.
 */
@Composable
fun ShieldPaywallScreen(
    offerDataRes: State<Resourcer<ShieldOfferPack>>,
    isOnPurchase: State<Boolean>,
    onBuyClick: (SubscriptionOffer) -> Unit,
    onTermsClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The same scroll state drives the outer Box and is passed to SubscriptionTerms, so both work
    // with one scroll position.
    val screenScroll = rememberScrollState()

    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorPrimary)
        .verticalScroll(screenScroll)
    ) {
        // zIndex(1f) draws the close icon above the background picture, which is declared after it
        // in the Box and would otherwise be painted over it.
        Image(
            modifier = Modifier
                .padding(top = 16.dp.adaptiveH, start = 16.dp.adaptiveW)
                .size(32.dp.adaptiveW)
                .clickable { onCloseClick.invoke() }
                .zIndex(1f),
            painter = painterResource(id = R.drawable.ic_close_1),
            contentDescription = "",
            contentScale = ContentScale.Inside,
        )

        // Sized to the whole design frame after scaling and left at the Box's default top-start
        // position, so the column below is laid over it.
        Image(
            modifier = Modifier
                .height(designHeight.dp.adaptiveH)
                .width(designWidth.dp.adaptiveW),
            painter = painterResource(id = R.drawable.pic_paywall_shield),
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth,
        )

        // The Box stacks its children, so this column overlaps the picture, starting 64 scaled dp
        // from the top.
        Column(
            modifier = Modifier
                .padding(top = 64.dp.adaptiveH)
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp.adaptiveW)
                    .padding(bottom = 16.dp.adaptiveH),
                text = stringResource(id = R.string.start_vip_plan),
                style = TextStyle(
                    fontSize = 36.sp.adaptive,
                    fontWeight = FontWeight.Bold,
                    color = white,
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Shared by the first two feature rows: each takes 24 scaled dp of height plus an 8 dp
            // gap below.
            val modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp.adaptiveH)
                .height(24.dp.adaptiveH)
            AdRow(
                modifier = modifier,
                text = stringResource(id = R.string.worldwide_location)
            )
            AdRow(
                modifier = modifier,
                text = stringResource(id = R.string.m_faster_connection)
            )
            // The 417 dp bottom padding pushes the offer block far down the screen. Across the
            // three rows that is 32 + 32 + 441 = 505 design dp before the offer block starts.
            AdRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 417.dp.adaptiveH)
                    .height(24.dp.adaptiveH),
                text = stringResource(id = R.string.m_no_ads)
            )


            // Loading is checked first, then error, and the else branch treats what remains as
            // success. A purchase in progress also shows the spinner, so the continue button is
            // removed while a purchase runs.
            if (offerDataRes.value.isLoading() || isOnPurchase.value) {
                // A fixed 96 dp height keeps a block in place of the offer while nothing can be
                // bought.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 27.dp.adaptiveW)
                        .height(96.dp.adaptiveH),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner takes half of the 96 dp box in each direction.
                    LoadingScreen(
                        Modifier.fillMaxSize(0.5f)
                    )
                }
            } else if (offerDataRes.value.isError()) {
                // Shown when the offer resource failed. It uses the same 27 dp inset and 96 dp
                // height as the loading box.
                NoOffer(
                    Modifier
                        .padding(horizontal = 27.dp.adaptiveW)
                        .height(96.dp.adaptiveH)
                )
            } else {
                // with() lets offersDescription and subscriptionOffer resolve on the loaded
                // ShieldOfferPack.
                with(offerDataRes.value.asSuccess().data) {
                    // The price line is kept to one line and cut with an ellipsis when too long.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 27.dp.adaptiveW)
                            .fillMaxWidth()
                            .padding(vertical = 16.dp.adaptiveH),
                        text = offersDescription,
                        style = TextStyle(
                            fontSize = 14.sp.adaptive,
                            fontWeight = FontWeight.Normal,
                            color = white,
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The click passes the offer from the pack read in this composition.
                    ContinueBtn {
                        onBuyClick.invoke(subscriptionOffer)
                    }
                }
            }

            // Fixed gap between the offer block and the subscription terms.
            Spacer(modifier = Modifier.height(48.dp.adaptiveH))

            // Receives the screen's scroll state and the scaled shared subscription text size.
            SubscriptionTerms(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp.adaptiveW),
                scrollState = screenScroll,
                fontSize = subsTextSize.adaptive
            )
            // Reserves 30 scaled dp of height when isRussianLocale() is true and 14 otherwise. The
            // same onTermsClick callback is passed for both trailing lambda arguments, so either
            // one triggers it.
            Terms(
                Modifier
                    .padding(horizontal = 16.dp.adaptiveW)
                    .padding(bottom = 24.dp.adaptiveH)
                    .height(if (isRussianLocale()) 30.dp.adaptiveH else 14.dp.adaptiveH)
                    .fillMaxWidth(),
                TextStyle(
                    fontSize = 12.sp.adaptive,
                    fontWeight = FontWeight.Medium,
                ),
                onTermsClick,
                onTermsClick
            )
        }
    }
}

/**
 * Full-width accent button with a fixed start_free_trial label. The caller supplies only the click
 * action.
 */
@Composable
private fun ContinueBtn(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Copies the default button colors and changes only the container color, so the content and
    // disabled colors stay at their defaults.
    val continueBtnColors = ButtonDefaults.buttonColors()
        .copy(
            containerColor = colorAccent,
        )
    // Unlike the other sizes, the corner radius is not scaled.
    val shape = RoundedCornerShape(16.dp)
    // The padding comes after height(64), so the visible button is inset 27 dp on each side while
    // the full 64 dp height stays.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp.adaptiveH)
            .padding(horizontal = 27.dp.adaptiveW),
        onClick = onClick,
        colors = continueBtnColors,
        shape = shape,
        content = {
            // Always one line, ellipsized when too long.
            Text(
                text = stringResource(id = R.string.start_free_trial),
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp.adaptive,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    )
}

/**
 * One feature line with the text on the left and a check icon on the right.
 */
@Composable
private fun AdRow(
    modifier: Modifier = Modifier,
    text: String
) {
    // fillMaxSize fills only what the caller's modifier allows, so the 24 dp height set by the
    // caller fixes the row height. SpaceBetween pushes the icon to the right edge inside the 68 dp
    // side insets.
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 68.dp.adaptiveW),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = text,
            style = TextStyle(
                fontSize = 16.sp.adaptive,
                fontWeight = FontWeight.SemiBold,
                color = white,
                letterSpacing = (-0.24).sp.adaptive,
            ),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The icon is drawn at its own resource size, fitted and centered.
        Image(
            painter = painterResource(id = R.drawable.ic_paywall_ok),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            alignment = Alignment.Center,
        )
    }
}

/**
 * Builds a ShieldOfferPack from createMockOffer() with a fixed English price line, for the
 * previews.
 */
@Composable
private fun createMockDataPack(): ShieldOfferPack {
    return ShieldOfferPack(
        subscriptionOffer = createMockOffer(),
        offersDescription = "Only $9.99 billed weekly after free trial."
    )
}

/**
 * English preview at the full design frame. The offer state comes from rememberAutoUpdatingFlow
 * with the mock pack and updateDelay 3_000.
 */
@Preview(
    showBackground = true,
    widthDp = designWidth,
    heightDp = designHeight,
    locale = "en",
)
@Composable
private fun ShieldPaywallScreenPreviewEnglish() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(designHeight.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        ShieldPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                successData = createMockDataPack(),
                updateDelay = 3_000,
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = {},
            onTermsClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Same as the English preview, but with the ru locale.
 */
@Preview(
    showBackground = true,
    widthDp = designWidth,
    heightDp = designHeight,
    locale = "ru",
)
@Composable
private fun ShieldPaywallScreenPreviewRu() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(designHeight.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        ShieldPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                successData = createMockDataPack(),
                updateDelay = 3_000,
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = {},
            onTermsClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * The preview is 640 dp tall while the inner Box still asks for 840, so the content is taller than
 * the preview area.
 */
@Preview(
    showBackground = true,
    widthDp = designWidth,
    heightDp = designHeight - 200,
    locale = "en",
)
@Composable
private fun ScreenPreviewEnglish() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(designHeight.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        ShieldPaywallScreen(
            offerDataRes = rememberAutoUpdatingFlow(
                successData = createMockDataPack(),
                updateDelay = 3_000,
            ),
            isOnPurchase = remember { mutableStateOf(false) },
            onBuyClick = {},
            onTermsClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * designWidth and designHeight serve both as the preview size and as the reference frame for every
 * adaptive getter below.
 */
private const val designWidth = 412
private const val designHeight = 840
private val TextUnit.adaptive: TextUnit
    @Composable get() = adapt(this, designHeight, designWidth)

/**
 * Scales a vertical size against the 840 design height with getAdaptiveHeightByAllScreenDp.
 */
private val Dp.adaptiveH: Dp
    @Composable get() = getAdaptiveHeightByAllScreenDp(this, designHeight)

/**
 * Scales a horizontal size against the 412 design width with getAdaptiveWidthDp.
 */
private val Dp.adaptiveW: Dp
    @Composable get() = getAdaptiveWidthDp(this, designWidth)
