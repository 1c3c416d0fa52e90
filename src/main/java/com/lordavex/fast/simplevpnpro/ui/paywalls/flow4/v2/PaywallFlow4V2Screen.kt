/*
 * Renders a full-screen subscription paywall in Jetpack Compose: a title, a panel of fixed benefit
 * rows, a choosable list of offers with a subscribe button, and terms links, all sized against one
 * design frame. PaywallFlow4V2Screen reads three State holders from the caller and picks loading,
 * error or offer content from them. The chosen offer lives only inside PurchaseSection and leaves
 * it through onSubscribeClick when the button is pressed. Offers and OfferCard render each
 * PaywallFlow4V2OfferData and report taps back up so PurchaseSection can update its selection. The
 * adaptive getters convert design sizes for every dimension, and the preview and mock data show
 * the screen with three sample offers.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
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
import androidx.compose.ui.zIndex
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.termsTextStyle
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.createMockOffer
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.fast.simplevpnpro.ui.theme.ColorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.Green
import com.lordavex.fast.simplevpnpro.ui.theme.Orange_opacity_50
import com.lordavex.fast.simplevpnpro.ui.theme.White
import com.lordavex.fast.simplevpnpro.ui.theme.White_opacity_25
import com.lordavex.fast.simplevpnpro.ui.theme.Yellow
import java.util.Locale

/**
 * Reference frame that every adaptive size below is expressed against; the preview renders at
 * exactly this width and height.
 */
private const val designWidth = 412
private const val designHeight = 816
private const val rootContainerWidth = designWidth
private const val rootContainerHeight = designHeight

// Design dimensions scaled to the current screen size
private val Dp.adaptiveH: Dp
    @Composable get() = value.getAdaptiveHeightByAllScreenDp(designHeight)

private val Dp.adaptiveW: Dp
    @Composable get() = value.getAdaptiveWidthDp(designWidth)

/**
 * Visible across the module, and unlike the two dp getters it passes both design dimensions to
 * adapt.
 */
internal val TextUnit.adaptive: TextUnit
    @Composable get() = adapt(designHeight, designWidth)

/**
 * Benefits panel: a rounded block with a faint yellow-to-green gradient behind five rows.
 * Horizontal padding comes before clip and background, so the gradient sits inset from the screen
 * edges. The trailing vertical padding spaces the rows inside the fill.
 */
@Composable
private fun Description(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(horizontal = 24.dp.adaptiveW)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp.adaptiveH))
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Yellow.copy(alpha = 0.25f),
                        Green.copy(alpha = 0.25f),
                    )
                ),
            )
            .padding(vertical = 9.dp.adaptiveH),
    ) {
        // Row texts are literal strings rather than string resources, so they stay the same
        // whatever the device locale.
        DescriptionRow("Принимаем российские карты")
        DescriptionRow("Отмена подписки в любое время")
        DescriptionRow("Гарантия возврата средств")
        DescriptionRow("Поддержка 24/7")
        DescriptionRow("Замена серверов при блокировке РКН")
    }
}

/**
 * One benefit line: a star icon, then text cut with an ellipsis after two lines.
 */
@Composable
private fun DescriptionRow(text: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp.adaptiveW, vertical = 4.dp.adaptiveH)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A null contentDescription lets accessibility services treat the star as decorative.
        Image(
            painter = painterResource(R.drawable.ic_star_1),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp.adaptiveW)
                .padding(vertical = 6.dp.adaptiveH)
                .size(24.dp.adaptiveH),
        )
        Text(
            modifier = Modifier.padding(vertical = 6.dp.adaptiveH),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            text = text,
            style = TextStyle(
                color = White,
                fontSize = 18.sp.adaptive,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = -0.24.sp.adaptive
            ),
        )
    }
}

@Preview(widthDp = designWidth, heightDp = designHeight, showBackground = true, locale = "ru")
@Composable
private fun FullScreenPreviewRu() {
    ToPreview(
        modifier = Modifier
            .height(rootContainerHeight.dp)
            .background(ColorPrimary),
    ) {
        // Each State is remembered so the preview keeps stable holders; the data is already a
        // Success, so the offer section renders instead of the loader.
        PaywallFlow4V2Screen(
            dataState = remember { mutableStateOf(Resourcer.Success(createMockData())) },
            isOnProgress = remember { mutableStateOf(false) },
            hideCloseButton = remember { mutableStateOf(false) },
            onTermsClick = {},
            onPrivacyClick = {},
            onSubscribeClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * One selectable offer tile. Selected and unselected states swap the same two colors between fill
 * and ripple, so the ripple always contrasts with the fill. A selected card fills with
 * Orange_opacity_50 and ripples White_opacity_25; an unselected one does the reverse. A tap passes
 * the card's subscriptionOffer up rather than a flag, leaving the parent to decide the selection.
 */
@Composable
internal fun OfferCard(data: PaywallFlow4V2OfferData, selected: Boolean, onClick: (SubscriptionOffer) -> Unit) {
    val rippleColor = if (selected) {
        White_opacity_25
    } else {
        Orange_opacity_50
    }

    val backgroundColor = if (selected) {
        Orange_opacity_50
    } else {
        White_opacity_25
    }

    // Remembered so press interactions are tracked on one object across recompositions.
    val source = remember {
        MutableInteractionSource()
    }

    // Bottom padding is applied before height, so each tile is 64 high with a 16 gap below, 80 in
    // total in the list. Clip precedes background and clickable, so both the fill and the ripple
    // stay inside the rounded corners.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp.adaptiveH)
            .height(64.dp.adaptiveH)
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .clickable(
                indication = ripple(color = rippleColor),
                interactionSource = source,
                onClick = {
                    onClick(data.subscriptionOffer)
                },
            ),
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 50.dp.adaptiveH),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            text = data.offerText,
            style = TextStyle(
                color = White,
                fontSize = 18.sp.adaptive,
                fontWeight = FontWeight.SemiBold
            ),
            textAlign = TextAlign.Center
        )
        // The badge aligns to the top-end corner and rounds only its top-end and bottom-start
        // corners. Its top-end curve therefore matches the card's 16 dp clip, and it reads as a
        // tab set into that corner.
        if (data.isPopular) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(RoundedCornerShape(topStart = 0.dp, bottomStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Green,
                                Yellow
                            )
                        )
                    )
                    .padding(horizontal = 22.dp.adaptiveW, vertical = 8.dp.adaptiveH)
            ) {
                Text(
                    text = stringResource(R.string.popular).uppercase(Locale.getDefault()),
                    style = TextStyle(
                        color = ColorPrimary,
                        fontSize = 15.sp.adaptive,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * A card counts as selected when its subscriptionOffer equals the selected one. The three mock
 * offers carry distinct offerIds, so just one card matches at a time.
 */
@Composable
private fun Offers(
    list: List<PaywallFlow4V2OfferData>,
    selectedSubscriptionOffer: SubscriptionOffer,
    onClick: (SubscriptionOffer) -> Unit
) {
    // This lazy list sits inside the vertically scrolling root. It can only be measured because
    // the section around it has a fixed height; a lazy list given an unbounded height fails during
    // measurement.
    LazyColumn {
        itemsIndexed(list) { _, data ->
            OfferCard(
                data = data,
                selected = data.subscriptionOffer == selectedSubscriptionOffer,
                onClick = onClick
            )
        }
    }
}

/**
 * Entry composable. It takes State objects rather than plain values, so the .value reads happen
 * inside this composable. The close button and the content column share one Box that scrolls as a
 * whole with scrollState.
 */
@Composable
fun PaywallFlow4V2Screen(
    dataState: State<Resourcer<List<PaywallFlow4V2OfferData>>>,
    isOnProgress: State<Boolean>,
    hideCloseButton: State<Boolean>,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onSubscribeClick: (SubscriptionOffer) -> Unit,
    onCloseClick: () -> Unit,
) {
    val scrollState = rememberScrollState()

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPrimary)
            .verticalScroll(scrollState)
    ) {
        // Hiding sets alpha to 0 and disables the clickable instead of removing the image, so the
        // button keeps its place but cannot be tapped. zIndex 1 draws it above the column that
        // fills the same Box.
        Image(
            painter = painterResource(R.drawable.ic_close_1),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp.adaptiveW, top = 20.dp.adaptiveW)
                .size(32.dp.adaptiveW)
                .alpha(if (hideCloseButton.value) 0f else 1f)
                .clickable(
                    enabled = !hideCloseButton.value,
                    onClick = { onCloseClick() }
                )
                .zIndex(1f)
        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.app_name_short).uppercase(Locale.getDefault()),
                style = TextStyle(
                    color = White,
                    fontSize = 56.sp.adaptive,
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = stringResource(R.string.premium).uppercase(Locale.getDefault()),
                style = TextStyle(
                    color = Yellow,
                    fontSize = 46.sp.adaptive,
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Description(
                modifier = Modifier.padding(top = 24.dp.adaptiveH, bottom = 22.dp.adaptiveH)
            )

            // The fixed height gives the loader, error and offer views the same slot and bounds
            // the nested LazyColumn.
            Box(modifier = Modifier.height(304.dp.adaptiveH), contentAlignment = Alignment.Center) {
                // Branch order matters. A purchase in progress shows the loader even when offers
                // are already loaded, and the error check runs only after that. The last branch is
                // reached only when neither flag is set, so the state is read as a success there.
                // The loader takes half of the slot's width and height.
                if (dataState.value.isLoading || isOnProgress.value) {
                    LoadingScreen(modifier = Modifier.fillMaxSize(fraction = 0.5f))
                } else if (dataState.value.isError) {
                    NoOffer()
                } else {
                    PurchaseSection(
                        list = dataState.value.asSuccess().data,
                        onClick = onSubscribeClick,
                    )
                }
            }

            // Receives the same scroll state that drives the root Box.
            SubscriptionTerms(
                modifier = Modifier.padding(bottom = 6.dp.adaptiveH),
                fontSize = 10.sp.adaptive,
                scrollState = scrollState
            )
            Terms(
                modifier = Modifier
                    .padding(bottom = 10.dp.adaptiveH)
                    .padding(horizontal = 27.dp.adaptiveW),
                style = termsTextStyle.copy(fontSize = 10.sp.adaptive),
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
            )

        }
    }
}

/**
 * Owns the current selection and starts it at the first offer, so the list must be non-empty,
 * since first() throws on an empty list. remember has no key: while this section stays composed,
 * the selection survives recompositions, and it restarts at the first offer whenever the section
 * returns after the loader or error view. Tapping a card only updates selected; the button sends
 * the selection to onClick. Tapping the second card and then the button passes the second offer's
 * SubscriptionOffer up.
 */
@Composable
private fun PurchaseSection(
    list: List<PaywallFlow4V2OfferData>,
    onClick: (SubscriptionOffer) -> Unit,
) {

    var selected by remember {
        mutableStateOf(list.first().subscriptionOffer)
    }

    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(horizontal = 27.dp.adaptiveW)
            .fillMaxWidth()
    ) {

        Offers(
            list = list,
            selectedSubscriptionOffer = selected,
            onClick = {
                selected = it
            }
        )

        Button(
            onClick = {
                onClick(selected)
            },
            modifier = Modifier
                .height(64.dp.adaptiveH)
                .fillMaxWidth(),
            content = {
                Text(
                    text = stringResource(R.string.get).uppercase(),
                    style = TextStyle(
                        color = ColorPrimary,
                        fontSize = 18.sp.adaptive,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            },
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = Yellow,
                contentColor = ColorPrimary
            ),
        )
    }
}

/**
 * Preview wrapper that applies AppTheme. The caller's modifier goes to the Box, while content
 * receives a fresh empty Modifier rather than that one.
 */
@Composable
private fun ToPreview(
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit,
) {
    AppTheme {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier,
        ) {
            content(Modifier)
        }
    }
}

/**
 * Three sample offers for the preview, with only the first flagged popular. Each is copied from
 * the mock offer with its own offerId, so selection by equality tells them apart.
 */
internal fun createMockData(): List<PaywallFlow4V2OfferData> = listOf(
    PaywallFlow4V2OfferData(
        "Первая неделя - 10 RUB, далее - 199 RUB/неделя ",
        true,
        createMockOffer().copy(offerId = "offer_1")
    ),
    PaywallFlow4V2OfferData(
        "Премиум RUB 399/неделя",
        false,
        createMockOffer().copy(offerId = "offer_2")
    ),
    PaywallFlow4V2OfferData(
        "Премиум RUB 2990/неделя",
        false,
        createMockOffer().copy(offerId = "offer_3")
    ),
)
